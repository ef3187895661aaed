// Example: one daily quest of QuestBot in a small world. This class does the game client's part:
// it answers each request the loop sends at once, setting the loop's public flags, the killed list
// and the saved-points table as the game client's own message code would.
package bot.quest2;

import java.util.Vector;

public class QuestBotExample
{
	private static boolean rewarded;

	public static void main(String[] args) throws Exception
	{
		buildWorld();
		Client.requests = new Vector()
		{
			public synchronized void addElement(Object request)
			{
				super.addElement(request);
				reply((String) request);
			}
		};
		new QuestBot(true).start4();
		waitForStop();
	}

	// the hero at school beside NPC 25, and two monsters of the quest's template in the field
	static void buildWorld()
	{
		Hero hero = Hero.getInstance();
		hero.level = 20;
		hero.x = 100;
		hero.y = 100;
		hero.quests.removeAllElements();
		hero.focusedNpc = null;
		hero.focusedMonster = null;
		hero.selectedSkill.rangeX = 100;
		hero.selectedSkill.rangeY = 100;
		hero.selectedSkill.cooldown = 100;
		// on map 14 the loop looks through monsters of template 42 in order, not at random,
		// so every run sends the same requests
		CurrentMap.mapId = 14;
		CurrentMap.zoneId = 3;
		Monster.templates = new Monster.Template[43];
		Monster.templates[42] = new Monster.Template("Wolf");
		GameWorld.npcs.removeAllElements();
		GameWorld.npcs.addElement(new Npc(25, 50, 100));
		GameWorld.monsters.removeAllElements();
		for (int id = 1; id <= 2; ++id)
		{
			Monster monster = new Monster(id, 42, 100 + 20 * id, 100);
			monster.kind = 1;
			GameWorld.monsters.addElement(monster);
		}
		GameWorld.drops.removeAllElements();
		main.alerts.removeAllElements();
		Client.requests = new Vector();
		QuestBot.cinitclone();
		rewarded = false;
	}

	private static void reply(String request)
	{
		Hero hero = Hero.getInstance();
		if (request.equals("selectMenu 25 0 0"))
		{
			if (rewarded)
			{
				System.out.println("  reply switch the loop off");
				new QuestBot(false).start4();
				return;
			}
			System.out.println("  reply quest accepted");
			hero.quests.addElement(new MapEntry(42, 2));
			QuestBot.questReceived = true;
		}
		else if (request.equals("selectMenu 25 0 3") || request.equals("revive") || request.startsWith("changeZone "))
		{
			System.out.println("  reply arrived");
			QuestBot.arrived = true;
			QuestBot.moveConfirmed = true;
		}
		else if (request.startsWith("attack "))
		{
			System.out.println("  reply killed");
			Monster monster = hero.focusedMonster;
			monster.status = 0;
			((MapEntry) hero.quests.elementAt(0)).progress++;
			GameWorld.drops.addElement(new Drop(100 + monster.id, 16, monster.x + 10, monster.y));
			Combat.killedMonsters.addElement(monster);
		}
		else if (request.startsWith("pickUp "))
		{
			System.out.println("  reply picked");
			GameWorld.drops.removeElementAt(0);
			Combat.pickingUp = false;
		}
		else if (request.equals("move 0 0"))
		{
			System.out.println("  reply died");
			die();
		}
		else if (request.equals("selectMenu 25 0 2"))
		{
			System.out.println("  reply reward handed");
			hero.quests.removeElementAt(0);
			rewarded = true;
			QuestBot.rewardClaimed = true;
		}
	}

	// the hero dies where it stands: that point is saved for the map, and the loop is told
	static void die()
	{
		QuestBot.mapTargets.clear();
		QuestBot.mapTargets.put(new Short(CurrentMap.mapId), new MapTarget(Hero.getInstance().x, Hero.getInstance().y, CurrentMap.zoneId));
		QuestBot.dead = true;
	}

	// waits until the loop has begun (a request or an alert) and then until it has stopped
	static void waitForStop() throws InterruptedException
	{
		while (!QuestBot.running && Client.requests.isEmpty() && main.alerts.isEmpty())
		{
			Thread.sleep(10);
		}
		while (QuestBot.running)
		{
			Thread.sleep(10);
		}
		// lets the loop's thread finish its last tick
		Thread.sleep(100);
	}
}
