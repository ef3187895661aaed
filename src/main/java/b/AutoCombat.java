package b;

import b.main.GameScreen;

import java.util.Vector;

/**
 * The auto combat modes and the pick-up state shared with AutoTaskRunner. The game's replies raise
 * the pick-up flags; reset() clears them.
 */
public final class AutoCombat {
	/**
	 * Mode switches: the setters only store them, and reset() leaves them alone.
	 */
	public static boolean autoFight;
	public static boolean autoHeal;
	public static boolean autoPick;
	public static boolean autoTrain;

	// mobs killed since the last loot pass
	public static Vector killedMobs = new Vector();
	public static boolean picking;
	public static boolean pickEnded;
	public static boolean bagFull;

	public static void setAutoFight(boolean on) {
		autoFight = on;
	}

	public static void setAutoHeal(boolean on) {
		autoHeal = on;
	}

	public static void setAutoPick(boolean on) {
		autoPick = on;
	}

	public static void setAutoTrain(boolean on) {
		autoTrain = on;
	}

	/**
	 * Empties the kill list and lowers the three pick-up flags before the next loot pass.
	 */
	public static void reset() {
		killedMobs.removeAllElements();
		picking = false;
		pickEnded = false;
		bagFull = false;
	}

	// hits the focused mob once
	public static void attack() {
		// Needs mobFocus set; with it null, reading id throws NullPointerException.
		Service.getInstance().attack(Player.getInstance().mobFocus.id);
	}

	// a pick-up wait gives up while the screen's menu is open
	public static boolean isBusy() {
		return GameScreen.menu.showing;
	}
}
