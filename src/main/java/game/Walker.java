/*
 * Sets the current hero's x and y, then sends the move.
 */
package game;

public final class Walker {
    public static void walkTo(int x, int y) {
        Hero.current().x = x;
        Hero.current().y = y;
        Client.client().move(x, y);
    }
}
