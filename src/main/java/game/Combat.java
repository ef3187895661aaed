package game;

import java.util.Vector;

/**
 * The auto combat modes and the pick-up state that the game's replies and AutoQuestBot share. The
 * game's message code raises the pick-up flags and fills killedMonsters; reset() clears them.
 */
public final class Combat {
    /**
     * Mode switches: the setters only store them, and reset() never touches them.
     */
    public static boolean attacking;
    public static boolean pickingUp;
    public static boolean looting;
    public static boolean skilling;

    // monsters killed since the last loot pass
    public static Vector killedMonsters = new Vector();
    // a pick-up is under way; cancelled: it failed; blocked: the bag is full
    public static boolean busy;
    public static boolean cancelled;
    public static boolean blocked;

    public static void setAttacking(boolean on) {
        attacking = on;
    }

    public static void setPickingUp(boolean on) {
        pickingUp = on;
    }

    public static void setLooting(boolean on) {
        looting = on;
    }

    public static void setSkilling(boolean on) {
        skilling = on;
    }

    /**
     * Empties the kill list and lowers busy, cancelled and blocked, ready for the next loot pass.
     */
    public static void reset() {
        killedMonsters.removeAllElements();
        busy = false;
        cancelled = false;
        blocked = false;
    }

    // hits the focused monster once
    public static void attackOnce() {
        // Needs targetMonster set; with it null, reading its id throws NullPointerException.
        Client.client().attack(Hero.current().targetMonster.id);
    }

    // a pick-up wait gives up while the screen's menu is open
    public static boolean menuOpen() {
        return Main.chat.ui.enabled;
    }
}
