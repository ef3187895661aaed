package bot.quest2;

import java.util.Vector;

/**
 * The auto combat modes and the pick-up state that QuestBot reads. The game client's own message
 * code fills killedMonsters and raises the pick-up flags; reset() clears them.
 */
public final class Combat
{
	/**
	 * Mode switches: the setters only store them, and reset() leaves them alone.
	 */
	public static boolean autoFight;
	public static boolean autoSkill;
	public static boolean autoBuff;
	public static boolean autoHeal;

	// monsters killed since the last loot pass
	public static Vector killedMonsters = new Vector();
	public static boolean pickingUp;
	public static boolean pickupCancelled;
	public static boolean bagFull;

	public static void setAutoFight(boolean on)
	{
		autoFight = on;
	}

	public static void setAutoSkill(boolean on)
	{
		autoSkill = on;
	}

	public static void setAutoBuff(boolean on)
	{
		autoBuff = on;
	}

	public static void setAutoHeal(boolean on)
	{
		autoHeal = on;
	}

	public static void reset()
	{
		// Empties the kill list and lowers all three pick-up flags before the next loot pass.
		killedMonsters.removeAllElements();
		pickingUp = false;
		pickupCancelled = false;
		bagFull = false;
	}

	// Hits the focused monster once.
	public static void attack()
	{
		// Needs focusedMonster set; with it null, reading its id throws NullPointerException.
		Client.getInstance().attack(Hero.getInstance().focusedMonster.id);
	}

	// a pick-up wait gives up while the screen's popup is open
	public static boolean isBusy()
	{
		return main.instance.popup.visible;
	}
}
