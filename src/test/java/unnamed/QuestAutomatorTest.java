package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import org.junit.Test;

public class QuestAutomatorTest {
    /**
     * Index just past the last awaited request. Each test gets a new instance, so it starts at 0.
     */
    private int seen;

    // waits for the next request with this text, after those already seen
    private void awaitRequest(String text) throws InterruptedException {
        // Gives up after about 5000 ms of 5 ms polls.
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
        QuestAutomatorExample.main(new String[0]);
        // Every request of one full run, in order. The second kill uses monster 19 and drop 119.
        assertEquals(Arrays.asList("move 50 100", "openNpcMenu 25 0 0", "openNpcMenu 25 0 3", "attack 1", "move 130 100", "pickItem 101", "move 50 100",
                "attack 19", "move 150 100", "pickItem 119", "move 50 100", "move 0 0", "returnHome", "openNpcMenu 25 0 2", "openNpcMenu 25 0 0"), Client.requests);
        assertFalse(QuestAutomator.running);
    }

    @Test
    public void startsNothingBelowLevel20() {
        QuestAutomatorExample.buildWorld();
        Hero.getInstance().level = 19;
        // Level 19 is one below 20. The checks run at once, so the refusal must come before
        // anything is sent.
        new QuestAutomator(true).start();
        assertFalse(QuestAutomator.running);
        assertTrue(Client.requests.isEmpty());
    }

    @Test
    public void alertsAndEndsWithoutNpc25() throws Exception {
        QuestAutomatorExample.buildWorld();
        // With no NPCs at all there is no NPC 25 to talk to. One alert and no request are
        // expected.
        GameWorld.npcs.removeAllElements();
        new QuestAutomator(true).start();
        QuestAutomatorExample.waitForStop();
        assertEquals(1, main.alerts.size());
        assertTrue(Client.requests.isEmpty());
    }

    @Test
    public void deathBeforeTheGoalRevivesResumesAndWalksBackToTheDeathPoint() throws Exception {
        QuestAutomatorExample.buildWorld();
        new QuestAutomator(true).start();
        awaitRequest("openNpcMenu 25 0 0");
        // Stands in for the server's reply to the accept menu: a task for template 42 with a goal
        // of 2.
        Hero.getInstance().tasks.addElement(new MapEntry(42, 2));
        QuestAutomator.received = true;
        awaitRequest("openNpcMenu 25 0 3");
        QuestAutomator.arrived = true;
        awaitRequest("attack 1");
        // The death point is taken from here, hence the later move 110 100.
        Hero.getInstance().x = 110;
        QuestAutomatorExample.die();
        awaitRequest("returnHome");
        // Returning home lands in zone 0, not the death point's zone, so changeZone 3 must follow.
        CurrentMap.zoneId = 0;
        // Each arrival is signalled by setting the flag by hand, as the game's reply would.
        QuestAutomator.arrived = true;
        awaitRequest("openNpcMenu 25 0 3");
        QuestAutomator.arrived = true;
        awaitRequest("changeZone 3");
        new QuestAutomator(false).start();
        QuestAutomatorExample.waitForStop();
        int returnHome = Client.requests.indexOf("returnHome");
        // After returnHome: menu option 3, then the walk to the death point, then the zone change,
        // in that order.
        assertEquals(Arrays.asList("openNpcMenu 25 0 3", "move 110 100", "changeZone 3"), Client.requests.subList(returnHome + 1, returnHome + 4));
    }
}
