// Stands in for the game client's item lying on the ground.
package game;

public class Drop {
    public int uid;
    public int x;
    public int y;
    public boolean picked;
    public Item item = new Item();

    public Drop(int uid, int itemId, int x, int y) {
        this.uid = uid;
        item.id = itemId;
        this.x = x;
        this.y = y;
    }

    public static class Item {
        public int id;
        public boolean picked;
    }
}
