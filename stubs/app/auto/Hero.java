// Stands in for the game client's hero: plain fields that the game keeps up to date.
package app.auto;

import java.util.Vector;

public class Hero {
    private static final Hero instance = new Hero();

    public static boolean pickTaskItems;
    public static boolean pickAllItems;
    public static boolean pickUsefulItems;
    public static boolean pickNoItems;

    public int level;
    public int x;
    public int y;
    // the hero's task entries (MapEntry)
    public Vector tasks = new Vector();
    public Npc npcFocus;
    public Monster monsterFocus;
    public Drop itemFocus;
    public Skill mySkill = new Skill();

    public static Hero getInstance() {
        return instance;
    }

    public static class Skill {
        public int rangeX;
        public int rangeY;
        public long coolDown;
    }
}
