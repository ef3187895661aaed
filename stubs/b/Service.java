// Stands in for the game client's request sender. Each request is printed and kept in requests;
// nothing answers it: replies come from the example or the test, as the game server would send them.
package b;

import java.util.Vector;

public class Service {
	public static Vector requests = new Vector();
	private static final Service instance = new Service();

	public static Service getInstance() {
		return instance;
	}

	private void send(String request) {
		System.out.println(request);
		requests.addElement(request);
	}

	public void chat(String text) {
		send("chat " + text);
	}

	public void menu(int npcId, int menuId, int option) {
		send("menu " + npcId + " " + menuId + " " + option);
	}

	public void pickItem(int itemId) {
		send("pickItem " + itemId);
	}

	public void respawn() {
		send("respawn");
	}

	public void attack(int monsterId) {
		send("attack " + monsterId);
	}

	public void move(int x, int y) {
		send("move " + x + " " + y);
	}

	public void changeZone(int zoneId) {
		send("changeZone " + zoneId);
	}
}
