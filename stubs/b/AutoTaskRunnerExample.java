// Example: one daily quest of AutoTaskRunner in a small world. This class does the game client's
// part: it answers each request the loop sends at once, raising the loop's flags, filling the
// killed list and the saved-points table, as the client's own message code would.
package b;

import java.util.Vector;

public class AutoTaskRunnerExample {
	private static boolean rewarded;

	public static void main(String[] args) throws Exception {
		buildWorld();
		Service.requests = new Vector() {
			public synchronized void addElement(Object request) {
				super.addElement(request);
				reply((String) request);
			}
		};
		new AutoTaskRunner(true).start2();
		waitForStop();
	}

	// the player at school beside NPC 25, and two monsters of the task's template in the field
	static void buildWorld() {
		Player player = Player.getInstance();
		player.level = 20;
		player.x = 100;
		player.y = 100;
		player.tasks.removeAllElements();
		player.npcFocus = null;
		player.mobFocus = null;
		player.mySkill.rangeX = 100;
		player.mySkill.rangeY = 100;
		player.mySkill.coolDown = 100;
		// on map 14 the loop looks through monsters of template 42 in order, not at random,
		// so every run sends the same requests
		TileMap.mapId = 14;
		TileMap.zoneId = 3;
		Monster.templates = new Monster.Template[43];
		Monster.templates[42] = new Monster.Template("Wolf");
		World.npcs.removeAllElements();
		World.npcs.addElement(new Npc(25, 50, 100));
		World.monsters.removeAllElements();
		for (int id = 1; id <= 2; ++id) {
			Monster monster = new Monster(id, 42, 100 + 20 * id, 100);
			monster.typeId = 1;
			World.monsters.addElement(monster);
		}
		World.items.removeAllElements();
		b.main.GameScreen.infos.removeAllElements();
		Service.requests = new Vector();
		AutoTaskRunner.cinitclone();
		rewarded = false;
	}

	private static void reply(String request) {
		Player player = Player.getInstance();
		if (request.equals("menu 25 0 0")) {
			if (rewarded) {
				// the day is done: the player switches the loop off
				System.out.println("  reply: switched off");
				new AutoTaskRunner(false).start2();
				return;
			}
			player.tasks.addElement(new Task(42, 2));
			System.out.println("  reply: task accepted");
			AutoTaskRunner.taskReceived = true;
		} else if (request.equals("menu 25 0 3") || request.equals("respawn") || request.startsWith("changeZone ")) {
			System.out.println("  reply: arrived");
			arrive();
		} else if (request.startsWith("attack ")) {
			Monster monster = player.mobFocus;
			monster.status = 0;
			((Task) player.tasks.elementAt(0)).count++;
			World.items.addElement(new Drop(100 + monster.id, 16, monster.x + 10, monster.y));
			System.out.println("  reply: killed " + monster.id);
			AutoCombat.killedMobs.addElement(monster);
		} else if (request.startsWith("pickItem ")) {
			World.items.removeElementAt(0);
			System.out.println("  reply: picked");
			AutoCombat.picking = false;
		} else if (request.equals("move 0 0")) {
			System.out.println("  reply: died");
			die();
		} else if (request.equals("menu 25 0 2")) {
			player.tasks.removeElementAt(0);
			rewarded = true;
			System.out.println("  reply: rewarded");
			AutoTaskRunner.rewardReady = true;
		}
	}

	// the player is in the field, or in the new zone after a zone change
	static void arrive() {
		AutoTaskRunner.inZone = true;
		AutoTaskRunner.moveSent = true;
	}

	// the player dies where it stands: the death point is kept for the current map
	static void die() {
		AutoTaskRunner.pendingTargets.put(new Short(TileMap.mapId), new MapTarget(Player.getInstance().x, Player.getInstance().y, TileMap.zoneId));
		AutoTaskRunner.interrupted = true;
	}

	// waits until the loop has begun (a request or an info) and then until it has stopped
	static void waitForStop() throws InterruptedException {
		while (!AutoTaskRunner.running && Service.requests.isEmpty() && b.main.GameScreen.infos.isEmpty()) {
			Thread.sleep(10);
		}
		while (AutoTaskRunner.running) {
			Thread.sleep(10);
		}
		// lets the loop's thread finish its last tick
		Thread.sleep(100);
	}
}
