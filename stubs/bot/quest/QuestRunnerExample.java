// Example: one daily quest of QuestRunner in a small world. This class does the game client's part:
// it answers each request the loop sends at once, by setting the loop's public flags, the killed
// list and the saved-points table, as the client's own message code would.
package bot.quest;

import java.util.Vector;

public class QuestRunnerExample {
    private static boolean rewarded;

    public static void main(String[] args) throws Exception {
        buildWorld();
        PacketSender.requests = new Vector() {
            public synchronized void addElement(Object request) {
                super.addElement(request);
                reply((String) request);
            }
        };
        new QuestRunner(true).start3();
        waitForStop();
    }

    // the player at school beside NPC 25, and two monsters of the quest's template in the field
    static void buildWorld() {
        Player player = Player.getInstance();
        player.level = 20;
        player.x = 100;
        player.y = 100;
        player.questTargets.removeAllElements();
        player.questNpc = null;
        player.targetMonster = null;
        player.skill.rangeX = 100;
        player.skill.rangeY = 100;
        player.skill.cooldown = 100;
        // on map 14 the loop looks through monsters of template 42 in order, not at random,
        // so every run sends the same requests
        MapState.currentMap = 14;
        MapState.currentZone = 3;
        Monster.templates = new Monster.Template[43];
        Monster.templates[42] = new Monster.Template("Wolf");
        WorldState.npcs.removeAllElements();
        WorldState.npcs.addElement(new Npc(25, 50, 100));
        WorldState.monsters.removeAllElements();
        for (int id = 1; id <= 2; ++id) {
            Monster monster = new Monster(id, 42, 100 + 20 * id, 100);
            monster.kind = 1;
            WorldState.monsters.addElement(monster);
        }
        WorldState.groundItems.removeAllElements();
        bot.quest.main.Console.messages.removeAllElements();
        PacketSender.requests = new Vector();
        rewarded = false;
    }

    private static void reply(String request) {
        Player player = Player.getInstance();
        if (request.equals("sendNpcMenu 25 0 0")) {
            if (rewarded) {
                System.out.println("  reply switch the loop off");
                new QuestRunner(false).start3();
                return;
            }
            player.questTargets.addElement(new QuestTarget(42, 2));
            System.out.println("  reply quest accepted");
            QuestRunner.questReceived = true;
        } else if (request.equals("sendNpcMenu 25 0 3") || request.equals("requestRevive") || request.startsWith("changeZone ")) {
            System.out.println("  reply arrived");
            QuestRunner.arrived = true;
            QuestRunner.moveDone = true;
        } else if (request.startsWith("attack ")) {
            Monster monster = player.targetMonster;
            monster.status = 0;
            ((QuestTarget) player.questTargets.elementAt(0)).count++;
            WorldState.groundItems.addElement(new GroundItem(100 + monster.id, 16, monster.x + 10, monster.y));
            System.out.println("  reply monster " + monster.id + " killed");
            AutoAttack.killedMonsters.addElement(monster);
        } else if (request.startsWith("pickItem ")) {
            WorldState.groundItems.removeElementAt(0);
            System.out.println("  reply picked");
            AutoAttack.picking = false;
        } else if (request.equals("move 0 0")) {
            System.out.println("  reply died");
            died();
        } else if (request.equals("sendNpcMenu 25 0 2")) {
            player.questTargets.removeElementAt(0);
            rewarded = true;
            System.out.println("  reply reward handed");
            QuestRunner.rewardReady = true;
        }
    }

    // the player dies: the game keeps the death point and raises the loop's flag
    static void died() {
        QuestRunner.pendingMoves.clear();
        QuestRunner.pendingMoves.put(new Short(MapState.currentMap), new PendingMove(Player.getInstance().x, Player.getInstance().y, MapState.currentZone));
        QuestRunner.interrupted = true;
    }

    // waits until the loop has begun (a request or a message) and then until it has stopped
    static void waitForStop() throws InterruptedException {
        while (!QuestRunner.running && PacketSender.requests.isEmpty() && bot.quest.main.Console.messages.isEmpty()) {
            Thread.sleep(10);
        }
        while (QuestRunner.running) {
            Thread.sleep(10);
        }
        // lets the loop's thread finish its last tick
        Thread.sleep(100);
    }
}
