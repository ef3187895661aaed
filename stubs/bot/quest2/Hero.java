// Stands in for the game client's hero: plain fields that the game keeps up to date.
package bot.quest2;

import java.util.Vector;

public class Hero
{
	private static final Hero instance = new Hero();

	public static boolean pickAll;
	public static boolean pickEquip;
	public static boolean pickPotion;
	public static boolean pickGold;

	public int level;
	public int x;
	public int y;
	// the hero's quest entries (MapEntry)
	public Vector quests = new Vector();
	public Npc focusedNpc;
	public Monster focusedMonster;
	public Hero focusedOther;
	public Skill selectedSkill = new Skill();

	public static Hero getInstance()
	{
		return instance;
	}

	public static class Skill
	{
		public int rangeX;
		public int rangeY;
		public long cooldown;
	}
}
