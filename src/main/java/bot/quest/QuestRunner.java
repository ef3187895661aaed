/*
 * Runs a repeating daily-quest loop on a background thread. start3 resets the shared static flags,
 * switches off every AutoAttack mode and the Navigator, and launches run, which ticks about every
 * 50 ms. Each tick copies the active quest target into monsterTemplateId, killed and killTotal,
 * then advances a state machine: state 1 talks to NPC template 25, states 6 and 5 wait for the
 * quest or the reward, state 2 hunts and loots, and states 3 and 4 recover after an interruption.
 * This class only ever clears questReceived, arrived, rewardReady, interrupted and moveDone, so
 * each wait depends on other code setting them true. A wait with no progress ends the loop after
 * 10 s.
 */
package bot.quest;

import java.util.Hashtable;

import bot.quest.main.Console;

public final class QuestRunner implements Runnable {

    /**
     * When false, start3 sets state -1 instead of starting, and the default branch treats -1 as a
     * stop.
     */
    private final boolean enabled;
    /**
     * running is both the loop condition and the stop switch: clearing it ends run after the
     * current tick. arrived is the arrival signal that states 2, 3 and 4 wait on.
     */
    public static boolean running = false, questReceived = false, arrived = false;
    // the loop's thread: one left from an earlier start ends at its next tick
    private static Thread worker;
    /**
     * A true interrupted in state 2 sends a revive request and moves to state 3 or 4. Both of
     * those states clear it again on arrival.
     */
    public static boolean killsDone = false, rewardReady = false, interrupted = false;
    /**
     * When above zero, it is shown in the chat progress prefix as a count out of 20. This class
     * only ever resets it.
     */
    public static int questCount = 0;
    public static String[] messages;
    /**
     * Keys are Short map ids and values are PendingMove entries holding x, y and zone. Lookups
     * must also use a Short, because a Hashtable key compares by equals and an Integer with the
     * same value would not match.
     */
    public static Hashtable pendingMoves;
    public static boolean moveDone = false;
    /**
     * Set when a zone change is sent. While it is true, state 2 only waits for moveDone.
     */
    private static boolean moveIssued = false;

    /**
     * Values: 1 find the NPC, 2 work on the quest, 3 reward route, 4 revive route, 5 wait for the
     * reward, 6 wait for the quest. Any other value, including the 0 set by clears, stops the loop
     * on the next tick.
     */
    private static int state;
    /**
     * -1 means no quest is held. Each tick it is refreshed from the first quest target whose
     * status is 0 or 3.
     */
    private static int monsterTemplateId = -1;
    /**
     * Comparing killed == killTotal decides whether the reward is due. If no target matches on a
     * tick, both keep their previous values.
     */
    private static int killed = 0, killTotal = 0;
    /**
     * Start time for the 10 s limits. Every move into a waiting state resets it.
     */
    private static long stateStartTime;
    /**
     * Time of the last attack, used to space attacks by the skill cooldown.
     */
    private static long lastActionTime = 0;
    /**
     * Set only when a revive happens before the kills are done. State 2 then consumes it once to
     * walk back to the saved spot.
     */
    private static boolean walkBackPending = false;
    /**
     * Position in the zone list from indexRange. It wraps to 0 when it reaches the end.
     */
    private static int cycleIndex;

    /**
     * Resets the shared fields to their starting values and builds a new messages array and
     * pendingMoves table. state is left unchanged. The static block calls it, so pendingMoves
     * exists before start3 calls clear on it.
     */
    public static void cinitclone() {
        running = false; monsterTemplateId = -1; killed = 0; killTotal = 0;
        questReceived = false; arrived = false; killsDone = false;
        rewardReady = false; interrupted = false; walkBackPending = false;
        questCount = 0; lastActionTime = 0;
        messages = new String[] {
            "Hôm nay con đã làm hết nhiệm vụ ta giao. Hãy quay lại vào ngày hôm sau.",
            "Đây là lần nhận nhiệm vụ thứ ", " trong ngày hôm nay. Mỗi ngày được nhận tối đa 20 lần con nhé."
        };
        cycleIndex = 0; moveIssued = false; moveDone = false;
        pendingMoves = new Hashtable();
    }

    public QuestRunner(boolean enabled) {
        this.enabled = enabled;
    }

    public final void start3() {
        // A disabled runner also stops a loop that is already running, because state -1 hits the
        // default branch.
        if (!this.enabled) { running = false; state = -1; return; }
        // A second call while a loop is running returns without touching the live loop.
        if (running) return;
        // Below level 20 the call returns with nothing changed, and running stays false.
        if (WorldState.myCharacter.level < 20) return;

        rewardReady = false; questReceived = false; interrupted = false;
        killsDone = false; arrived = false; monsterTemplateId = -1;
        killed = 0; killTotal = 0; questCount = 0; lastActionTime = 0;
        cycleIndex = 0;
        walkBackPending = false; moveDone = false; moveIssued = false;
        // clear keeps the same table object, so pendingMoves must not be null here. After clears
        // has run, cinitclone has to run again first.
        pendingMoves.clear();
        if (AutoAttack.attackEnabled) AutoAttack.setAttackEnabled(false);
        if (AutoAttack.buffEnabled) AutoAttack.setBuffEnabled(false);
        if (AutoAttack.pickEnabled) AutoAttack.setPickEnabled(false);
        if (AutoAttack.followEnabled) AutoAttack.setFollowEnabled(false);
        if (Navigator.active) Navigator.active = false;
        AutoAttack.reset();
        Navigator.reset();
        Navigator.clearRoute();
        // state, the timer and running are set before the thread starts, so the first tick already
        // sees state 1.
        state = 1;
        stateStartTime = System.currentTimeMillis();
        running = true;
        // worker is replaced before start. A thread left from an earlier start fails the identity
        // check in run and exits.
        worker = new Thread(this);
        worker.start();
    }

    public final void run() {
        // reportedKills and ticks are local to this thread, so a new start begins its progress
        // reports from zero.
        int reportedKills = 0, ticks = 0;

        while (running && worker == Thread.currentThread()) {
            // Only the first target with status 0 or 3 is used, because of the break below.
            for (int i = 0; i < Player.getInstance().questTargets.size(); ++i) {
                QuestTarget target = (QuestTarget) Player.getInstance().questTargets.elementAt(i);
                if (target != null && (target.status == 0 || target.status == 3)) {
                    monsterTemplateId = target.monsterId;
                    killed = target.count;
                    killTotal = target.required;
                    // report progress in chat at most every 100 ticks
                    if (ticks >= 100 && killed > reportedKills) {
                        // Example: with ticks at 100, killed 7 and reportedKills 4, one chat line
                        // is sent, ticks goes to 0 and reportedKills to 7. The next report needs
                        // another 100 ticks and a higher kill count. Monster.templates is indexed
                        // by monsterTemplateId, which this branch has just set from the target.
                        PacketSender.getInstance().sendChat("[" + (questCount > 0 ? "nhiệm vụ " + questCount + "/20" : "helperbot auto") + "] tiêu diệt " + Monster.templates[monsterTemplateId].name + " " + killed + "/" + killTotal);
                        ticks = 0;
                        reportedKills = killed;
                    }
                    break;
                }
            }

            switch (state) {
                default:
                    running = false;
                    break;

                case 1: // find the quest NPC
                    // An existing questNpc is reused only if it has template 25. Otherwise the
                    // first matching NPC on the map is walked to and stored.
                    if (Player.getInstance().questNpc == null || Player.getInstance().questNpc.template.id != 25)
                        for (int i = 0; i < WorldState.npcs.size(); ++i) {
                            Npc npc = (Npc) WorldState.npcs.elementAt(i);
                            if (npc != null && npc.template != null && npc.template.id == 25) {
                                Walker.moveTo(npc.x, npc.y);
                                Player.getInstance().questNpc = npc;
                                break;
                            }
                        }
                    if (Player.getInstance().questNpc != null && Player.getInstance().questNpc.template.id == 25) {
                        // monsterTemplateId other than -1 means a quest is already held. Full kills lead to
                        // the reward request (option 2, state 5), partial kills to option 3 and
                        // state 2, and no quest to option 0 and state 6.
                        if (monsterTemplateId != -1) {
                            if (killed == killTotal) {
                                // rewardReady is cleared before the request, so only a signal that
                                // arrives after it lets state 5 finish.
                                rewardReady = false;
                                stateStartTime = System.currentTimeMillis();
                                PacketSender.getInstance().sendNpcMenu(25, 0, 2);
                                state = 5;
                            } else {
                                arrived = false; killsDone = false;
                                stateStartTime = System.currentTimeMillis();
                                PacketSender.getInstance().sendNpcMenu(25, 0, 3);
                                state = 2;
                            }
                        } else {
                            // Cleared before asking, so state 6 waits for a fresh confirmation.
                            questReceived = false;
                            stateStartTime = System.currentTimeMillis();
                            PacketSender.getInstance().sendNpcMenu(25, 0, 0);
                            state = 6;
                        }
                    } else {
                        // No NPC with template 25 on this map: a message is shown and the loop
                        // stops.
                        Console.showMessage("Bạn cần phải đến trường bất kỳ để làm NV hàng ngày!");
                        running = false;
                    }
                    break;

                case 2: // working on quest
                    // Until arrived turns true this state only waits, and it gives up after 10
                    // s.
                    if (arrived) {
                        // moveIssued blocks new moves and zone changes after one is sent. It
                        // clears only once moveDone is set, so the next tick can act again.
                        if (moveDone) moveIssued = false;
                        if (!moveIssued) {
                            // This is a one-shot return trip after a revive: walkBackPending is set
                            // only when the character was interrupted before the kills were done.
                            // It is cleared even when no zone change was needed.
                            if (!interrupted && walkBackPending && pendingMoves.containsKey(new Short(MapState.currentMap))) {
                                // Looks up the same Short key that containsKey just checked, so mv
                                // is not null here.
                                PendingMove mv = (PendingMove) pendingMoves.get(new Short(MapState.currentMap));
                                ThreadUtil.sleep(250L);
                                Walker.moveTo(mv.x, mv.y);
                                // A zone change is sent only when the zone differs. Otherwise
                                // moveIssued stays false and the next tick goes on normally.
                                if (MapState.currentZone != mv.zone) {
                                    moveDone = false;
                                    moveIssued = true;
                                    Navigator.changeZone(mv.zone);
                                }
                                walkBackPending = false;
                            } else {
                                // Looting runs only after AutoAttack has recorded killed monsters,
                                // and never while interrupted.
                                if (!interrupted && AutoAttack.killedMonsters.size() > 0) {
                                    // Switches to quest-only pickup by turning the other pick
                                    // modes off.
                                    if (!Player.autoPickQuest) { Player.autoPickQuest = true; Player.autoPickAll = false; Player.autoPickGold = false; Player.autoPickEquip = false; }
                                    int startX = Player.getInstance().x;
                                    int startY = Player.getInstance().y;
                                    boolean movedAway = false;
                                    ItemList nearbyItems = new ItemList();
                                    int idx;
                                    for (idx = 0; idx < WorldState.groundItems.size(); ++idx) {
                                        GroundItem item;
                                        // An item is collected if it is not skipped, has type 16,
                                        // 17 or 19, and lies within 80 on both axes of any killed
                                        // monster. Example: a corpse at (100,200) and an item at
                                        // (170,260) give dx 70 and dy 60, so the item is added.
                                        // The inner break adds each item only once.
                                        if ((item = (GroundItem) WorldState.groundItems.elementAt(idx)) != null && !item.skipped && (item.template.type == 16 || item.template.type == 17 || item.template.type == 19)) {
                                            for (int k = 0; k < AutoAttack.killedMonsters.size(); ++k) {
                                                Monster dead = (Monster) AutoAttack.killedMonsters.elementAt(k);
                                                int dx = Math.abs(dead.x - item.x);
                                                int dy = Math.abs(dead.y - item.y);
                                                if (dx <= 80 && dy <= 80) {
                                                    nearbyItems.addElement(item);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    if (nearbyItems.size() > 0) {
                                        for (idx = 0; idx < nearbyItems.size(); ++idx) {
                                            GroundItem item = (GroundItem) nearbyItems.elementAt(idx);
                                            int dx = Math.abs(Player.getInstance().x - item.x);
                                            int dy = Math.abs(Player.getInstance().y - item.y);
                                            // Walks only when the item is more than 35 away on
                                            // either axis. movedAway records the walk so the
                                            // return trip below happens.
                                            if (dx > 35 || dy > 35) { Walker.moveTo(item.x, item.y); movedAway = true; }
                                            // pickFailed is cleared so an earlier failure cannot
                                            // end this pickup. The loop below runs until other
                                            // code clears picking.
                                            AutoAttack.picking = true; AutoAttack.pickFailed = false;
                                            PacketSender.getInstance().pickItem(item.id);
                                            // Polls every 100 ms and resends the pick request on
                                            // tries 0, 5, 10 and so on. It gives up at tries 31,
                                            // after about 3 s. It also stops on a full bag for a
                                            // non-stackable item that is not type 19, on a
                                            // failure, or when shouldStopPicking says so. A marked
                                            // item is then left out of later scans.
                                            for (int tries = 0; AutoAttack.picking; ++tries) {
                                                if (AutoAttack.bagFull && !item.template.stackable && item.template.type != 19 || AutoAttack.pickFailed || AutoAttack.shouldStopPicking() || tries > 30) {
                                                    item.skipped = true; break;
                                                }
                                                if (tries % 5 == 0) { item.skipped = false; PacketSender.getInstance().pickItem(item.id); }
                                                ThreadUtil.sleep(100L);
                                            }
                                            // Waits 500 ms between pickups, but not after the last
                                            // one.
                                            if (nearbyItems.size() - 1 > idx) ThreadUtil.sleep(500L);
                                        }
                                    }
                                    // Emptying the list keeps the same corpses from being looted
                                    // again on the next tick.
                                    if (AutoAttack.killedMonsters.size() > 0) AutoAttack.killedMonsters.removeAllElements();
                                    // Goes back to the spot where looting began only if a walk was
                                    // made.
                                    if (movedAway) { ThreadUtil.sleep(250L); Walker.moveTo(startX, startY); }
                                }
                                if (interrupted) {
                                    // arrived is cleared and the timer reset so states 3 and 4
                                    // wait for a fresh arrival.
                                    arrived = false; stateStartTime = System.currentTimeMillis();
                                    PacketSender.getInstance().requestRevive();
                                    // With the kills done, the reward route (state 3) runs.
                                    // Otherwise state 4 runs, and walkBackPending sends the character
                                    // back to the saved spot once the quest area is reached.
                                    if (killsDone) state = 3; else { walkBackPending = true; state = 4; }
                                } else {
                                    if (killed == killTotal) {
                                        // The state stays at 2 here. The move to state 3 happens
                                        // only through the interrupted branch above, which then
                                        // sees killsDone.
                                        killsDone = true; Walker.moveTo(0, 0);
                                    } else {
                                        // The current target is kept only if it exists, has a
                                        // status other than 0 or 1, matches the quest template and
                                        // has eliteType 0. Otherwise a new target is searched for.
                                        if (Player.getInstance().targetMonster == null || Player.getInstance().targetMonster.status == 1 || Player.getInstance().targetMonster.status == 0 || Player.getInstance().targetMonster.templateId != monsterTemplateId || Player.getInstance().targetMonster.eliteType != 0) {
                                            if (WorldState.monsters.size() > 0) {
                                                boolean found = false;
                                                // on map 14 with monster 42 the list is scanned in order and only kinds 1, 19 and 27 count
                                                boolean randomPick = !(MapState.currentMap == 14 && monsterTemplateId == 42);
                                                // Random start point for the scan. The modulo below
                                                // keeps each index inside the list.
                                                int randomStart = RandomUtil.random(WorldState.monsters.size() - 1);
                                                for (int n = 0; n < WorldState.monsters.size(); ++n) {
                                                    // Outside map 14 with monster 42, the scan starts at
                                                    // a random index and looks at each monster once.
                                                    int index = randomPick ? (randomStart + n) % WorldState.monsters.size() : n;
                                                    Monster monster = (Monster) WorldState.monsters.elementAt(index);
                                                    if (monster != null && monster.status != 0 && monster.status != 1 && monster.templateId == monsterTemplateId && monster.eliteType == 0 && (MapState.currentMap != 14 || monsterTemplateId != 42 || monster.kind == 1 || monster.kind == 19 || monster.kind == 27)) {
                                                        int dx = Math.abs(Player.getInstance().x - monster.x);
                                                        int dy = Math.abs(Player.getInstance().y - monster.y);
                                                        // Walks only when the monster is outside the skill
                                                        // range on either axis.
                                                        if (dx > Player.getInstance().skill.rangeX || dy > Player.getInstance().skill.rangeY) {
                                                            Walker.moveTo(monster.x, monster.y);
                                                            // standing exactly on the monster: hold key 6 to step off it
                                                            if (!Console.screen.paused && !interrupted && Player.getInstance().x == monster.x && Player.getInstance().y == monster.y) {
                                                                // The move mode is saved and restored around the key
                                                                // hold. The hold lasts at most 100 rounds of 10 ms,
                                                                // about 1 s.
                                                                int savedMode = Navigator.moveMode;
                                                                Navigator.moveMode = 2;
                                                                int steps = 0;
                                                                while (!Console.screen.paused && !interrupted && Player.getInstance().x == monster.x && Player.getInstance().y == monster.y) {
                                                                    Console.keyPressed[6] = true;
                                                                    ++steps;
                                                                    if (steps >= 100) break;
                                                                    ThreadUtil.sleep(10L);
                                                                }
                                                                Navigator.moveMode = savedMode;
                                                                Console.keyPressed[6] = false;
                                                            }
                                                        }
                                                        // targetCharacter is cleared so the monster is the
                                                        // only target.
                                                        Player.getInstance().targetCharacter = null;
                                                        Player.getInstance().targetMonster = monster;
                                                        found = true; break;
                                                    }
                                                }
                                                if (!found) {
                                                    // no target here: switch to the next zone
                                                    int[] zones = indexRange();
                                                    // Wraps cycleIndex if it ran past the end.
                                                    if (cycleIndex >= zones.length) cycleIndex = 0;
                                                    // Skips the zone the character is already in.
                                                    // Example: at cycleIndex 4 in zone 4, the index
                                                    // moves to 5, zone 5 is requested and cycleIndex
                                                    // becomes 6. At index 29 in zone 29 it wraps to 0.
                                                    if (zones[cycleIndex] == MapState.currentZone) { if (cycleIndex < zones.length - 1) ++cycleIndex; else cycleIndex = 0; }
                                                    // Setting moveIssued stops further actions until
                                                    // moveDone is set again.
                                                    moveDone = false; moveIssued = true;
                                                    Navigator.changeZone(zones[cycleIndex]);
                                                    ++cycleIndex;
                                                }
                                            } else {
                                                // Same zone rotation, used when the map has no
                                                // monsters at all.
                                                int[] zones = indexRange();
                                                if (cycleIndex >= zones.length) cycleIndex = 0;
                                                if (zones[cycleIndex] == MapState.currentZone) { if (cycleIndex < zones.length - 1) ++cycleIndex; else cycleIndex = 0; }
                                                moveDone = false; moveIssued = true;
                                                Navigator.changeZone(zones[cycleIndex]);
                                                ++cycleIndex;
                                            }
                                        } else {
                                            Player.getInstance().targetCharacter = null;
                                            // Keeps attacking the current valid target, first
                                            // closing the distance if it is out of skill range on
                                            // either axis.
                                            int dx = Math.abs(Player.getInstance().x - Player.getInstance().targetMonster.x);
                                            int dy = Math.abs(Player.getInstance().y - Player.getInstance().targetMonster.y);
                                            if (dx > Player.getInstance().skill.rangeX || dy > Player.getInstance().skill.rangeY)
                                                Walker.moveTo(Player.getInstance().targetMonster.x, Player.getInstance().targetMonster.y);
                                            // Attacks once cooldown minus 50 ms has passed.
                                            // Example: with a 500 ms cooldown, attacks are at
                                            // least 450 ms apart, and the 50 ms tick spacing means
                                            // the wait may run a little longer.
                                            if (System.currentTimeMillis() - lastActionTime >= Player.getInstance().skill.cooldown - 50L) {
                                                AutoAttack.attack(); lastActionTime = System.currentTimeMillis();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else if (System.currentTimeMillis() - stateStartTime > 10000L) {
                        Console.showMessage("Lỗi. Không đến dc nơi làm NV!");
                        running = false;
                    }
                    break;

                case 3: // back at school with kills done: ask for the reward
                    if (arrived) {
                        // interrupted is cleared on arrival, so a later interruption can be seen
                        // again in state 2.
                        interrupted = false;
                        if (Player.getInstance().questNpc == null || Player.getInstance().questNpc.template.id != 25)
                            for (int i = 0; i < WorldState.npcs.size(); ++i) {
                                Npc npc = (Npc) WorldState.npcs.elementAt(i);
                                if (npc != null && npc.template != null && npc.template.id == 25) {
                                    Walker.moveTo(npc.x, npc.y);
                                    Player.getInstance().questNpc = npc;
                                    break;
                                }
                            }
                        // If the NPC is not found, the state repeats on the next tick. Because
                        // arrived is already true, the timeout no longer applies.
                        if (Player.getInstance().questNpc != null && Player.getInstance().questNpc.template.id == 25) {
                            rewardReady = false; stateStartTime = System.currentTimeMillis();
                            PacketSender.getInstance().sendNpcMenu(25, 0, 2);
                            state = 5;
                        }
                    } else if (System.currentTimeMillis() - stateStartTime > 10000L) {
                        Console.showMessage("Lỗi. Không về được trường!");
                        running = false;
                    }
                    break;

                case 4: // revived: go back to the quest area through the NPC
                    if (arrived) {
                        // interrupted is cleared on arrival, as in state 3.
                        interrupted = false;
                        if (Player.getInstance().questNpc == null || Player.getInstance().questNpc.template.id != 25)
                            for (int i = 0; i < WorldState.npcs.size(); ++i) {
                                Npc npc = (Npc) WorldState.npcs.elementAt(i);
                                if (npc != null && npc.template != null && npc.template.id == 25) {
                                    Walker.moveTo(npc.x, npc.y);
                                    Player.getInstance().questNpc = npc;
                                    break;
                                }
                            }
                        if (Player.getInstance().questNpc != null && Player.getInstance().questNpc.template.id == 25) {
                            // walkBackPending is left set, so the first tick of state 2 after
                            // arriving walks back to the saved spot.
                            arrived = false; killsDone = false;
                            stateStartTime = System.currentTimeMillis();
                            PacketSender.getInstance().sendNpcMenu(25, 0, 3);
                            state = 2;
                        }
                    } else if (System.currentTimeMillis() - stateStartTime > 10000L) {
                        Console.showMessage("Lỗi. Không thể hồi sinh!");
                        running = false;
                    }
                    break;

                case 5: // get reward
                    // rewardReady is only ever cleared in this class, so this branch waits for
                    // other code to set it.
                    if (rewardReady) {
                        // Setting monsterTemplateId to -1 makes state 1 ask for a new quest. reportedKills is
                        // reset so progress for the next quest is reported from zero.
                        monsterTemplateId = -1; reportedKills = 0;
                        stateStartTime = System.currentTimeMillis();
                        state = 1;
                    } else if (System.currentTimeMillis() - stateStartTime > 10000L) {
                        Console.showMessage("Lỗi. Không thể nhận thưởng!");
                        running = false;
                    }
                    break;

                case 6: // wait for the new quest
                    // Once the quest is confirmed, it asks for option 3 and enters state 2, the
                    // same path as a quest that is only partly done.
                    if (questReceived) {
                        arrived = false; killsDone = false;
                        stateStartTime = System.currentTimeMillis();
                        PacketSender.getInstance().sendNpcMenu(25, 0, 3);
                        state = 2;
                    } else if (System.currentTimeMillis() - stateStartTime > 10000L) {
                        Console.showMessage("Lỗi. Không nhận dc NV!");
                        running = false;
                    }
                    break;
            }

            // ticks counts loop rounds since the last progress report, and the sleep sets the tick
            // spacing.
            ++ticks;
            ThreadUtil.sleep(50L);
        }
    }

    /**
     * Returns a new array holding 0 through 29 in order, so the zone rotation tries zone ids 0 to
     * 29.
     */
    private static int[] indexRange() {
        int[] indices = new int[30];
        for (int i = 0; i <= 29; i++) indices[i] = i;
        return indices;
    }

    /**
     * Setting state to 0 makes a running loop stop on its next tick through the default branch. It
     * also nulls messages and pendingMoves, so cinitclone must run before the next start3.
     */
    public static void clears() {
        running = false; state = 0; monsterTemplateId = 0; killed = 0; killTotal = 0;
        messages = null; questReceived = false; arrived = false;
        killsDone = false; rewardReady = false; interrupted = false;
        questCount = 0; stateStartTime = 0; lastActionTime = 0;
        cycleIndex = 0; moveIssued = false; moveDone = false;
        pendingMoves = null; walkBackPending = false;
    }

    static {
        Static.regClass(62);
        // cinitclone runs once at class load, so pendingMoves exists before the first start3.
        cinitclone();
    }
}
