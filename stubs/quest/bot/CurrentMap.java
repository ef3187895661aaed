// Stands in for the game client's current map and zone.
package quest.bot;

public class CurrentMap {
   public static short mapId;
   public static int zoneId;
}
