/*
 * Checks the quest loop by the requests PacketSender records. There is one full example run
 * compared whole, a level check, a missing-NPC alert and a death in the field. The death test
 * plays the game's side itself: it adds a quest target, sets questReceived and calls arrive and
 * died. It waits for each request before raising the next event, so the loop and the test stay in
 * step.
 */
package bot.quest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import org.junit.Test;

import bot.quest.main.Console;

public class QuestRunnerTest {
    /**
     * Index after the last matched request, so repeated texts are matched one after another.
     */
    private int seen;

    // waits for the next request with this text, after those already seen
    private void awaitRequest(String text) throws InterruptedException {
        // Polls every 5 ms for up to 5000 ms before failing with the list so far.
        for (int waited = 0; waited < 5000; waited += 5) {
            for (int i = seen; i < PacketSender.requests.size(); ++i) {
                if (PacketSender.requests.elementAt(i).equals(text)) {
                    seen = i + 1;
                    return;
                }
            }
            Thread.sleep(5);
        }
        throw new AssertionError("no request " + text + " in " + PacketSender.requests);
    }

    // what the game does on arrival in the field, at school or in another zone
    private static void arrive() {
        // Both flags are set, so one call serves whichever flag the loop is waiting on.
        QuestRunner.arrived = true;
        QuestRunner.moveDone = true;
    }

    @Test
    public void runsTheWholeQuestAndStopsWhenTheNextIsAskedFor() throws Exception {
        QuestRunnerExample.main(new String[0]);
        // The same 15 requests as a full run, in order; each attack is followed by a move and a
        // pickItem.
        assertEquals(Arrays.asList("move 50 100", "sendNpcMenu 25 0 0", "sendNpcMenu 25 0 3", "attack 1", "move 130 100", "pickItem 101", "move 50 100",
                "attack 2", "move 150 100", "pickItem 102", "move 50 100", "move 0 0", "requestRevive", "sendNpcMenu 25 0 2", "sendNpcMenu 25 0 0"), PacketSender.requests);
        assertFalse(QuestRunner.running);
    }

    @Test
    public void startsNothingBelowLevel20() {
        QuestRunnerExample.buildWorld();
        Player.getInstance().level = 19;
        // start3 checks the level before anything else; 19 is one short of 20.
        new QuestRunner(true).start3();
        assertFalse(QuestRunner.running);
        assertTrue(PacketSender.requests.isEmpty());
    }

    @Test
    public void alertsAndEndsWithoutNpc25() throws Exception {
        QuestRunnerExample.buildWorld();
        // An empty NPC list gives one console message and no requests.
        WorldState.npcs.removeAllElements();
        new QuestRunner(true).start3();
        QuestRunnerExample.waitForStop();
        assertEquals(1, Console.messages.size());
        assertTrue(PacketSender.requests.isEmpty());
    }

    @Test
    public void deathBeforeTheGoalRevivesResumesAndWalksBackToTheDeathPoint() throws Exception {
        QuestRunnerExample.buildWorld();
        new QuestRunner(true).start3();
        awaitRequest("sendNpcMenu 25 0 0");
        // A quest for two monsters of type 42, then the flag that tells the loop it arrived.
        Player.getInstance().questTargets.addElement(new QuestTarget(42, 2));
        QuestRunner.questReceived = true;
        awaitRequest("sendNpcMenu 25 0 3");
        arrive();
        awaitRequest("attack 1");
        // The death position is x 110, y 100, as the later move 110 100 shows.
        Player.getInstance().x = 110;
        QuestRunnerExample.died();
        awaitRequest("requestRevive");
        // Zone 0 after the revive makes the runner return to the NPC before walking out.
        MapState.currentZone = 0;
        arrive();
        awaitRequest("sendNpcMenu 25 0 3");
        arrive();
        awaitRequest("changeZone 3");
        // A runner made with false asks the loop to end; waitForStop waits for it.
        new QuestRunner(false).start3();
        QuestRunnerExample.waitForStop();
        // Checks the three requests after the revive: NPC menu, walk back, zone change.
        int revive = PacketSender.requests.indexOf("requestRevive");
        assertEquals(Arrays.asList("sendNpcMenu 25 0 3", "move 110 100", "changeZone 3"), PacketSender.requests.subList(revive + 1, revive + 4));
    }
}
