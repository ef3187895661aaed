// Example: one daily quest of QuestAutomation in a small world, then two character entries. This
// class does the game client's part: as the package has no message handler, it answers each request
// the loop sends at once by setting the loop's flags, killed list and saved points directly, as the
// game client's own message code would.
package game3;

import java.util.Vector;

public class QuestAutomationExample {
	private static boolean rewarded;

	public static void main(String[] args) throws Exception {
		buildWorld();
		Client.requests = new Vector() {
			public synchronized void addElement(Object request) {
				super.addElement(request);
				reply((String) request);
			}
		};
		new QuestAutomation(true).start();
		waitForStop();
		showEntries();
	}

	// the hero at school beside NPC 25, and two monsters of the quest's template in the field
	static void buildWorld() {
		Hero hero = Hero.getInstance();
		hero.charId = 1;
		hero.level = 20;
		hero.x = 100;
		hero.y = 100;
		hero.tasks.removeAllElements();
		hero.focusNpc = null;
		hero.focusMonster = null;
		hero.mySkill.rangeX = 100;
		hero.mySkill.rangeY = 100;
		hero.mySkill.cooldown = 100;
		// on map 14 the loop looks through monsters of template 42 in order, not at random,
		// so every run sends the same requests
		CurrentMap.mapId = 14;
		CurrentMap.zoneId = 3;
		Monster.templates = new Monster.Template[43];
		Monster.templates[42] = new Monster.Template("Wolf");
		GameWorld.npcs.removeAllElements();
		GameWorld.npcs.addElement(new Npc(25, 50, 100));
		GameWorld.monsters.removeAllElements();
		for (int id = 1; id <= 2; ++id) {
			Monster monster = new Monster(id, 42, 100 + 20 * id, 100);
			monster.subType = 1;
			GameWorld.monsters.addElement(monster);
		}
		GameWorld.drops.removeAllElements();
		GameWorld.chars.removeAllElements();
		GameWorld.npcEntries.removeAllElements();
		main.screen.alerts.removeAllElements();
		Client.requests = new Vector();
		rewarded = false;
	}

	private static void reply(String request) {
		Hero hero = Hero.getInstance();
		if (request.equals("npcMenu 25 0 0")) {
			if (rewarded) {
				answer("no more quests today: switched off");
				new QuestAutomation(false).start();
				return;
			}
			hero.tasks.addElement(new MapEntry(42, 2));
			answer("quest accepted");
			QuestAutomation.taskReceived = true;
		} else if (request.equals("npcMenu 25 0 3") || request.equals("returnHome")) {
			answer("arrived");
			QuestAutomation.hasTarget = true;
		} else if (request.startsWith("changeZone ")) {
			answer("zone changed");
			QuestAutomation.pendingMove = true;
		} else if (request.startsWith("attack ")) {
			Monster monster = hero.focusMonster;
			monster.status = 0;
			((MapEntry) hero.tasks.elementAt(0)).count++;
			GameWorld.drops.addElement(new Drop(100 + monster.id, 16, monster.x + 10, monster.y));
			answer("killed " + monster.id);
			Combat.killedMonsters.addElement(monster);
		} else if (request.startsWith("pickItem ")) {
			GameWorld.drops.removeElementAt(0);
			answer("picked");
			Combat.picking = false;
		} else if (request.equals("move 0 0")) {
			answer("died");
			QuestAutomation.deathPoints.put(new Short(CurrentMap.mapId), new MapTarget(hero.x, hero.y, CurrentMap.zoneId));
			QuestAutomation.interrupted = true;
		} else if (request.equals("npcMenu 25 0 2")) {
			hero.tasks.removeElementAt(0);
			rewarded = true;
			answer("reward");
			QuestAutomation.rewardReady = true;
		}
	}

	private static void answer(String text) {
		System.out.println("  reply " + text);
	}

	// waits until the loop has begun (a request or an alert) and then until it has stopped
	static void waitForStop() throws InterruptedException {
		while (!QuestAutomation.running && Client.requests.isEmpty() && main.screen.alerts.isEmpty()) {
			Thread.sleep(10);
		}
		while (QuestAutomation.running) {
			Thread.sleep(10);
		}
		// lets the loop's thread finish its last tick
		Thread.sleep(100);
	}

	// an entry for the hero and one for character 2, who comes onto the map only afterwards
	private static void showEntries() {
		GameWorld.npcEntries.addElement(new NpcEntry(1, (byte) 0, "hero", false));
		GameWorld.npcEntries.addElement(new NpcEntry(2, (byte) 2, "friend", false));
		printEntries();
		Hero other = new Hero();
		other.charId = 2;
		GameWorld.chars.addElement(other);
		System.out.println("refreshAll");
		NpcEntry.refreshAll();
		printEntries();
		System.out.println("clearTarget 2");
		NpcEntry.clearTarget(2);
		printEntries();
	}

	private static void printEntries() {
		for (int i = 0; i < GameWorld.npcEntries.size(); ++i) {
			NpcEntry entry = (NpcEntry) GameWorld.npcEntries.elementAt(i);
			String target = entry.target == null ? "none" : entry.target == Hero.getInstance() ? "hero" : "char " + entry.target.charId;
			System.out.println("  entry " + entry.id + " code " + entry.code + " target " + target);
		}
	}
}
