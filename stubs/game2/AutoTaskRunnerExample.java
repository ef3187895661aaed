// Example: one daily task of AutoTaskRunner in a small world. This class does the game client's
// part: it answers each request the loop sends at once, through PacketDispatcher.handlePacket, as
// the game server and the client's message code would.
package game2;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public class AutoTaskRunnerExample {

	private static boolean rewarded;

	public static void main(String[] args) throws Exception {
		buildWorld();
		Client.requests = new Vector() {
			public synchronized void addElement(Object request) {
				super.addElement(request);
				reply((String) request);
			}
		};
		new AutoTaskRunner(true).start();
		waitForStop();
	}

	// the hero at school beside NPC 25, and two monsters of the task's type in the field
	static void buildWorld() {
		Hero hero = Hero.current();
		hero.level = 20;
		hero.x = 100;
		hero.y = 100;
		hero.mapEntries.removeAllElements();
		hero.npcTarget = null;
		hero.monsterTarget = null;
		hero.combatStats.rangeX = 100;
		hero.combatStats.rangeY = 100;
		hero.combatStats.attackDelay = 100;
		// on map 14 the loop looks through monsters of type 42 in order, not at random,
		// so every run sends the same requests
		CurrentMap.mapId = 14;
		CurrentMap.mapIndex = 3;
		Monster.infos = new Monster.Info[43];
		Monster.infos[42] = new Monster.Info("Wolf");
		GameWorld.npcs.removeAllElements();
		GameWorld.npcs.addElement(new Npc(25, 50, 100));
		GameWorld.monsters.removeAllElements();
		for (int id = 1; id <= 2; ++id) {
			Monster monster = new Monster(id, 42, 100 + 20 * id, 100);
			monster.subType = 1;
			GameWorld.monsters.addElement(monster);
		}
		GameWorld.drops.removeAllElements();
		main.logs.removeAllElements();
		Client.requests = new Vector();
		PacketDispatcher.cinitclone();
		rewarded = false;
	}

	private static void reply(String request) {
		Hero hero = Hero.current();
		if (request.equals("sendAction 25 0 0")) {
			if (rewarded) {
				answer(38, npcText(AutoTaskRunner.messages[0]));
				return;
			}
			hero.mapEntries.addElement(new MapEntry(42, 2));
			answer(96, null);
		} else if (request.equals("sendAction 25 0 3") || request.equals("stopAction") || request.startsWith("moveToMap ")) {
			answer(117, null);
		} else if (request.startsWith("attack ")) {
			Monster monster = hero.monsterTarget;
			monster.aiState = 0;
			((MapEntry) hero.mapEntries.elementAt(0)).hp++;
			GameWorld.drops.addElement(new Drop(100 + monster.id, 16, monster.x + 10, monster.y));
			answer(-4, new byte[] { (byte) monster.id });
		} else if (request.startsWith("pickUp ")) {
			GameWorld.drops.removeElementAt(0);
			answer(-14, null);
		} else if (request.equals("move 0 0")) {
			answer(-11, null);
		} else if (request.equals("sendAction 25 0 2")) {
			hero.mapEntries.removeElementAt(0);
			rewarded = true;
			answer(98, null);
		}
	}

	private static void answer(int opcode, byte[] data) {
		System.out.println("  reply " + opcode);
		PacketDispatcher.handlePacket((byte) opcode, data);
	}

	// an NPC's text message (opcode 38): the NPC's type id, then the text
	static byte[] npcText(String text) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeShort(25);
			out.writeUTF(text);
		} catch (IOException e) {
		}
		return bytes.toByteArray();
	}

	// waits until the loop has begun (a request or a log line) and then until it has stopped
	static void waitForStop() throws InterruptedException {
		while (!AutoTaskRunner.running && Client.requests.isEmpty() && main.logs.isEmpty()) {
			Thread.sleep(10);
		}
		while (AutoTaskRunner.running) {
			Thread.sleep(10);
		}
		// lets the loop's thread finish its last tick
		Thread.sleep(100);
	}
}
