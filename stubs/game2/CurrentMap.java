// Stands in for the game client's current map and map index.
package game2;

public class CurrentMap {

	public static short mapId;
	public static int mapIndex;
}
