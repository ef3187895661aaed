/*
 * Turns each incoming packet, keyed by a signed opcode byte, into flag changes on Combat,
 * TaskRunner and Navigator, whose loops poll those flags; nothing is sent back. The branches test
 * distinct opcodes, so at most one acts per call. A death packet (-11) stores the hero's position
 * per map id. Opcode 117 reads the remembered lastOpcode to signal a return or an arrival, then
 * zeroes it. Opcode -4 moves a killed monster from pendingEntries into Combat.killedMonsters, and
 * opcode 38 parses a server text while the quest runner is active. cinitclone builds the static
 * state and clears drops it.
 */
package game.autobot;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

public final class PacketRouter {
    /**
     * Maps a Byte monster id to its Monster; it must be non-null whenever a -4 packet arrives with
     * autoFight or the runner on, because size() is called on it.
     */
    public static Hashtable pendingEntries;
    /**
     * Tells the 117 branch which event came before the arrival; zeroing it there keeps a later 117
     * from being read against the same event.
     */
    public static byte lastOpcode;

    public static void handlePacket(byte opcode, byte[] data) {
        ByteArrayInputStream bais;
        DataInputStream dis;

        // Clearing pickingUp ends TaskRunner's pickup wait loop for the current drop.
        if (opcode == -14) {
            Combat.pickingUp = false;
        }
        if (opcode == -24) {
            Combat.pickupFailed = true;
        }
        if (opcode == -26) {
            Combat.bagFull = true;
        }
        if (opcode == -11) {
            TaskRunner.interrupted = true;
            Combat.died = true;
            // Only the first death is stored until deathPointSaved is cleared, so a second death
            // does not overwrite the return target.
            if (Combat.autoReturn && !Combat.deathPointSaved) {
                Combat.deathPoints.clear();
                Combat.deathPoints.put(new Short(CurrentMap.mapId), new MapTarget(Hero.getInstance().x, Hero.getInstance().y, CurrentMap.zoneId));
                Combat.deathPointSaved = true;
            }
            // TaskRunner state 2 reads this entry for the current map id once returnToDeathPoint
            // is set, and walks back to it.
            if (TaskRunner.running) {
                TaskRunner.pendingMoves.clear();
                TaskRunner.pendingMoves.put(new Short(CurrentMap.mapId), new MapTarget(Hero.getInstance().x, Hero.getInstance().y, CurrentMap.zoneId));
            }
        }
        if (opcode == 117) {
            // For example, lastOpcode -9 with autoReturn on and a saved point sets returnReady;
            // lastOpcode 28 instead ends Navigator travel.
            if (Combat.autoReturn && Combat.deathPointSaved && (lastOpcode == -17 || lastOpcode == -9 || lastOpcode == 29)) {
                Combat.returnReady = true;
            } else if (lastOpcode == 28) {
                Navigator.travelling = false;
            }
            // inField releases the waits in TaskRunner states 2, 3 and 4, and moveRequested clears
            // its waitingMove after a zone change.
            if (TaskRunner.running) {
                TaskRunner.inField = true;
                TaskRunner.moveRequested = true;
            }
            lastOpcode = 0;
        }
        // The payload's first byte is the monster id; only ids registered in pendingEntries count
        // as kills, and each is removed so it is counted once.
        if ((Combat.autoFight || TaskRunner.running) && opcode == -4 && pendingEntries.size() > 0) {
            try {
                bais = new ByteArrayInputStream(data);
                dis = new DataInputStream(bais);
                byte monsterId = dis.readByte();
                Byte key = new Byte(monsterId);
                if (pendingEntries.containsKey(key)) {
                    Monster monster = (Monster) pendingEntries.get(key);
                    Combat.killedMonsters.addElement(monster);
                    pendingEntries.remove(key);
                }
            } catch (IOException e) {
            }
        }
        if (TaskRunner.running) {
            if (opcode == 96) {
                TaskRunner.assignmentReady = true;
            }
            if (opcode == 98) {
                TaskRunner.rewardClaimed = true;
            }
            if (opcode == 38) {
                try {
                    bais = new ByteArrayInputStream(data);
                    dis = new DataInputStream(bais);
                    // Only a message whose leading short is 25 is read. Text equal to messages[0]
                    // stops the runner through start() on an inactive instance. Text ending in
                    // messages[2] is expected to carry the daily count between messages[1] and
                    // messages[2]. A non-numeric piece leaves questCount unchanged.
                    if (dis.readShort() == 25) {
                        String text = dis.readUTF();
                        if (text.equals(TaskRunner.messages[0])) {
                            new TaskRunner(false).start();
                            return;
                        }
                        if (text.endsWith(TaskRunner.messages[2])) {
                            String[] parts = Walker.split(text, TaskRunner.messages[2]);
                            String[] countParts = Walker.split(parts[0], TaskRunner.messages[1]);
                            try {
                                TaskRunner.questCount = Integer.parseInt(countParts[1]);
                            } catch (NumberFormatException e) {
                            }
                        }
                    }
                } catch (IOException e) {
                }
            }
        }
    }

    static {
        // The static initializer runs cinitclone, so pendingEntries exists before the first
        // handlePacket call.
        Static.regClass(60);
        cinitclone();
    }

    /**
     * After this, cinitclone must run again before a -4 packet is handled with autoFight or the
     * runner on.
     */
    public static void clears() {
        lastOpcode = 0;
        pendingEntries = null;
    }

    public static void cinitclone() {
        lastOpcode = 0;
        pendingEntries = new Hashtable();
    }
}
