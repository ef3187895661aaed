/*
 * Sets the hero's x and y, then sends Client the move.
 */
package quest.bot;

public final class Walker {
   public static void moveTo(int x, int y) {
      Hero.getInstance().x = x;
      Hero.getInstance().y = y;
      Client.getInstance().move(x, y);
   }
}
