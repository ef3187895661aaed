// Stands in for the game client's world: what stands on the current map.
package unnamed;

import java.util.Vector;

public class GameWorld {
    public static Hero character = Hero.getInstance();
    public static Vector npcs = new Vector();
    public static Vector mobs = new Vector();
    public static Vector items = new Vector();
}
