/*
 * Tests the task loop through PacketRouter, so events reach it as packets with the opcodes the
 * test sends. Beyond the full run, the level check and the NPC check, it counts threads inside
 * TaskRunner.run. This shows that a repeated start or a quick restart keeps a single loop. It also
 * checks packet handling on its own, with running set by hand around each call.
 */
package game.autobot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import org.junit.Test;

public class TaskRunnerTest {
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
    public void runsTheWholeQuestAndStopsWhenTheDayIsDone() throws Exception {
        TaskRunnerExample.main(new String[0]);
        // All 15 requests of one run in order, with respawn between the final move and the closing
        // menu choices.
        assertEquals(Arrays.asList("move 50 100", "npcMenu 25 0 0", "npcMenu 25 0 3", "attack 1", "move 130 100", "pickItem 101", "move 50 100",
                "attack 2", "move 150 100", "pickItem 102", "move 50 100", "move 0 0", "respawn", "npcMenu 25 0 2", "npcMenu 25 0 0"), Client.requests);
        assertFalse(TaskRunner.running);
    }

    // threads now inside TaskRunner's loop
    private static int loopThreads() {
        // A thread counts once if any frame on its stack is TaskRunner.run.
        int count = 0;
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                // Matches the class by full name and stops at the first matching frame, so deep
                // stacks are not counted twice.
                if (frame.getClassName().equals(TaskRunner.class.getName()) && frame.getMethodName().equals("run")) {
                    ++count;
                    break;
                }
            }
        }
        return count;
    }

    @Test
    public void aSecondStartOrAQuickRestartLeavesOneLoopRunning() throws Exception {
        TaskRunnerExample.buildWorld();
        // Two starts in a row must not give two loops.
        new TaskRunner(true).start();
        new TaskRunner(true).start();
        // 200 ms gives a second thread time to reach run before counting.
        Thread.sleep(200);
        assertEquals(1, loopThreads());
        // A stop at once followed by a start must also leave one loop, not the old one plus a new
        // one.
        new TaskRunner(false).start();
        new TaskRunner(true).start();
        Thread.sleep(200);
        assertEquals(1, loopThreads());
        new TaskRunner(false).start();
        // Stops the loop so it does not run into later tests.
        TaskRunnerExample.waitForStop();
    }

    @Test
    public void startsNothingBelowLevel20() {
        TaskRunnerExample.buildWorld();
        Hero.getInstance().level = 19;
        new TaskRunner(true).start();
        assertFalse(TaskRunner.running);
        assertTrue(Client.requests.isEmpty());
    }

    @Test
    public void alertsAndEndsWithoutNpc25() throws Exception {
        TaskRunnerExample.buildWorld();
        GameWorld.npcs.removeAllElements();
        new TaskRunner(true).start();
        TaskRunnerExample.waitForStop();
        assertEquals(1, game.main.screen.alerts.size());
        assertTrue(Client.requests.isEmpty());
    }

    @Test
    public void deathBeforeTheGoalRevivesResumesAndWalksBackToTheDeathPoint() throws Exception {
        TaskRunnerExample.buildWorld();
        new TaskRunner(true).start();
        awaitRequest("npcMenu 25 0 0");
        Hero.getInstance().quests.addElement(new MapEntry(42, 2));
        // Packet 96 follows the added quest of two type-42 monsters, and the loop answers with the
        // next menu request.
        PacketRouter.handlePacket((byte) 96, null);
        awaitRequest("npcMenu 25 0 3");
        // Packet 117 is what moves the loop on to attack 1 here, and again to the menu and the
        // zone change later.
        PacketRouter.handlePacket((byte) 117, null);
        awaitRequest("attack 1");
        Hero.getInstance().x = 110;
        // Packet -11 comes after x is set to 110 and leads to respawn.
        PacketRouter.handlePacket((byte) -11, null);
        awaitRequest("respawn");
        CurrentMap.zoneId = 0;
        PacketRouter.handlePacket((byte) 117, null);
        awaitRequest("npcMenu 25 0 3");
        PacketRouter.handlePacket((byte) 117, null);
        awaitRequest("changeZone 3");
        new TaskRunner(false).start();
        TaskRunnerExample.waitForStop();
        int respawn = Client.requests.indexOf("respawn");
        assertEquals(Arrays.asList("npcMenu 25 0 3", "move 110 100", "changeZone 3"), Client.requests.subList(respawn + 1, respawn + 4));
    }

    @Test
    public void opcode38WithTheCountTextSetsQuestCount() {
        // running is raised only for this call and cleared after, so later tests start with it
        // off.
        TaskRunner.running = true;
        // The text is messages[1], then 7, then messages[2]; the handler must read the 7 between
        // the two fixed parts.
        PacketRouter.handlePacket((byte) 38, TaskRunnerExample.npcText(TaskRunner.messages[1] + "7" + TaskRunner.messages[2]));
        TaskRunner.running = false;
        assertEquals(7, TaskRunner.questCount);
    }

    @Test
    public void killMessageWithoutDataIsIgnored() {
        TaskRunnerExample.buildWorld();
        Combat.reset();
        // A monster waits under key 1, so the test can see whether the empty kill packet takes it.
        PacketRouter.pendingEntries.put(new Byte((byte) 1), GameWorld.monsters.elementAt(0));
        TaskRunner.running = true;
        // A -4 packet with a zero-length payload.
        PacketRouter.handlePacket((byte) -4, new byte[0]);
        TaskRunner.running = false;
        // An empty payload changes nothing: no kill recorded, and the pending entry is still
        // there.
        assertTrue(Combat.killedMonsters.isEmpty());
        assertEquals(1, PacketRouter.pendingEntries.size());
    }
}
