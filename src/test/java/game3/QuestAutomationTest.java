/*
 * Checks the quest automation by the Client request log. The death test sets the loop's own state
 * directly: taskReceived and hasTarget for the events, then a death point in deathPoints and the
 * interrupted flag instead of a death event. Starting with true runs a task and starting with
 * false ends it.
 */
package game3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import org.junit.Test;

public class QuestAutomationTest {
	/**
	 * Index after the last matched request, kept across waits in one test.
	 */
	private int seen;

	// waits for the next request with this text, after those already seen
	private void awaitRequest(String text) throws InterruptedException {
		for (int waited = 0; waited < 5000; waited += 5) {
			for (int i = seen; i < Client.requests.size(); ++i) {
				if (Client.requests.elementAt(i).equals(text)) {
					seen = i + 1;
					return;
				}
			}
			Thread.sleep(5);
		}
		throw new AssertionError("no request " + text + " in " + Client.requests);
	}

	@Test
	public void runsTheWholeQuestAndStopsWhenTheNextIsAskedFor() throws Exception {
		QuestAutomationExample.main(new String[0]);
		// All 15 requests of one run in order, with returnHome between the final move and the
		// closing menu choices.
		assertEquals(Arrays.asList("move 50 100", "npcMenu 25 0 0", "npcMenu 25 0 3", "attack 1", "move 130 100", "pickItem 101", "move 50 100",
				"attack 2", "move 150 100", "pickItem 102", "move 50 100", "move 0 0", "returnHome", "npcMenu 25 0 2", "npcMenu 25 0 0"), Client.requests);
		assertFalse(QuestAutomation.running);
	}

	@Test
	public void startsNothingBelowLevel20() {
		QuestAutomationExample.buildWorld();
		Hero.getInstance().level = 19;
		// Level 19 is one short of 20: nothing starts, nothing is sent.
		new QuestAutomation(true).start();
		assertFalse(QuestAutomation.running);
		assertTrue(Client.requests.isEmpty());
	}

	@Test
	public void alertsAndEndsWithoutNpc25() throws Exception {
		QuestAutomationExample.buildWorld();
		// With no NPCs the loop raises one alert and sends nothing.
		GameWorld.npcs.removeAllElements();
		new QuestAutomation(true).start();
		QuestAutomationExample.waitForStop();
		assertEquals(1, main.screen.alerts.size());
		assertTrue(Client.requests.isEmpty());
	}

	@Test
	public void deathBeforeTheGoalRevivesResumesAndWalksBackToTheDeathPoint() throws Exception {
		QuestAutomationExample.buildWorld();
		new QuestAutomation(true).start();
		awaitRequest("npcMenu 25 0 0");
		Hero.getInstance().tasks.addElement(new MapEntry(42, 2));
		QuestAutomation.taskReceived = true;
		awaitRequest("npcMenu 25 0 3");
		// hasTarget is the flag the loop waits on at each arrival in this test.
		QuestAutomation.hasTarget = true;
		awaitRequest("attack 1");
		// The death point is stored by hand under the current map id: x 110, y 100, zone 3, which
		// become move 110 100 and changeZone 3.
		QuestAutomation.deathPoints.put(new Short(CurrentMap.mapId), new MapTarget(110, 100, 3));
		// interrupted breaks off the fight, and the loop answers with returnHome.
		QuestAutomation.interrupted = true;
		awaitRequest("returnHome");
		// Zone 0 after going home makes the loop visit the NPC again.
		CurrentMap.zoneId = 0;
		QuestAutomation.hasTarget = true;
		awaitRequest("npcMenu 25 0 3");
		QuestAutomation.hasTarget = true;
		awaitRequest("changeZone 3");
		new QuestAutomation(false).start();
		QuestAutomationExample.waitForStop();
		// The three requests after returnHome: NPC menu, walk to the stored point, zone change.
		int home = Client.requests.indexOf("returnHome");
		assertEquals(Arrays.asList("npcMenu 25 0 3", "move 110 100", "changeZone 3"), Client.requests.subList(home + 1, home + 4));
	}
}
