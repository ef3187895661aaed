// Stands in for the game client's request sender. Each request is printed and kept in requests;
// nothing answers it: replies come from the example or the test, as the game server would send them.
package bot.quest;

import java.util.Vector;

public class PacketSender {
    public static Vector requests = new Vector();
    private static final PacketSender instance = new PacketSender();

    public static PacketSender getInstance() {
        return instance;
    }

    private void send(String request) {
        System.out.println(request);
        requests.addElement(request);
    }

    public void sendChat(String text) {
        send("sendChat " + text);
    }

    public void sendNpcMenu(int npcId, int menuId, int option) {
        send("sendNpcMenu " + npcId + " " + menuId + " " + option);
    }

    public void pickItem(int itemId) {
        send("pickItem " + itemId);
    }

    public void requestRevive() {
        send("requestRevive");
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
