// Stands in for the game client's request sender. Each request is printed and kept in requests;
// nothing answers it: replies come from the example or the test, as the game would send them.
package game3;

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

	public void chat(String text) {
		send("chat " + text);
	}

	public void npcMenu(int npcId, int menuId, int option) {
		send("npcMenu " + npcId + " " + menuId + " " + option);
	}

	public void pickItem(int itemId) {
		send("pickItem " + itemId);
	}

	public void returnHome() {
		send("returnHome");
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
