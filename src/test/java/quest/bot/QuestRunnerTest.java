package quest.bot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import org.junit.Test;

public class QuestRunnerTest {
   /**
    * Index just past the last awaited request. JUnit makes a new instance per test, so it starts
    * at 0 each time.
    */
   private int seen;

   // waits for the next request with this text, after those already seen
   private void awaitRequest(String text) throws InterruptedException {
      // Gives up after about 5000 ms: 1000 polls of 5 ms each.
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
      QuestRunnerExample.main(new String[0]);
      // The exact order of every request in one run. An added, missing or reordered request fails
      // here.
      assertEquals(Arrays.asList("move 50 100", "selectNpcMenu 25 0 0", "selectNpcMenu 25 0 3", "attack 1", "move 130 100", "pickItem 101", "move 50 100",
            "attack 2", "move 150 100", "pickItem 102", "move 50 100", "move 0 0", "revive", "selectNpcMenu 25 0 2", "selectNpcMenu 25 0 0"), Client.requests);
      assertFalse(QuestRunner.running);
   }

   @Test
   public void startsNothingBelowLevel20() {
      QuestRunnerExample.buildWorld();
      Hero.getInstance().level = 19;
      // Level 19 is one below the threshold. The checks run right after start without waiting, so
      // nothing may be sent later either.
      new QuestRunner(true).start();
      assertFalse(QuestRunner.running);
      assertTrue(Client.requests.isEmpty());
   }

   @Test
   public void alertsAndEndsWithoutNpc25() throws Exception {
      QuestRunnerExample.buildWorld();
      GameWorld.npcs.removeAllElements();
      new QuestRunner(true).start();
      QuestRunnerExample.waitForStop();
      assertEquals(1, main.canvas.alerts.size());
      assertTrue(Client.requests.isEmpty());
   }

   @Test
   public void deathBeforeTheGoalRevivesResumesAndWalksBackToTheDeathPoint() throws Exception {
      QuestRunnerExample.buildWorld();
      new QuestRunner(true).start();
      awaitRequest("selectNpcMenu 25 0 0");
      // The test plays the server. It adds the quest entry (target 42, goal 2) and raises the flag
      // a reply would raise.
      Hero.getInstance().quests.addElement(new MapEntry(42, 2));
      QuestRunner.acceptReady = true;
      awaitRequest("selectNpcMenu 25 0 3");
      QuestRunnerExample.arrived();
      awaitRequest("attack 1");
      // Where the hero stands when it dies becomes the point it must walk back to: move 110 100.
      Hero.getInstance().x = 110;
      QuestRunnerExample.died();
      awaitRequest("revive");
      // Zone 0 differs from the zone of the death point, so a changeZone 3 is expected after the
      // walk back.
      CurrentMap.zoneId = 0;
      QuestRunnerExample.arrived();
      awaitRequest("selectNpcMenu 25 0 3");
      QuestRunnerExample.arrived();
      awaitRequest("changeZone 3");
      // A runner built with false switches the loop off.
      new QuestRunner(false).start();
      QuestRunnerExample.waitForStop();
      int revive = Client.requests.indexOf("revive");
      // After revive, the runner must reopen menu option 3, walk to the death point and only then
      // change zone.
      assertEquals(Arrays.asList("selectNpcMenu 25 0 3", "move 110 100", "changeZone 3"), Client.requests.subList(revive + 1, revive + 4));
   }
}
