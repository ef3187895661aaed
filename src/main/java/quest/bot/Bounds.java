/*
 * Mutable rectangle holding position, size, padding and flags; constructors set only the position.
 */
package quest.bot;

public final class Bounds {

   public int x;
   public int y;
   public int width;
   public int height;
   public int padding = 0;
   public int flags;

   public Bounds() {
      this.x = 0;
      this.y = 0;
   }

   public Bounds(int x, int y) {
      this.x = x;
      this.y = y;
   }
}
