// Stands in for the game client's world: what stands on the current map.
package bot.quest;

import java.util.Vector;

public class WorldState {
    public static Player myCharacter = Player.getInstance();
    public static Vector npcs = new Vector();
    public static Vector monsters = new Vector();
    public static Vector groundItems = new Vector();
}
