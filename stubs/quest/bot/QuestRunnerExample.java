// Example: one daily quest of QuestRunner in a small world, then two character entries (Mission).
// This class does the game client's part. The package has no message handler, so each reply to a
// request the loop sends sets at once the loop's public flags, the killed list and the saved-points
// table, as the game server and the client's own message code would.
package quest.bot;

import java.util.Vector;

public class QuestRunnerExample {
   private static boolean rewarded;

   public static void main(String[] args) throws Exception {
      buildWorld();
      Client.requests = new Vector() {
         public synchronized void addElement(Object request) {
            super.addElement(request);
            reply((String) request);
         }
      };
      new QuestRunner(true).start();
      waitForStop();
      showMissions();
   }

   // the hero at school beside NPC 25, and two monsters of the quest's template in the field
   static void buildWorld() {
      Hero hero = Hero.getInstance();
      hero.level = 20;
      hero.x = 100;
      hero.y = 100;
      hero.quests.removeAllElements();
      hero.focusedNpc = null;
      hero.focusedMonster = null;
      hero.skill.rangeX = 100;
      hero.skill.rangeY = 100;
      hero.skill.cooldown = 100;
      // on map 14 the loop looks through monsters of template 42 in order, not at random,
      // so every run sends the same requests
      CurrentMap.mapId = 14;
      CurrentMap.zoneId = 3;
      Monster.templates = new Monster.Template[43];
      Monster.templates[42] = new Monster.Template("Wolf");
      GameWorld.npcs.removeAllElements();
      GameWorld.npcs.addElement(new Npc(25, 50, 100));
      GameWorld.monsters.removeAllElements();
      for (int id = 1; id <= 2; ++id) {
         Monster monster = new Monster(id, 42, 100 + 20 * id, 100);
         monster.kind = 1;
         GameWorld.monsters.addElement(monster);
      }
      GameWorld.items.removeAllElements();
      main.canvas.alerts.removeAllElements();
      Client.requests = new Vector();
      rewarded = false;
   }

   private static void reply(String request) {
      Hero hero = Hero.getInstance();
      if (request.equals("selectNpcMenu 25 0 0")) {
         if (rewarded) {
            // the player switches the loop off when it asks for the next quest
            System.out.println("  reply switched off");
            new QuestRunner(false).start();
            return;
         }
         System.out.println("  reply quest accepted");
         hero.quests.addElement(new MapEntry(42, 2));
         QuestRunner.acceptReady = true;
      } else if (request.equals("selectNpcMenu 25 0 3") || request.equals("revive") || request.startsWith("changeZone ")) {
         arrived();
      } else if (request.startsWith("attack ")) {
         Monster monster = hero.focusedMonster;
         System.out.println("  reply killed " + monster.id);
         monster.status = 0;
         ((MapEntry) hero.quests.elementAt(0)).progress++;
         GameWorld.items.addElement(new Drop(100 + monster.id, 16, monster.x + 10, monster.y));
         Combat.killedMonsters.addElement(monster);
      } else if (request.startsWith("pickItem ")) {
         System.out.println("  reply picked");
         GameWorld.items.removeElementAt(0);
         Combat.picking = false;
      } else if (request.equals("move 0 0")) {
         died();
      } else if (request.equals("selectNpcMenu 25 0 2")) {
         System.out.println("  reply reward");
         hero.quests.removeElementAt(0);
         rewarded = true;
         QuestRunner.rewardReady = true;
      }
   }

   // arrival in the field, at school or in the new zone
   static void arrived() {
      System.out.println("  reply arrived");
      QuestRunner.moveRequested = true;
      QuestRunner.arrived = true;
   }

   // the hero dies where it stands; the point is saved for the walk back
   static void died() {
      System.out.println("  reply died");
      QuestRunner.deathPoints.clear();
      QuestRunner.deathPoints.put(new Short(CurrentMap.mapId), new MapTarget(Hero.getInstance().x, Hero.getInstance().y, CurrentMap.zoneId));
      QuestRunner.interrupted = true;
   }

   // waits until the loop has begun (a request or an alert) and then until it has stopped
   static void waitForStop() throws InterruptedException {
      while (!QuestRunner.running && Client.requests.isEmpty() && main.canvas.alerts.isEmpty()) {
         Thread.sleep(10);
      }
      while (QuestRunner.running) {
         Thread.sleep(10);
      }
      // lets the loop's thread finish its last tick
      Thread.sleep(100);
   }

   // an entry for the hero (id 1) and one for character 7, who comes onto the map later
   private static void showMissions() {
      Hero.getInstance().charId = 1;
      GameWorld.characters.removeAllElements();
      GameWorld.missions.removeAllElements();
      GameWorld.missions.addElement(new Mission(1, (byte) 0, "hero", true));
      GameWorld.missions.addElement(new Mission(7, (byte) 2, "friend", true));
      printMissions("entries");
      Hero friend = new Hero();
      friend.charId = 7;
      GameWorld.characters.addElement(friend);
      Mission.refreshOwners();
      printMissions("after refreshOwners");
      Mission.clearOwner(7);
      printMissions("after clearOwner 7");
   }

   private static void printMissions(String title) {
      System.out.println(title);
      for (int i = 0; i < GameWorld.missions.size(); ++i) {
         Mission mission = (Mission) GameWorld.missions.elementAt(i);
         Hero owner = mission.owner;
         System.out.println("  " + mission.name + " code " + mission.iconId + " owner " + (owner == null ? "none" : owner == Hero.getInstance() ? "hero" : "character " + owner.charId));
      }
   }
}
