// Stands in for the game client's request sender. Each request is printed and kept in requests;
// nothing answers it: replies come from the example or the test, as the game server would send them.
package game2;

import java.util.Vector;

public class Client {

	public static Vector requests = new Vector();
	private static final Client instance = new Client();

	public static Client instance() {
		return instance;
	}

	private void send(String request) {
		System.out.println(request);
		requests.addElement(request);
	}

	public void sendChat(String text) {
		send("sendChat " + text);
	}

	public void sendAction(int npcId, int menuId, int option) {
		send("sendAction " + npcId + " " + menuId + " " + option);
	}

	public void pickUp(int pickupId) {
		send("pickUp " + pickupId);
	}

	public void stopAction() {
		send("stopAction");
	}

	public void attack(int monsterId) {
		send("attack " + monsterId);
	}

	public void move(int x, int y) {
		send("move " + x + " " + y);
	}

	public void moveToMap(int mapIndex) {
		send("moveToMap " + mapIndex);
	}
}
