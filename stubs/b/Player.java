// Stands in for the game client's player: plain fields that the game keeps up to date.
package b;

import java.util.Vector;

public class Player {
	private static final Player instance = new Player();

	public static boolean pickTaskItems;
	public static boolean pickAll;
	public static boolean pickMoney;
	public static boolean pickEquip;

	public int level;
	public int x;
	public int y;
	// the player's task entries (Task)
	public Vector tasks = new Vector();
	public Npc npcFocus;
	public Monster mobFocus;
	public Player charFocus;
	public Skill mySkill = new Skill();

	public static Player getInstance() {
		return instance;
	}

	public static class Skill {
		public int rangeX;
		public int rangeY;
		public long coolDown;
	}
}
