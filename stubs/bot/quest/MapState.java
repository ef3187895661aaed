// Stands in for the game client's current map and zone.
package bot.quest;

public class MapState {
    public static short currentMap;
    public static int currentZone;
}
