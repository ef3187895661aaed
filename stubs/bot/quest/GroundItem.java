// Stands in for the game client's item lying on the ground.
package bot.quest;

public class GroundItem {
    public int id;
    public int x;
    public int y;
    public boolean skipped;
    public Template template = new Template();

    public GroundItem(int id, int type, int x, int y) {
        this.id = id;
        template.type = type;
        this.x = x;
        this.y = y;
    }

    public static class Template {
        public int type;
        public boolean stackable;
    }
}
