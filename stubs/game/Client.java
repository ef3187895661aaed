// Stands in for the game client's request sender. Each request is printed and kept in requests;
// nothing answers it: replies come from the example or the test, as the game server would send them.
package game;

import java.util.Vector;

public class Client {
    public static Vector requests = new Vector();
    private static final Client instance = new Client();

    public static Client client() {
        return instance;
    }

    private void send(String request) {
        System.out.println(request);
        requests.addElement(request);
    }

    public void chat(String text) {
        send("chat " + text);
    }

    public void sendNpc(int npcId, int menuId, int option) {
        send("sendNpc " + npcId + " " + menuId + " " + option);
    }

    public void pickup(int uid) {
        send("pickup " + uid);
    }

    public void cancelAction() {
        send("cancelAction");
    }

    public void attack(int monsterId) {
        send("attack " + monsterId);
    }

    public void move(int x, int y) {
        send("move " + x + " " + y);
    }

    public void changeMap(int mapId) {
        send("changeMap " + mapId);
    }
}
