/*
 * Sets the player's x and y, then sends PacketSender the move.
 */
package bot.quest;

public final class Walker {
    public static void moveTo(int x, int y) {
        Player.getInstance().x = x;
        Player.getInstance().y = y;
        PacketSender.getInstance().move(x, y);
    }
}
