// Example: one daily task of AutoTask in a small world. This class does the game client's part:
// it answers each request the loop sends at once by setting the loop's public flags, the killed
// list and the saved-points table, as the game server and the client's message code would.
package app.auto;

import app.auto.main.GameScreen;

import java.util.Vector;

public class AutoTaskExample {
    private static boolean rewarded;

    public static void main(String[] args) throws Exception {
        buildWorld();
        Client.requests = new Vector() {
            public synchronized void addElement(Object request) {
                super.addElement(request);
                reply((String) request);
            }
        };
        new AutoTask(true).start5();
        waitForStop();
    }

    // the hero at school beside NPC 25, and two monsters of the task's template in the field
    static void buildWorld() {
        Hero hero = Hero.getInstance();
        hero.level = 20;
        hero.x = 100;
        hero.y = 100;
        hero.tasks.removeAllElements();
        hero.npcFocus = null;
        hero.monsterFocus = null;
        hero.mySkill.rangeX = 100;
        hero.mySkill.rangeY = 100;
        hero.mySkill.coolDown = 100;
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
        GameScreen.alerts.removeAllElements();
        Client.requests = new Vector();
        AutoTask.cinitclone();
        rewarded = false;
    }

    private static void reply(String request) {
        Hero hero = Hero.getInstance();
        if (request.equals("npcMenu 25 0 0")) {
            if (rewarded) {
                answer("no more tasks today: the player switches the loop off");
                new AutoTask(false).start5();
                return;
            }
            hero.tasks.addElement(new MapEntry(42, 2));
            answer("task accepted");
            AutoTask.taskAccepted = true;
        } else if (request.equals("npcMenu 25 0 3") || request.equals("returnToTown") || request.startsWith("changeZone ")) {
            answer("arrived");
            arrive();
        } else if (request.startsWith("attack ")) {
            Monster monster = hero.monsterFocus;
            monster.status = 0;
            ((MapEntry) hero.tasks.elementAt(0)).count++;
            GameWorld.items.addElement(new Drop(100 + monster.id, 16, monster.x + 10, monster.y));
            answer("monster " + monster.id + " killed");
            Combat.killedMonsters.addElement(monster);
        } else if (request.startsWith("pickItem ")) {
            GameWorld.items.removeElementAt(0);
            answer("picked");
            Combat.picking = false;
        } else if (request.equals("move 0 0")) {
            answer("died");
            die();
        } else if (request.equals("npcMenu 25 0 2")) {
            hero.tasks.removeElementAt(0);
            rewarded = true;
            answer("reward handed");
            AutoTask.rewardReady = true;
        }
    }

    private static void answer(String text) {
        System.out.println("  reply " + text);
    }

    // the hero is in the field, or in the new zone after a zone change
    static void arrive() {
        AutoTask.arrived = true;
        AutoTask.zoneChanged = true;
    }

    // the hero dies where it stands: the death point is kept for the current map
    static void die() {
        AutoTask.savedPoints.clear();
        AutoTask.savedPoints.put(new Short(CurrentMap.mapId), new MapTarget(Hero.getInstance().x, Hero.getInstance().y, CurrentMap.zoneId));
        AutoTask.died = true;
    }

    // waits until the loop has begun (a request or an alert) and then until it has stopped
    static void waitForStop() throws InterruptedException {
        while (!AutoTask.running && Client.requests.isEmpty() && GameScreen.alerts.isEmpty()) {
            Thread.sleep(10);
        }
        while (AutoTask.running) {
            Thread.sleep(10);
        }
        // lets the loop's thread finish its last tick
        Thread.sleep(100);
    }
}
