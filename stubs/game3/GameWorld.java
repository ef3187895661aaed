// Stands in for the game client's world: what stands on the current map.
package game3;

import java.util.Vector;

public class GameWorld {
	public static Hero player = Hero.getInstance();
	public static Vector npcs = new Vector();
	public static Vector monsters = new Vector();
	public static Vector drops = new Vector();
	// the other characters on the map (Hero)
	public static Vector chars = new Vector();
	// the character entries (NpcEntry)
	public static Vector npcEntries = new Vector();

	// the character with this id, or null when there is none
	public static Hero findChar(int charId) {
		for (int i = 0; i < chars.size(); ++i) {
			Hero other = (Hero) chars.elementAt(i);
			if (other.charId == charId) {
				return other;
			}
		}
		return null;
	}
}
