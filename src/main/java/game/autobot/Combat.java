package game.autobot;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The auto combat modes and the pick-up state that PacketRouter and TaskRunner share. PacketRouter
 * raises the pick-up flags from the game's replies; reset() clears them.
 */
public final class Combat {
    public static boolean autoFight;
    public static boolean autoReturn;
    public static boolean autoTrain;
    public static boolean autoHunt;

    // monsters killed since the last loot pass, moved here from PacketRouter.pendingEntries by opcode -4
    public static Vector killedMonsters = new Vector();
    public static boolean pickingUp;
    public static boolean pickupFailed;
    public static boolean bagFull;

    /**
     * died, deathPointSaved, returnReady and deathPoints are left as they are by reset().
     */
    public static boolean died;
    public static boolean deathPointSaved;
    public static boolean returnReady;
    public static Hashtable deathPoints = new Hashtable();

    public static void setAutoFight(boolean on) {
        autoFight = on;
    }

    public static void setAutoReturn(boolean on) {
        autoReturn = on;
    }

    public static void setAutoTrain(boolean on) {
        autoTrain = on;
    }

    public static void setAutoHunt(boolean on) {
        autoHunt = on;
    }

    /**
     * Empties the kill list and lowers the three pick-up flags; the mode switches keep their
     * values.
     */
    public static void reset() {
        killedMonsters.removeAllElements();
        pickingUp = false;
        pickupFailed = false;
        bagFull = false;
    }

    /**
     * Hits the focused monster once. It is kept in PacketRouter.pendingEntries first, so that the
     * kill message (-4) can move it to killedMonsters.
     */
    public static void attack() {
        // Needs focusedMonster set; with it null, reading its id throws NullPointerException.
        Monster monster = Hero.getInstance().focusedMonster;
        // Stored before the request so a quick -4 still finds it; the key is the id cut to a byte,
        // so ids 300 and 44 share one.
        PacketRouter.pendingEntries.put(new Byte((byte) monster.id), monster);
        Client.getInstance().attack(monster.id);
    }

    // a pick-up wait gives up while the screen's menu is open
    public static boolean pickupBlocked() {
        return game.main.screen.menu.visible;
    }
}
