// Stands in for the game client's world: what stands on the current map.
package app.auto;

import java.util.Vector;

public class GameWorld {
    public static Hero myInfo = Hero.getInstance();
    public static Vector npcs = new Vector();
    public static Vector monsters = new Vector();
    public static Vector items = new Vector();
}
