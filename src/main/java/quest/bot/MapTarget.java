package quest.bot;

// a point to walk back to: x, y and the zone it lies in
public final class MapTarget {
   /**
    * Public and mutable, with no range check on any of the three.
    */
   public int x;
   public int y;
   public int zone;

   public MapTarget(int x, int y, int zone) {
      this.x = x;
      this.y = y;
      this.zone = zone;
   }
}
