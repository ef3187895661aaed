// Stands in for the game client's item lying on the ground.
package app.auto;

public class Drop {
    public int id;
    public int x;
    public int y;
    public boolean skipped;
    public Template template = new Template();

    public Drop(int id, int type, int x, int y) {
        this.id = id;
        template.type = type;
        this.x = x;
        this.y = y;
    }

    public static class Template {
        public int type;
        public boolean isTaskItem;
    }
}
