/*
 * Checks the quest bot through its Client request log and plays the game's events by hand. It adds
 * quests to the hero, sets questReceived, arrived and moveConfirmed to true, and calls die from
 * the example. Each wait in awaitRequest starts after the last match, so events must be raised in
 * the order the bot asks for them.
 */
package bot.quest2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import org.junit.Test;

public class QuestBotTest
{
	/**
	 * Index after the last matched request, kept across waits in one test.
	 */
	private int seen;

	// waits for the next request with this text, after those already seen
	private void awaitRequest(String text) throws InterruptedException
	{
		for (int waited = 0; waited < 5000; waited += 5)
		{
			for (int i = seen; i < Client.requests.size(); ++i)
			{
				if (Client.requests.elementAt(i).equals(text))
				{
					seen = i + 1;
					return;
				}
			}
			Thread.sleep(5);
		}
		throw new AssertionError("no request " + text + " in " + Client.requests);
	}

	@Test
	public void runsTheWholeQuestAndStopsWhenANewOneIsAsked() throws Exception
	{
		QuestBotExample.main(new String[0]);
		// Full run: 15 requests, with revive between the final move and the closing menu choices.
		assertEquals(Arrays.asList("move 50 100", "selectMenu 25 0 0", "selectMenu 25 0 3", "attack 1", "move 130 100", "pickUp 101", "move 50 100",
				"attack 2", "move 150 100", "pickUp 102", "move 50 100", "move 0 0", "revive", "selectMenu 25 0 2", "selectMenu 25 0 0"), Client.requests);
		assertFalse(QuestBot.running);
	}

	@Test
	public void startsNothingBelowLevel20()
	{
		QuestBotExample.buildWorld();
		Hero.getInstance().level = 19;
		// Level 19 is one short of 20, so start4 starts nothing and sends nothing.
		new QuestBot(true).start4();
		assertFalse(QuestBot.running);
		assertTrue(Client.requests.isEmpty());
	}

	@Test
	public void alertsAndEndsWithoutNpc25() throws Exception
	{
		QuestBotExample.buildWorld();
		GameWorld.npcs.removeAllElements();
		new QuestBot(true).start4();
		QuestBotExample.waitForStop();
		// With no NPCs the bot raises one alert and sends nothing.
		assertEquals(1, main.alerts.size());
		assertTrue(Client.requests.isEmpty());
	}

	@Test
	public void deathBeforeTheGoalRevivesResumesAndWalksBackToTheDeathPoint() throws Exception
	{
		QuestBotExample.buildWorld();
		new QuestBot(true).start4();
		awaitRequest("selectMenu 25 0 0");
		// A quest for two monsters of type 42; questReceived then releases the bot.
		Hero.getInstance().quests.addElement(new MapEntry(42, 2));
		QuestBot.questReceived = true;
		awaitRequest("selectMenu 25 0 3");
		// Arrival in the field lets the bot attack its first target.
		QuestBot.arrived = true;
		awaitRequest("attack 1");
		Hero.getInstance().x = 110;
		QuestBotExample.die();
		awaitRequest("revive");
		// The revive leaves the hero in zone 0, so the bot goes back to the NPC.
		CurrentMap.zoneId = 0;
		QuestBot.arrived = true;
		awaitRequest("selectMenu 25 0 3");
		// This arrival leads to the zone change, and moveConfirmed must be set along with arrived
		// before changeZone 3 comes.
		QuestBot.arrived = true;
		QuestBot.moveConfirmed = true;
		awaitRequest("changeZone 3");
		new QuestBot(false).start4();
		QuestBotExample.waitForStop();
		// Checks the three requests after the revive: menu, walk to (110, 100), zone change.
		int revive = Client.requests.indexOf("revive");
		assertEquals(Arrays.asList("selectMenu 25 0 3", "move 110 100", "changeZone 3"), Client.requests.subList(revive + 1, revive + 4));
	}
}
