// Stands in for the game client's hero: plain fields that the game keeps up to date.
package unnamed;

import java.util.Vector;

public class Hero {
    private static final Hero instance = new Hero();

    public static boolean pickAll;
    public static boolean pickEquip;
    public static boolean pickGold;
    public static boolean pickNone;

    public int level;
    public int x;
    public int y;
    // the hero's quest entries (MapEntry)
    public Vector tasks = new Vector();
    public Npc focusedNpc;
    public Monster targetMob;
    public Hero focusedChar;
    public Skill currentSkill = new Skill();

    public static Hero getInstance() {
        return instance;
    }

    public static class Skill {
        public int rangeX;
        public int rangeY;
        public long coolDown;
    }
}
