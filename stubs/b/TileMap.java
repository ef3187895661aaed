// Stands in for the game client's current map and zone.
package b;

public class TileMap {
	public static short mapId;
	public static int zoneId;
}
