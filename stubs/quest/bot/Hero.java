// Stands in for the game client's hero, and other characters: plain fields that the game keeps up
// to date.
package quest.bot;

import java.util.Vector;

public class Hero {
   private static final Hero instance = new Hero();

   public static boolean pickAll;
   public static boolean pickOwn;
   public static boolean pickEquip;
   public static boolean pickGold;

   public int charId;
   public int level;
   public int x;
   public int y;
   // the hero's quest entries (MapEntry)
   public Vector quests = new Vector();
   public Npc focusedNpc;
   public Monster focusedMonster;
   public Hero focusedChar;
   public Skill skill = new Skill();

   public static Hero getInstance() {
      return instance;
   }

   public static class Skill {
      public int rangeX;
      public int rangeY;
      public long cooldown;
   }
}
