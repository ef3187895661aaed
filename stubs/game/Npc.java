// Stands in for the game client's NPC.
package game;

public class Npc {
    public Info info = new Info();
    public int x;
    public int y;

    public Npc(int type, int x, int y) {
        info.type = type;
        this.x = x;
        this.y = y;
    }

    public static class Info {
        public int type;
    }
}
