// Example: one daily quest of AutoQuestBot in a small world. This class does the game client's
// part: it answers each request the loop sends at once, setting the loop's flags, the killed list
// and the saved-points table directly, as the client's own message code would.
package game;

import java.util.Vector;

public class AutoQuestBotExample {
    private static boolean rewarded;

    public static void main(String[] args) throws Exception {
        buildWorld();
        Client.requests = new Vector() {
            public synchronized void addElement(Object request) {
                super.addElement(request);
                reply((String) request);
            }
        };
        new AutoQuestBot(true).start();
        waitForStop();
    }

    // the hero at school beside NPC 25, and two monsters of the quest's template in the field
    static void buildWorld() {
        Hero hero = Hero.current();
        hero.level = 20;
        hero.x = 100;
        hero.y = 100;
        hero.entries.removeAllElements();
        hero.targetNpc = null;
        hero.targetMonster = null;
        hero.attack.rangeX = 100;
        hero.attack.rangeY = 100;
        hero.attack.cooldown = 100;
        // on map 14 the loop looks through monsters of template 42 in order, not at random,
        // so every run sends the same requests
        CurrentMap.mapKey = 14;
        CurrentMap.currentMapId = 3;
        Monster.templates = new Monster.Template[43];
        Monster.templates[42] = new Monster.Template("Wolf");
        GameWorld.npcs.removeAllElements();
        GameWorld.npcs.addElement(new Npc(25, 50, 100));
        GameWorld.monsters.removeAllElements();
        for (int id = 1; id <= 2; ++id) {
            Monster monster = new Monster(id, 42, 100 + 20 * id, 100);
            monster.type = 1;
            GameWorld.monsters.addElement(monster);
        }
        GameWorld.drops.removeAllElements();
        Main.chat.alerts.removeAllElements();
        Client.requests = new Vector();
        rewarded = false;
    }

    private static void reply(String request) {
        Hero hero = Hero.current();
        if (request.equals("sendNpc 25 0 0")) {
            if (rewarded) {
                System.out.println("  reply: no more quests today, the player switches the loop off");
                new AutoQuestBot(false).start();
                return;
            }
            hero.entries.addElement(new MapEntry(42, 2));
            System.out.println("  reply: quest accepted");
            AutoQuestBot.questAccepted = true;
        } else if (request.equals("sendNpc 25 0 3") || request.equals("cancelAction") || request.startsWith("changeMap ")) {
            System.out.println("  reply: arrived");
            arrive();
        } else if (request.startsWith("attack ")) {
            Monster monster = hero.targetMonster;
            monster.state = 0;
            ((MapEntry) hero.entries.elementAt(0)).count++;
            GameWorld.drops.addElement(new Drop(100 + monster.id, 16, monster.x + 10, monster.y));
            System.out.println("  reply: monster " + monster.id + " killed");
            Combat.killedMonsters.addElement(monster);
        } else if (request.startsWith("pickup ")) {
            GameWorld.drops.removeElementAt(0);
            System.out.println("  reply: picked up");
            Combat.busy = false;
        } else if (request.equals("move 0 0")) {
            System.out.println("  reply: the hero died");
            die();
        } else if (request.equals("sendNpc 25 0 2")) {
            hero.entries.removeElementAt(0);
            rewarded = true;
            System.out.println("  reply: reward handed");
            AutoQuestBot.rewardReceived = true;
        }
    }

    // arrival in the field, at school, or on another map: the map change is confirmed too
    static void arrive() {
        AutoQuestBot.mapChanged = true;
        AutoQuestBot.returned = true;
    }

    // the death point is saved under the current map before the loop learns of the death
    static void die() {
        AutoQuestBot.mapTargets.put(new Short(CurrentMap.mapKey), new MapTarget(Hero.current().x, Hero.current().y, CurrentMap.currentMapId));
        AutoQuestBot.died = true;
    }

    // waits until the loop has begun (a request or an alert) and then until it has stopped
    static void waitForStop() throws InterruptedException {
        while (!AutoQuestBot.running && Client.requests.isEmpty() && Main.chat.alerts.isEmpty()) {
            Thread.sleep(10);
        }
        while (AutoQuestBot.running) {
            Thread.sleep(10);
        }
        // lets the loop's thread finish its last tick
        Thread.sleep(100);
    }
}
