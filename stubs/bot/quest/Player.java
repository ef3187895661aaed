// Stands in for the game client's player: plain fields that the game keeps up to date.
package bot.quest;

import java.util.Vector;

public class Player {
    private static final Player instance = new Player();

    public static boolean autoPickQuest;
    public static boolean autoPickAll;
    public static boolean autoPickGold;
    public static boolean autoPickEquip;

    public int level;
    public int x;
    public int y;
    // the player's quest targets (QuestTarget)
    public Vector questTargets = new Vector();
    public Npc questNpc;
    public Monster targetMonster;
    public Player targetCharacter;
    public Skill skill = new Skill();

    public static Player getInstance() {
        return instance;
    }

    public static class Skill {
        public int rangeX;
        public int rangeY;
        public long cooldown;
    }
}
