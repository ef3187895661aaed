/*
 * Tests the daily task runner by the Client request log, feeding events through PacketDispatcher.
 * takeTaskAndEnterField answers the NPC and enters the field, and later packets stand for the
 * death and the next arrivals. Another test sets the map id to 1 and fills the list with 20
 * monsters, of which only the last has the wanted type. It expects an attack on id 20 in each of
 * ten runs. Packet handling for the count text and an empty kill message is checked on its own.
 */
package game2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import org.junit.Test;

public class AutoTaskRunnerTest {

	/**
	 * Index after the last matched request; it must be reset when requests start over.
	 */
	private int seen;

	// waits for the next request with this text, after those already seen
	private void awaitRequest(String text) throws InterruptedException {
		// Polls every 5 ms for up to 5000 ms before failing with the list so far.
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
	public void runsTheWholeTaskAndStopsWhenTheDayIsDone() throws Exception {
		AutoTaskRunnerExample.main(new String[0]);
		// All 15 requests of one run in order, with stopAction between the final move and the
		// closing menu choices.
		assertEquals(Arrays.asList("move 50 100", "sendAction 25 0 0", "sendAction 25 0 3", "attack 1", "move 130 100", "pickUp 101", "move 50 100",
				"attack 2", "move 150 100", "pickUp 102", "move 50 100", "move 0 0", "stopAction", "sendAction 25 0 2", "sendAction 25 0 0"), Client.requests);
		assertFalse(AutoTaskRunner.running);
	}

	// answers the task NPC as the game would: a task for two monsters of type 42, then the field
	private void takeTaskAndEnterField() throws InterruptedException {
		awaitRequest("sendAction 25 0 0");
		// The task is added before packet 96, so the runner sees it when the packet arrives.
		Hero.current().mapEntries.addElement(new MapEntry(42, 2));
		PacketDispatcher.handlePacket((byte) 96, null);
		awaitRequest("sendAction 25 0 3");
		PacketDispatcher.handlePacket((byte) 117, null);
	}

	@Test
	public void offMap14TheOnlyMatchingMonsterLastInTheListIsFound() throws Exception {
		// Ten runs, each on a fresh world, so a search that only sometimes reaches the end of the
		// list still fails.
		for (int run = 0; run < 10; ++run) {
			AutoTaskRunnerExample.buildWorld();
			// buildWorld leaves no requests, as the level test shows, so matching starts again at
			// 0.
			seen = 0;
			CurrentMap.mapId = 1;
			GameWorld.monsters.removeAllElements();
			for (int id = 1; id <= 20; ++id) {
				// Ids 1 to 19 get type 7 and id 20 gets 42, the type the task asks for.
				GameWorld.monsters.addElement(new Monster(id, id < 20 ? 7 : 42, 150, 100));
			}
			new AutoTaskRunner(true).start();
			takeTaskAndEnterField();
			// Only id 20 has the wanted type, so it must be the one attacked.
			awaitRequest("attack 20");
			new AutoTaskRunner(false).start();
			AutoTaskRunnerExample.waitForStop();
		}
	}

	@Test
	public void startsNothingBelowLevel20() {
		AutoTaskRunnerExample.buildWorld();
		// Level 19 is one short of 20: no loop, no requests.
		Hero.current().level = 19;
		new AutoTaskRunner(true).start();
		assertFalse(AutoTaskRunner.running);
		assertTrue(Client.requests.isEmpty());
	}

	@Test
	public void logsAndEndsWithoutNpc25() throws Exception {
		AutoTaskRunnerExample.buildWorld();
		// With no NPCs the runner writes one log entry and sends nothing.
		GameWorld.npcs.removeAllElements();
		new AutoTaskRunner(true).start();
		AutoTaskRunnerExample.waitForStop();
		assertEquals(1, main.logs.size());
		assertTrue(Client.requests.isEmpty());
	}

	@Test
	public void deathBeforeTheGoalRevivesResumesAndWalksBackToTheDeathPoint() throws Exception {
		AutoTaskRunnerExample.buildWorld();
		new AutoTaskRunner(true).start();
		takeTaskAndEnterField();
		awaitRequest("attack 1");
		Hero.current().x = 110;
		// Packet -11 comes after x is set to 110 and leads to stopAction.
		PacketDispatcher.handlePacket((byte) -11, null);
		awaitRequest("stopAction");
		// Index 0 after stopAction sends the runner back to the NPC, as the next awaited request
		// shows.
		CurrentMap.mapIndex = 0;
		PacketDispatcher.handlePacket((byte) 117, null);
		awaitRequest("sendAction 25 0 3");
		PacketDispatcher.handlePacket((byte) 117, null);
		// The zone change is sent as moveToMap here.
		awaitRequest("moveToMap 3");
		new AutoTaskRunner(false).start();
		AutoTaskRunnerExample.waitForStop();
		// The three requests after stopAction: NPC menu, walk to (110, 100), map change.
		int stop = Client.requests.indexOf("stopAction");
		assertEquals(Arrays.asList("sendAction 25 0 3", "move 110 100", "moveToMap 3"), Client.requests.subList(stop + 1, stop + 4));
	}

	@Test
	public void opcode38WithTheCountTextSetsDailyTaskCount() {
		// running is raised only for this call and cleared after, so later tests start with it
		// off.
		AutoTaskRunner.running = true;
		// The text is messages[1], then 7, then messages[2]; the handler must read the 7 out as
		// the daily count.
		PacketDispatcher.handlePacket((byte) 38, AutoTaskRunnerExample.npcText(AutoTaskRunner.messages[1] + "7" + AutoTaskRunner.messages[2]));
		AutoTaskRunner.running = false;
		assertEquals(7, AutoTaskRunner.dailyTaskCount);
	}

	@Test
	public void killMessageWithoutDataIsIgnored() {
		AutoTaskRunnerExample.buildWorld();
		Combat.reset();
		// A monster waits under key 1, so the test can see whether the empty kill packet takes it.
		PacketDispatcher.pendingPackets.put(new Byte((byte) 1), GameWorld.monsters.elementAt(0));
		AutoTaskRunner.running = true;
		PacketDispatcher.handlePacket((byte) -4, new byte[0]);
		AutoTaskRunner.running = false;
		// An empty payload records no kill and leaves the pending entry in place.
		assertTrue(Combat.monsters.isEmpty());
		assertEquals(1, PacketDispatcher.pendingPackets.size());
	}
}
