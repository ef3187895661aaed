package unnamed;

import java.util.Vector;

/**
 * The auto combat modes and the pick-up state that QuestAutomator shares with the game client's
 * message code, which raises the pick-up flags and fills killedMobs from the game's replies;
 * reset() clears them.
 */
public final class Combat {
    /**
     * Mode switches: the setters only store them, and reset() never touches them.
     */
    public static boolean autoWalk;
    public static boolean autoAttack;
    public static boolean autoPickup;
    public static boolean autoBuff;

    // monsters killed since the last loot pass
    public static Vector killedMobs = new Vector();
    public static boolean pickingUp;
    public static boolean pickupFailed;
    public static boolean inventoryFull;

    public static void setAutoWalk(boolean on) {
        autoWalk = on;
    }

    public static void setAutoAttack(boolean on) {
        autoAttack = on;
    }

    public static void setAutoPickup(boolean on) {
        autoPickup = on;
    }

    public static void setAutoBuff(boolean on) {
        autoBuff = on;
    }

    /**
     * Empties the kill list and lowers pickingUp, pickupFailed and inventoryFull before the next
     * loot pass.
     */
    public static void reset() {
        killedMobs.removeAllElements();
        pickingUp = false;
        pickupFailed = false;
        inventoryFull = false;
    }

    // hits the hero's target monster once
    public static void attack() {
        // Needs targetMob set; with it null, reading its id throws NullPointerException.
        Client.getInstance().attack(Hero.getInstance().targetMob.id);
    }

    // a pick-up wait gives up while the screen's menu is open
    public static boolean pickupInterrupted() {
        return main.canvas.menu.visible;
    }
}
