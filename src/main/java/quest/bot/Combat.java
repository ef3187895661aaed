package quest.bot;

import java.util.Vector;

/**
 * The auto combat modes and the pick-up state that QuestRunner reads. The game client's message
 * code fills killedMonsters and raises the pick-up flags from the game's replies; reset() clears them.
 */
public final class Combat {
   /**
    * Mode switches: the setters only store them, and reset() never touches them.
    */
   public static boolean autoFight;
   public static boolean autoTrain;
   public static boolean autoFollow;
   public static boolean autoHunt;

   // monsters killed since the last loot pass
   public static Vector killedMonsters = new Vector();
   public static boolean picking;
   public static boolean pickFailed;
   public static boolean bagFull;

   public static void setAutoFight(boolean on) {
      autoFight = on;
   }

   public static void setAutoTrain(boolean on) {
      autoTrain = on;
   }

   public static void setAutoFollow(boolean on) {
      autoFollow = on;
   }

   public static void setAutoHunt(boolean on) {
      autoHunt = on;
   }

   /**
    * Empties the kill list and lowers picking, pickFailed and bagFull together before the next
    * loot pass.
    */
   public static void reset() {
      killedMonsters.removeAllElements();
      picking = false;
      pickFailed = false;
      bagFull = false;
   }

   // hits the focused monster once
   public static void attack() {
      // Needs focusedMonster set; with it null, reading its id throws NullPointerException.
      Client.getInstance().attack(Hero.getInstance().focusedMonster.id);
   }

   // a pick-up wait gives up while the screen's popup is open
   public static boolean shouldStopPicking() {
      return main.canvas.popup.visible;
   }
}
