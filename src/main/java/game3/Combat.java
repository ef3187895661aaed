package game3;

import java.util.Vector;

/**
 * The auto combat modes and the pick-up state that QuestAutomation shares with the game client.
 * The game's replies fill killedMonsters and clear picking; reset() empties and clears them.
 */
public final class Combat {
	/**
	 * Mode switches: the setters only store them, and reset() leaves them alone.
	 */
	public static boolean autoAttack;
	public static boolean autoBuff;
	public static boolean autoPickup;
	public static boolean autoHunt;

	// monsters killed since the last loot pass
	public static Vector killedMonsters = new Vector();
	public static boolean picking;
	public static boolean pickedUp;
	public static boolean bagFull;

	public static void setAutoAttack(boolean on) {
		autoAttack = on;
	}

	public static void setAutoBuff(boolean on) {
		autoBuff = on;
	}

	public static void setAutoPickup(boolean on) {
		autoPickup = on;
	}

	public static void setAutoHunt(boolean on) {
		autoHunt = on;
	}

	/**
	 * Empties the kill list and lowers picking, pickedUp and bagFull before the next loot pass.
	 */
	public static void reset() {
		killedMonsters.removeAllElements();
		picking = false;
		pickedUp = false;
		bagFull = false;
	}

	// hits the hero's focused monster once
	public static void attack() {
		// Needs focusMonster set; with it null, reading its id throws NullPointerException.
		Client.getInstance().attack(Hero.getInstance().focusMonster.id);
	}

	// a pick-up wait gives up while the screen's popup is open
	public static boolean shouldStopPicking() {
		return main.screen.popup.open;
	}
}
