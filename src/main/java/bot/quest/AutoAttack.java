package bot.quest;

import java.util.Vector;

/**
 * The auto modes and the pick-up state that the game's replies and QuestRunner share. The game's
 * message code fills killedMonsters and raises the pick-up flags; reset() clears them.
 */
public final class AutoAttack {
    /**
     * Mode switches: the setters only store them, and reset() never changes them.
     */
    public static boolean attackEnabled;
    public static boolean buffEnabled;
    public static boolean pickEnabled;
    public static boolean followEnabled;

    // monsters killed since the last loot pass
    public static Vector killedMonsters = new Vector();
    public static boolean picking;
    public static boolean pickFailed;
    public static boolean bagFull;

    public static void setAttackEnabled(boolean on) {
        attackEnabled = on;
    }

    public static void setBuffEnabled(boolean on) {
        buffEnabled = on;
    }

    public static void setPickEnabled(boolean on) {
        pickEnabled = on;
    }

    public static void setFollowEnabled(boolean on) {
        followEnabled = on;
    }

    /**
     * Empties the kill list and lowers picking, pickFailed and bagFull together, ready for the
     * next loot pass.
     */
    public static void reset() {
        killedMonsters.removeAllElements();
        picking = false;
        pickFailed = false;
        bagFull = false;
    }

    // hits the player's target monster once
    public static void attack() {
        // Needs targetMonster set; with it null, reading its id throws NullPointerException.
        PacketSender.getInstance().attack(Player.getInstance().targetMonster.id);
    }

    // a pick-up wait gives up while the console is paused
    public static boolean shouldStopPicking() {
        return bot.quest.main.Console.screen.paused;
    }
}
