// Stands in for the game client's hero: plain fields that the game keeps up to date.
package game2;

import java.util.Vector;

public class Hero {

	private static final Hero current = new Hero();

	public static boolean questInit;
	public static boolean questReady;
	public static boolean questDone;
	public static boolean questFail;

	public int level;
	public int x;
	public int y;
	// the hero's quest entries (MapEntry)
	public Vector mapEntries = new Vector();
	public Npc npcTarget;
	public Monster monsterTarget;
	public Hero lockedTarget;
	public CombatStats combatStats = new CombatStats();

	public static Hero current() {
		return current;
	}

	public static class CombatStats {
		public int rangeX;
		public int rangeY;
		public long attackDelay;
	}
}
