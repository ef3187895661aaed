package game2;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The auto combat modes and the pick-up state that PacketDispatcher and AutoTaskRunner share.
 * PacketDispatcher raises the pick-up flags from the game's replies; reset() clears them.
 */
public final class Combat {

	public static boolean autoAttack;
	public static boolean inCombat;
	public static boolean autoLoot;
	public static boolean autoSkill;

	// monsters killed since the last loot pass, moved here from PacketDispatcher.pendingPackets by opcode -4
	public static Vector monsters = new Vector();
	public static boolean pickingUp;
	public static boolean stopped;
	public static boolean cancelled;

	/**
	 * battleEnded, combatStarted, skillPending and targets are left as they are by reset().
	 */
	public static boolean battleEnded;
	public static boolean combatStarted;
	public static boolean skillPending;
	public static Hashtable targets = new Hashtable();

	public static void setAutoAttack(boolean on) {
		autoAttack = on;
	}

	public static void setInCombat(boolean on) {
		inCombat = on;
	}

	public static void setAutoLoot(boolean on) {
		autoLoot = on;
	}

	public static void setAutoSkill(boolean on) {
		autoSkill = on;
	}

	/**
	 * Empties monsters and lowers the three pick-up flags; the mode switches keep their values.
	 */
	public static void reset() {
		monsters.removeAllElements();
		pickingUp = false;
		stopped = false;
		cancelled = false;
	}

	/**
	 * Hits the hero's monster target once. It is kept in PacketDispatcher.pendingPackets first, so
	 * that the kill message (-4) can move it to monsters.
	 */
	public static void castSkill() {
		// Needs monsterTarget set; with it null, reading its id throws NullPointerException.
		Monster monster = Hero.current().monsterTarget;
		// Stored before the request so a quick -4 still finds it; the key is the id cut to a byte,
		// so ids 300 and 44 share one.
		PacketDispatcher.pendingPackets.put(new Byte((byte) monster.id), monster);
		Client.instance().attack(monster.id);
	}

	// a pick-up wait gives up while the screen's flag that also stops the step-off key hold is set
	public static boolean isTargetGone() {
		return main.instance.settings.running;
	}
}
