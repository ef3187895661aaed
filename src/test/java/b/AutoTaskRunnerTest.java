/*
 * Tests the automatic task runner against its example world by recording every request sent
 * through Service. Each test builds the world and starts a run with start2. The test then plays
 * the server's part by editing player state, setting taskReceived or calling arrive and die. It
 * keeps in step with awaitRequest. A runner built with false, started with start2, asks the loop
 * to stop.
 */
package b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import b.main.GameScreen;
import java.util.Arrays;
import org.junit.Test;

public class AutoTaskRunnerTest {
	/**
	 * Index after the last matched request; it carries from one awaitRequest to the next within a
	 * test.
	 */
	private int seen;

	// waits for the next request with this text, after those already seen
	private void awaitRequest(String text) throws InterruptedException {
		for (int waited = 0; waited < 5000; waited += 5) {
			for (int i = seen; i < Service.requests.size(); ++i) {
				if (Service.requests.elementAt(i).equals(text)) {
					seen = i + 1;
					return;
				}
			}
			Thread.sleep(5);
		}
		throw new AssertionError("no request " + text + " in " + Service.requests);
	}

	@Test
	public void runsTheWholeTaskAndStopsWhenSwitchedOff() throws Exception {
		AutoTaskRunnerExample.main(new String[0]);
		// Every request of one full run in order, including two attack, move and pickItem rounds.
		assertEquals(Arrays.asList("move 50 100", "menu 25 0 0", "menu 25 0 3", "attack 1", "move 130 100", "pickItem 101", "move 50 100",
				"attack 2", "move 150 100", "pickItem 102", "move 50 100", "move 0 0", "respawn", "menu 25 0 2", "menu 25 0 0"), Service.requests);
		assertFalse(AutoTaskRunner.running);
	}

	@Test
	public void startsNothingBelowLevel20() {
		AutoTaskRunnerExample.buildWorld();
		Player.getInstance().level = 19;
		// Level 19 is below 20, so start2 returns without starting the loop or sending anything.
		new AutoTaskRunner(true).start2();
		assertFalse(AutoTaskRunner.running);
		assertTrue(Service.requests.isEmpty());
	}

	@Test
	public void showsInfoAndEndsWithoutNpc25() throws Exception {
		AutoTaskRunnerExample.buildWorld();
		// No NPCs: one info message, no requests, and the runner stops.
		World.npcs.removeAllElements();
		new AutoTaskRunner(true).start2();
		AutoTaskRunnerExample.waitForStop();
		assertEquals(1, GameScreen.infos.size());
		assertTrue(Service.requests.isEmpty());
	}

	@Test
	public void deathBeforeTheGoalRevivesResumesAndWalksBackToTheDeathPoint() throws Exception {
		AutoTaskRunnerExample.buildWorld();
		new AutoTaskRunner(true).start2();
		awaitRequest("menu 25 0 0");
		Player.getInstance().tasks.addElement(new Task(42, 2));
		AutoTaskRunner.taskReceived = true;
		awaitRequest("menu 25 0 3");
		AutoTaskRunnerExample.arrive();
		awaitRequest("attack 1");
		// x is set before the death, so the runner keeps 110 as the point to return to.
		Player.getInstance().x = 110;
		AutoTaskRunnerExample.die();
		awaitRequest("respawn");
		TileMap.zoneId = 0;
		AutoTaskRunnerExample.arrive();
		awaitRequest("menu 25 0 3");
		AutoTaskRunnerExample.arrive();
		awaitRequest("changeZone 3");
		// Asks the loop to end; waitForStop blocks until it has.
		new AutoTaskRunner(false).start2();
		AutoTaskRunnerExample.waitForStop();
		// Checks the three requests right after the respawn.
		int revive = Service.requests.indexOf("respawn");
		assertEquals(Arrays.asList("menu 25 0 3", "move 110 100", "changeZone 3"), Service.requests.subList(revive + 1, revive + 4));
	}
}
