// Stands in for the game client's character, and the hero among them: plain fields that the game
// keeps up to date.
package game3;

import java.util.Vector;

public class Hero {
	private static final Hero instance = new Hero();

	public static boolean pickAll;
	public static boolean pickGold;
	public static boolean pickEquip;
	public static boolean pickItems;

	public int charId;
	public int level;
	public int x;
	public int y;
	// the hero's quest entries (MapEntry)
	public Vector tasks = new Vector();
	public Npc focusNpc;
	public Monster focusMonster;
	public Drop focusItem;
	public SkillInfo mySkill = new SkillInfo();

	public static Hero getInstance() {
		return instance;
	}
}
