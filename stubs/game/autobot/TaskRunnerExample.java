// Example: one daily quest of TaskRunner in a small world. This class does the game client's part:
// it answers each request the loop sends at once, through PacketRouter.handlePacket, as the game
// server and the client's message code would.
package game.autobot;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public class TaskRunnerExample {
    private static boolean rewarded;

    public static void main(String[] args) throws Exception {
        buildWorld();
        Client.requests = new Vector() {
            public synchronized void addElement(Object request) {
                super.addElement(request);
                reply((String) request);
            }
        };
        new TaskRunner(true).start();
        waitForStop();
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
        hero.currentSkill.rangeX = 100;
        hero.currentSkill.rangeY = 100;
        hero.currentSkill.cooldown = 100;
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
            monster.spawnGroup = 1;
            GameWorld.monsters.addElement(monster);
        }
        GameWorld.items.removeAllElements();
        game.main.screen.alerts.removeAllElements();
        Client.requests = new Vector();
        PacketRouter.cinitclone();
        rewarded = false;
    }

    private static void reply(String request) {
        Hero hero = Hero.getInstance();
        if (request.equals("npcMenu 25 0 0")) {
            if (rewarded) {
                answer(38, npcText(TaskRunner.messages[0]));
                return;
            }
            hero.quests.addElement(new MapEntry(42, 2));
            answer(96, null);
        } else if (request.equals("npcMenu 25 0 3") || request.equals("respawn") || request.startsWith("changeZone ")) {
            answer(117, null);
        } else if (request.startsWith("attack ")) {
            Monster monster = hero.focusedMonster;
            monster.status = 0;
            ((MapEntry) hero.quests.elementAt(0)).progress++;
            GameWorld.items.addElement(new Drop(100 + monster.id, 16, monster.x + 10, monster.y));
            answer(-4, new byte[]{(byte) monster.id});
        } else if (request.startsWith("pickItem ")) {
            GameWorld.items.removeElementAt(0);
            answer(-14, null);
        } else if (request.equals("move 0 0")) {
            answer(-11, null);
        } else if (request.equals("npcMenu 25 0 2")) {
            hero.quests.removeElementAt(0);
            rewarded = true;
            answer(98, null);
        }
    }

    private static void answer(int opcode, byte[] data) {
        System.out.println("  reply " + opcode);
        PacketRouter.handlePacket((byte) opcode, data);
    }

    // an NPC's text message (opcode 38): the NPC's template id, then the text
    static byte[] npcText(String text) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeShort(25);
            out.writeUTF(text);
        } catch (IOException e) {
        }
        return bytes.toByteArray();
    }

    // waits until the loop has begun (a request or an alert) and then until it has stopped
    static void waitForStop() throws InterruptedException {
        while (!TaskRunner.running && Client.requests.isEmpty() && game.main.screen.alerts.isEmpty()) {
            Thread.sleep(10);
        }
        while (TaskRunner.running) {
            Thread.sleep(10);
        }
        // lets the loop's thread finish its last tick
        Thread.sleep(100);
    }
}
