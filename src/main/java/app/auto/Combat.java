package app.auto;

import app.auto.main.GameScreen;

import java.util.Vector;

/**
 * The auto combat and pickup modes, and the pickup state that AutoTask waits on. The game client's
 * message code fills killedMonsters and clears picking or raises pickCancelled and bagFull from the
 * game's replies; reset() clears them.
 */
public final class Combat {
    /**
     * The four switches below are plain flags; the setters only store them, and reset() never
     * touches them.
     */
    public static boolean autoAttack;
    public static boolean autoPick;
    public static boolean autoBuff;
    public static boolean autoHeal;

    // monsters killed since the last loot pass
    public static Vector killedMonsters = new Vector();
    public static boolean picking;
    public static boolean pickCancelled;
    public static boolean bagFull;

    public static void setAutoAttack(boolean on) {
        autoAttack = on;
    }

    public static void setAutoPick(boolean on) {
        autoPick = on;
    }

    public static void setAutoBuff(boolean on) {
        autoBuff = on;
    }

    public static void setAutoHeal(boolean on) {
        autoHeal = on;
    }

    /**
     * Empties the kill list and lowers all three pickup flags, ready for the next loot pass.
     */
    public static void reset() {
        killedMonsters.removeAllElements();
        picking = false;
        pickCancelled = false;
        bagFull = false;
    }

    // hits the focused monster once
    public static void attack() {
        // Needs a focused monster: with monsterFocus null, reading its id throws
        // NullPointerException.
        Client.getInstance().attack(Hero.getInstance().monsterFocus.id);
    }

    // a pickup wait gives up while the screen's menu is showing
    public static boolean isStopped() {
        return GameScreen.menu.showing;
    }
}
