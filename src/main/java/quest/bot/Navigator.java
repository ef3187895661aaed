package quest.bot;

/**
 * Travel between zones. travelling stays set from a zone change until reset() or clearRoute().
 */
public final class Navigator {
   public static boolean active;
   public static boolean travelling;
   public static int moveMode;

   /**
    * Ends travel only; clearRoute() also lowers active.
    */
   public static void reset() {
      travelling = false;
   }

   public static void clearRoute() {
      active = false;
      travelling = false;
   }

   public static void changeZone(int zone) {
      travelling = true;
      Client.getInstance().changeZone(zone);
   }
}
