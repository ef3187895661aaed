// Stands in for the game client's current map and zone.
package bot.quest2;

public class CurrentMap
{
	public static short mapId;
	public static int zoneId;
}
