// Stands in for the game client's hero: plain fields that the game keeps up to date.
package game.autobot;

import java.util.Vector;

public class Hero {
    private static final Hero instance = new Hero();

    public static boolean pickupModeQuest;
    public static boolean pickupModeAll;
    public static boolean pickupModeItems;
    public static boolean pickupModeOff;

    public int level;
    public int x;
    public int y;
    // the hero's quest entries (MapEntry)
    public Vector quests = new Vector();
    public Npc focusedNpc;
    public Monster focusedMonster;
    public Hero focusedChar;
    public Skill currentSkill = new Skill();

    public static Hero getInstance() {
        return instance;
    }

    public static class Skill {
        public int rangeX;
        public int rangeY;
        public long cooldown;
    }
}
