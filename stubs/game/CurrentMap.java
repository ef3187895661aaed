// Stands in for the game client's current map.
package game;

public class CurrentMap {
    public static short mapKey;
    public static int currentMapId;
}
