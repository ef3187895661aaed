// Stands in for the game client's item lying on the ground.
package quest.bot;

public class Drop {
   public int id;
   public int x;
   public int y;
   public boolean skipped;
   public Item item = new Item();

   public Drop(int id, int type, int x, int y) {
      this.id = id;
      item.type = type;
      this.x = x;
      this.y = y;
   }

   public static class Item {
      public int type;
      public boolean stackable;
   }
}
