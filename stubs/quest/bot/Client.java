// Stands in for the game client's request sender. Each request is printed and kept in requests;
// nothing answers it: replies come from the example or the test, as the game server would send them.
package quest.bot;

import java.util.Vector;

public class Client {
   public static Vector requests = new Vector();
   private static final Client instance = new Client();

   public static Client getInstance() {
      return instance;
   }

   private void send(String request) {
      System.out.println(request);
      requests.addElement(request);
   }

   public void showInfo(String text) {
      send("showInfo " + text);
   }

   public void selectNpcMenu(int npcId, int menuId, int option) {
      send("selectNpcMenu " + npcId + " " + menuId + " " + option);
   }

   public void pickItem(int itemId) {
      send("pickItem " + itemId);
   }

   public void revive() {
      send("revive");
   }

   public void attack(int monsterId) {
      send("attack " + monsterId);
   }

   public void move(int x, int y) {
      send("move " + x + " " + y);
   }

   public void changeZone(int zone) {
      send("changeZone " + zone);
   }
}
