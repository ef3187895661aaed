/*
 * Drives the automatic task loop against its example world and checks the requests the client
 * records. The full-run test compares the whole request list. The other tests rebuild the world
 * with buildWorld and start a task with start5. They then play the server's side by adding tasks,
 * setting flags and calling arrive or die. Between steps, awaitRequest waits for the next request
 * the loop should send. A task built with false, started with start5, asks the loop to stop, and
 * waitForStop waits for it.
 */
package app.auto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.auto.main.GameScreen;
import java.util.Arrays;
import org.junit.Test;

public class AutoTaskTest {
    /**
     * Index just past the last matched request, so each wait scans only newer requests and
     * repeated texts are matched in order.
     */
    private int seen;

    // waits for the next request with this text, after those already seen
    private void awaitRequest(String text) throws InterruptedException {
        // Polls every 5 ms for up to 5000 ms, then fails and shows the full request list.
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
    public void runsTheWholeTaskAndStopsWhenSwitchedOff() throws Exception {
        AutoTaskExample.main(new String[0]);
        // All 15 requests of one run in order, with two rounds of attack, move and pickItem before
        // the return.
        assertEquals(Arrays.asList("move 50 100", "npcMenu 25 0 0", "npcMenu 25 0 3", "attack 1", "move 130 100", "pickItem 101", "move 50 100",
                "attack 2", "move 150 100", "pickItem 102", "move 50 100", "move 0 0", "returnToTown", "npcMenu 25 0 2", "npcMenu 25 0 0"), Client.requests);
        assertFalse(AutoTask.running);
    }

    @Test
    public void startsNothingBelowLevel20() {
        AutoTaskExample.buildWorld();
        Hero.getInstance().level = 19;
        // Level 19 is one short of 20, so start5 returns without starting the loop or sending
        // anything.
        new AutoTask(true).start5();
        assertFalse(AutoTask.running);
        assertTrue(Client.requests.isEmpty());
    }

    @Test
    public void alertsAndEndsWithoutNpc25() throws Exception {
        AutoTaskExample.buildWorld();
        // With no NPCs the task raises one alert and ends before any request.
        GameWorld.npcs.removeAllElements();
        new AutoTask(true).start5();
        AutoTaskExample.waitForStop();
        assertEquals(1, GameScreen.alerts.size());
        assertTrue(Client.requests.isEmpty());
    }

    @Test
    public void deathBeforeTheGoalRevivesResumesAndWalksBackToTheDeathPoint() throws Exception {
        AutoTaskExample.buildWorld();
        new AutoTask(true).start5();
        awaitRequest("npcMenu 25 0 0");
        // The server's answer: a task for two monsters of type 42, then the flag the loop waits
        // on.
        Hero.getInstance().tasks.addElement(new MapEntry(42, 2));
        AutoTask.taskAccepted = true;
        awaitRequest("npcMenu 25 0 3");
        AutoTaskExample.arrive();
        awaitRequest("attack 1");
        // x is set before the death, so the loop keeps 110 as the point to walk back to.
        Hero.getInstance().x = 110;
        AutoTaskExample.die();
        awaitRequest("returnToTown");
        // After the revive the hero is in zone 0, so the loop visits the NPC again before leaving.
        CurrentMap.zoneId = 0;
        AutoTaskExample.arrive();
        awaitRequest("npcMenu 25 0 3");
        AutoTaskExample.arrive();
        awaitRequest("changeZone 3");
        new AutoTask(false).start5();
        AutoTaskExample.waitForStop();
        // The three requests right after the revive show the order: NPC menu, walk to the death
        // point, then the zone change.
        int revive = Client.requests.indexOf("returnToTown");
        assertEquals(Arrays.asList("npcMenu 25 0 3", "move 110 100", "changeZone 3"), Client.requests.subList(revive + 1, revive + 4));
    }
}
