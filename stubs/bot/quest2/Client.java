// Stands in for the game client's request sender. Each request is printed and kept in requests;
// nothing answers it: replies come from the example or the test, as the game would send them.
package bot.quest2;

import java.util.Vector;

public class Client
{
	public static Vector requests = new Vector();
	private static final Client instance = new Client();

	public static Client getInstance()
	{
		return instance;
	}

	private void send(String request)
	{
		System.out.println(request);
		requests.addElement(request);
	}

	public void showInfo(String text)
	{
		send("showInfo " + text);
	}

	public void selectMenu(int npcId, int menuId, int option)
	{
		send("selectMenu " + npcId + " " + menuId + " " + option);
	}

	public void pickUp(int itemId)
	{
		send("pickUp " + itemId);
	}

	public void revive()
	{
		send("revive");
	}

	public void attack(int monsterId)
	{
		send("attack " + monsterId);
	}

	public void move(int x, int y)
	{
		send("move " + x + " " + y);
	}

	public void changeZone(int zone)
	{
		send("changeZone " + zone);
	}
}
