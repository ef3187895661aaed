// Stands in for the game client's request sender. Each request is printed and kept in requests;
// nothing answers it: replies come from the example or the test, as the game would send them.
package unnamed;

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

    public void addInfo(String text) {
        send("addInfo " + text);
    }

    public void openNpcMenu(int npcId, int menuId, int option) {
        send("openNpcMenu " + npcId + " " + menuId + " " + option);
    }

    public void pickItem(int itemId) {
        send("pickItem " + itemId);
    }

    public void returnHome() {
        send("returnHome");
    }

    public void attack(int mobId) {
        send("attack " + mobId);
    }

    public void move(int x, int y) {
        send("move " + x + " " + y);
    }

    public void changeZone(int zoneId) {
        send("changeZone " + zoneId);
    }
}
