/*
 * Checks the automatic quest bot by the requests Client records. There is a full example run, a
 * level check, a missing-NPC alert and a death test. The death test adds a quest entry to the
 * hero, sets questAccepted and calls arrive and die from the example. In this bot the step after a
 * death sends cancelAction and the zone change sends changeMap.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import org.junit.Test;

public class AutoQuestBotTest {
    /**
     * Index after the last matched request, so each wait sees only newer requests.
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
    public void runsTheWholeQuestAndStopsWhenTheNextIsAsked() throws Exception {
        AutoQuestBotExample.main(new String[0]);
        // All 15 requests of one run in order, with cancelAction between the final move and the
        // closing menu choices.
        assertEquals(Arrays.asList("move 50 100", "sendNpc 25 0 0", "sendNpc 25 0 3", "attack 1", "move 130 100", "pickup 101", "move 50 100",
                "attack 2", "move 150 100", "pickup 102", "move 50 100", "move 0 0", "cancelAction", "sendNpc 25 0 2", "sendNpc 25 0 0"), Client.requests);
        assertFalse(AutoQuestBot.running);
    }

    @Test
    public void startsNothingBelowLevel20() {
        AutoQuestBotExample.buildWorld();
        // Level 19 is one short of 20: no loop, no requests.
        Hero.current().level = 19;
        new AutoQuestBot(true).start();
        assertFalse(AutoQuestBot.running);
        assertTrue(Client.requests.isEmpty());
    }

    @Test
    public void alertsAndEndsWithoutNpc25() throws Exception {
        AutoQuestBotExample.buildWorld();
        GameWorld.npcs.removeAllElements();
        new AutoQuestBot(true).start();
        AutoQuestBotExample.waitForStop();
        // One alert in the chat's list, and no request sent.
        assertEquals(1, Main.chat.alerts.size());
        assertTrue(Client.requests.isEmpty());
    }

    @Test
    public void deathBeforeTheGoalRevivesResumesAndWalksBackToTheDeathPoint() throws Exception {
        AutoQuestBotExample.buildWorld();
        new AutoQuestBot(true).start();
        awaitRequest("sendNpc 25 0 0");
        // A quest for two monsters of type 42; questAccepted then lets the bot go on.
        Hero.current().entries.addElement(new MapEntry(42, 2));
        AutoQuestBot.questAccepted = true;
        awaitRequest("sendNpc 25 0 3");
        AutoQuestBotExample.arrive();
        awaitRequest("attack 1");
        // x is set before the death so the bot walks back to 110.
        Hero.current().x = 110;
        AutoQuestBotExample.die();
        awaitRequest("cancelAction");
        // After the death the map id is 0, so the bot heads to the NPC again.
        CurrentMap.currentMapId = 0;
        AutoQuestBotExample.arrive();
        awaitRequest("sendNpc 25 0 3");
        AutoQuestBotExample.arrive();
        awaitRequest("changeMap 3");
        // A bot made with false asks the loop to stop; waitForStop waits for that.
        new AutoQuestBot(false).start();
        AutoQuestBotExample.waitForStop();
        // The three requests after cancelAction: NPC menu, walk to the death point, map change.
        int revive = Client.requests.indexOf("cancelAction");
        assertEquals(Arrays.asList("sendNpc 25 0 3", "move 110 100", "changeMap 3"), Client.requests.subList(revive + 1, revive + 4));
    }
}
