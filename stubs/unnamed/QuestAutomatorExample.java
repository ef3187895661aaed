// Example: one daily quest of QuestAutomator in a small world. This class does the game client's
// part: it answers each request the loop sends at once, raising the loop's flags and filling its
// lists directly, as the client's own message code would (this package has no message handler).
package unnamed;

import java.util.Vector;

public class QuestAutomatorExample {
    private static boolean rewarded;

    public static void main(String[] args) throws Exception {
        buildWorld();
        Client.requests = new Vector() {
            public synchronized void addElement(Object request) {
                super.addElement(request);
                reply((String) request);
            }
        };
        new QuestAutomator(true).start();
        waitForStop();
    }

    // the hero at school beside NPC 25, and two monsters of the quest's template in the field
    static void buildWorld() {
        Hero hero = Hero.getInstance();
        hero.level = 20;
        hero.x = 100;
        hero.y = 100;
        hero.tasks.removeAllElements();
        hero.focusedNpc = null;
        hero.targetMob = null;
        hero.currentSkill.rangeX = 100;
        hero.currentSkill.rangeY = 100;
        hero.currentSkill.coolDown = 100;
        // on map 14 the loop looks through monsters of template 42 in order, not at random, and
        // takes only those with id 1, 19 or 27, so every run sends the same requests
        CurrentMap.mapId = 14;
        CurrentMap.zoneId = 3;
        Monster.templates = new Monster.Template[43];
        Monster.templates[42] = new Monster.Template("Wolf");
        GameWorld.npcs.removeAllElements();
        GameWorld.npcs.addElement(new Npc(25, 50, 100));
        GameWorld.mobs.removeAllElements();
        GameWorld.mobs.addElement(new Monster(1, 42, 120, 100));
        GameWorld.mobs.addElement(new Monster(19, 42, 140, 100));
        GameWorld.items.removeAllElements();
        main.alerts.removeAllElements();
        Client.requests = new Vector();
        rewarded = false;
    }

    private static void reply(String request) {
        Hero hero = Hero.getInstance();
        if (request.equals("openNpcMenu 25 0 0")) {
            if (rewarded) {
                System.out.println("  reply switch the loop off");
                new QuestAutomator(false).start();
                return;
            }
            hero.tasks.addElement(new MapEntry(42, 2));
            System.out.println("  reply quest accepted");
            QuestAutomator.received = true;
        } else if (request.equals("openNpcMenu 25 0 3") || request.equals("returnHome") || request.startsWith("changeZone ")) {
            System.out.println("  reply arrived");
            QuestAutomator.arrived = true;
            QuestAutomator.zoneChanged = true;
        } else if (request.startsWith("attack ")) {
            Monster mob = hero.targetMob;
            mob.status = 0;
            ((MapEntry) hero.tasks.elementAt(0)).count++;
            GameWorld.items.addElement(new Drop(100 + mob.id, 16, mob.x + 10, mob.y));
            System.out.println("  reply killed " + mob.id);
            Combat.killedMobs.addElement(mob);
        } else if (request.startsWith("pickItem ")) {
            GameWorld.items.removeElementAt(0);
            System.out.println("  reply picked");
            Combat.pickingUp = false;
        } else if (request.equals("move 0 0")) {
            System.out.println("  reply died");
            die();
        } else if (request.equals("openNpcMenu 25 0 2")) {
            hero.tasks.removeElementAt(0);
            rewarded = true;
            System.out.println("  reply reward handed");
            QuestAutomator.rewardReady = true;
        }
    }

    // the hero dies: the death point goes into the saved-points table, then the loop is told
    static void die() {
        QuestAutomator.pendingActions.clear();
        QuestAutomator.pendingActions.put(new Short(CurrentMap.mapId), new MapTarget(Hero.getInstance().x, Hero.getInstance().y, CurrentMap.zoneId));
        QuestAutomator.died = true;
    }

    // waits until the loop has begun (a request or an alert) and then until it has stopped
    static void waitForStop() throws InterruptedException {
        while (!QuestAutomator.running && Client.requests.isEmpty() && main.alerts.isEmpty()) {
            Thread.sleep(10);
        }
        while (QuestAutomator.running) {
            Thread.sleep(10);
        }
        // lets the loop's thread finish its last tick
        Thread.sleep(100);
    }
}
