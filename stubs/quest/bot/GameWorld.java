// Stands in for the game client's world: what stands on the current map, the other characters
// and the character entries.
package quest.bot;

import java.util.Vector;

public class GameWorld {
   public static Hero player = Hero.getInstance();
   public static Vector npcs = new Vector();
   public static Vector monsters = new Vector();
   public static Vector items = new Vector();
   // the other characters (Hero) in the world
   public static Vector characters = new Vector();
   // the character entries (Mission)
   public static Vector missions = new Vector();

   // the character with this id, or null when there is none
   public static Hero findChar(int charId) {
      for (int i = 0; i < characters.size(); ++i) {
         Hero character = (Hero) characters.elementAt(i);
         if (character.charId == charId) {
            return character;
         }
      }
      return null;
   }
}
