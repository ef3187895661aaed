// Stands in for the game client's world: what stands on the current map.
package game;

import java.util.Vector;

public class GameWorld {
    public static Hero player = Hero.current();
    public static Vector npcs = new Vector();
    public static Vector monsters = new Vector();
    public static Vector drops = new Vector();
}
