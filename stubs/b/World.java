// Stands in for the game client's world: what stands on the current map.
package b;

import java.util.Vector;

public class World {
	public static Player myInfo = Player.getInstance();
	public static Vector npcs = new Vector();
	public static Vector monsters = new Vector();
	public static Vector items = new Vector();
}
