// Stands in for the game client's hero: plain fields that the game keeps up to date.
package game;

import java.util.Vector;

public class Hero {
    private static final Hero instance = new Hero();

    public static boolean inCombat;
    public static boolean idle;
    public static boolean moving;
    public static boolean resting;

    public int level;
    public int x;
    public int y;
    // the hero's quest entries (MapEntry)
    public Vector entries = new Vector();
    public Npc targetNpc;
    public Monster targetMonster;
    public Hero targetMove;
    public Skill attack = new Skill();

    public static Hero current() {
        return instance;
    }

    public static class Skill {
        public int rangeX;
        public int rangeY;
        public long cooldown;
    }
}
