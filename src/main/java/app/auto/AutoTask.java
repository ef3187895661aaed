/*
 * Runs the daily-task routine as a state machine on its own thread, with all progress held in
 * static fields that other code can read and set. start5 resets that state, switches off Combat's
 * automatic modes, resets Navigator, sets state 1 and starts run. run ticks every 50 ms while
 * running is true and the thread is still the current worker. Each tick copies the first kill-task
 * entry into targetId, targetHp and targetMaxHp, then advances the state: talk to NPC 25, loot,
 * hunt or change zone. Waiting states stop the loop with an alert after 10 s if their flag
 * (arrived, rewardReady, taskAccepted) stays false.
 */
package app.auto;

import app.auto.main.GameScreen;

import java.util.Hashtable;

/**
 * Only enabled lives in the instance; every other field is static, so a second AutoTask shares and
 * resets the same loop state as the first.
 */
public final class AutoTask implements Runnable {
    /**
     * Checked at the top of every tick, so clearing it from any state or from outside ends the
     * loop after the current tick.
     */
    public static boolean running;
    // the loop's thread: one left from an earlier start ends at its next tick
    private static Thread worker;
    // 1 visit task NPC, 2 hunt, 3 return to school, 4 revive, 5 claim reward, 6 accept task
    private static int state;
    /**
     * Monster template of the current task; -1 means no task is known, and state 1 then asks NPC
     * 25 for a new one (menu 0).
     */
    private static int targetId;
    /**
     * Kills done so far; the task counts as complete when this equals targetMaxHp.
     */
    private static int targetHp;
    private static int targetMaxHp;
    /**
     * State 6 waits for this; it is cleared just before the menu 0 request so a stale true cannot
     * skip the wait.
     */
    public static boolean taskAccepted;
    /**
     * States 2, 3 and 4 wait for this; it is cleared before each request that leads into one of
     * them.
     */
    public static boolean arrived;
    /**
     * Set in state 2 once the kill count is full; decides whether a death leads to state 3 or
     * state 4.
     */
    private static boolean goalReached;
    /**
     * State 5 waits for this after the menu 2 request.
     */
    public static boolean rewardReady;
    /**
     * Read by the hunt; when true the hero returns to town and no looting or targeting happens in
     * that tick.
     */
    public static boolean died;
    /**
     * Set on a death before the goal; lets state 2 resume the saved point for the current map once
     * after reviving.
     */
    private static boolean pendingTarget;
    /**
     * Shown in progress chat as taskCount/20 when above zero; this class only resets it.
     */
    public static int taskCount;
    /**
     * Start of the current wait; every 10 s timeout is measured from it.
     */
    private static long stateTime;
    /**
     * Time of the last attack; limits attacks to roughly one per skill cooldown.
     */
    private static long lastAttackTime;
    private final boolean enabled;
    public static String[] messages;
    /**
     * Next position in the zone list from buildIndexList; wraps to 0 past the end.
     */
    private static int zoneIndex;
    /**
     * True while a zone change requested here is pending; state 2 does nothing while it is set.
     */
    private static boolean moving;
    /**
     * Cleared before each changeZone call; state 2 treats it becoming true as the end of the
     * pending change.
     */
    public static boolean zoneChanged;

    public static Hashtable savedPoints;

    /**
     * With enabled false, start5 only stops the loop.
     */
    public AutoTask(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Does nothing below level 20 or while a loop is already running. When disabled it only stops
     * the loop. running is raised here, before the new thread starts.
     */
    public final void start5() {
        // Stopping sets state to -1, so a thread still in its loop reaches the default case and
        // clears running again.
        if (!this.enabled) {
            running = false;
            state = -1;
        } else if (!running) {
            // Every flag and counter from an earlier run is reset, so no result carries over into
            // the new one.
            if (GameWorld.myInfo.level >= 20) {
                rewardReady = false;
                taskAccepted = false;
                died = false;
                goalReached = false;
                arrived = false;
                targetId = -1;
                targetHp = 0;
                targetMaxHp = 0;
                taskCount = 0;
                lastAttackTime = 0L;
                zoneIndex = 0;
                pendingTarget = false;
                zoneChanged = false;
                moving = false;

                savedPoints.clear();

                // Combat's own attack, pick, buff and heal modes are switched off through their
                // setters, each only if it is on.
                if (Combat.autoAttack) {
                    Combat.setAutoAttack(false);
                }
                if (Combat.autoPick) {
                    Combat.setAutoPick(false);
                }
                if (Combat.autoBuff) {
                    Combat.setAutoBuff(false);
                }
                if (Combat.autoHeal) {
                    Combat.setAutoHeal(false);
                }
                if (Navigator.busy) {
                    Navigator.busy = false;
                }

                Combat.reset();
                Navigator.reset();
                Navigator.clear();

                // state and stateTime are set before running and the thread, so the first tick
                // already sees state 1.
                state = 1;
                stateTime = System.currentTimeMillis();
                running = true;
                // worker is assigned before start(), so the new thread's first loop check finds
                // itself as the worker.
                worker = new Thread(this);
                worker.start();
            }
        }
    }

    /**
     * The outer loop is one tick per pass, followed by a 50 ms sleep. f counts ticks since the
     * last progress chat and v holds the count last reported. Example: f is 100 and the kill count
     * went from 3 to 4, so a chat line is sent, f becomes 0 and v becomes 4.
     */
    public final void run() {
        int v = 0;

        for (int f = 0; running && worker == Thread.currentThread(); Delay.sleep(50L)) {
            // Only the first non-null entry of type 0 or 3 is used. If none exists, the target
            // fields keep their previous values.
            for (int taskIndex = 0; taskIndex < Hero.getInstance().tasks.size(); ++taskIndex) {
                MapEntry entry;
                if ((entry = (MapEntry) Hero.getInstance().tasks.elementAt(taskIndex)) != null
                        && (entry.type == 0 || entry.type == 3)) {
                    targetId = entry.monsterId;
                    targetHp = entry.count;
                    targetMaxHp = entry.maxCount;
                    // report progress at most every 100 ticks and only when the count went up
                    if (f >= 100 && targetHp > v) {
                        // The line shows taskCount/20 (or the bot label when taskCount is 0), then
                        // the monster template name and targetHp/targetMaxHp. Monster.templates is
                        // indexed by targetId.
                        Client.getInstance()
                                .chat(new StringBuffer()
                                        .append("[")
                                        .append(taskCount > 0
                                                ? new StringBuffer().append("nhi\u1ec7m v\u1ee5 ").append(taskCount)
                                                        .append("/20").toString()
                                                : "sample bot")
                                        .append("] ti\u00eau di\u1ec7t ")
                                        .append(Monster.templates[targetId].name).append(" ").append(targetHp).append("/")
                                        .append(targetMaxHp)
                                        .toString());
                        f = 0;
                        v = targetHp;
                    }
                    break;
                }
            }

            // Each branch does one step per tick and returns to the loop. A branch that changes
            // state also resets stateTime so the next wait gets its full 10 s.
            switch (state) {
                case 1:
                    // The NPC 25 focus is kept once found. Otherwise the first NPC 25 in the world
                    // list is walked to and focused.
                    if (Hero.getInstance().npcFocus == null || Hero.getInstance().npcFocus.template.id != 25) {
                        for (int npcIndex = 0; npcIndex < GameWorld.npcs.size(); ++npcIndex) {
                            Npc npc;
                            if ((npc = (Npc) GameWorld.npcs.elementAt(npcIndex)) != null && npc.template != null
                                    && npc.template.id == 25) {
                                Walker.moveTo(npc.x, npc.y);
                                Hero.getInstance().npcFocus = npc;
                                break;
                            }
                        }
                    }

                    // Picks the request: an unknown task gets menu 0 and moves to state 6, a full
                    // count gets menu 2 and moves to state 5, and a partial count gets menu 3 and
                    // moves to state 2. Example: targetHp 20 and targetMaxHp 20 lead to state 5.
                    if (Hero.getInstance().npcFocus != null && Hero.getInstance().npcFocus.template.id == 25) {
                        if (targetId != -1) {
                            if (targetHp == targetMaxHp) {
                                rewardReady = false;
                                stateTime = System.currentTimeMillis();
                                Client.getInstance().npcMenu(25, 0, 2);
                                state = 5;
                            } else {
                                arrived = false;
                                goalReached = false;
                                stateTime = System.currentTimeMillis();
                                Client.getInstance().npcMenu(25, 0, 3);
                                state = 2;
                            }
                        } else {
                            taskAccepted = false;
                            stateTime = System.currentTimeMillis();
                            Client.getInstance().npcMenu(25, 0, 0);
                            state = 6;
                        }
                    } else {
                        // NPC 25 is not in the current NPC list, so the loop stops.
                        GameScreen.showAlert("Bạn cần phải đến trường bất kỳ để làm NV hàng ngày!");
                        running = false;
                    }
                    break;
                case 2:
                    // arrived is never set to true in this class. The hunt starts only once it is
                    // raised elsewhere after the npcMenu request, and this state gives up 10 s
                    // after stateTime.
                    if (arrived) {
                        // A completed zone change ends the idle wait below.
                        if (zoneChanged) {
                            moving = false;
                        }

                        // While a zone change is pending, this state does nothing each tick. It
                        // also has no timeout, so it waits until zoneChanged clears moving.
                        if (!moving) {
                            // Resumes hunting at the point saved for the current map, keyed by a
                            // Short map id. Nothing in this class adds entries, and start5 empties
                            // the table. If the saved zone differs, a zone change starts and this
                            // state idles until zoneChanged is raised.
                            if (!died && pendingTarget && savedPoints.containsKey(new Short(CurrentMap.mapId))) {
                                MapTarget point = (MapTarget) savedPoints.get(new Short(CurrentMap.mapId));
                                Delay.sleep(250L);
                                Walker.moveTo(point.x, point.y);

                                // The zone change is requested only when the saved zone differs.
                                // pendingTarget is cleared either way, so the saved point is used
                                // just once.
                                if (CurrentMap.zoneId != point.zone) {
                                    zoneChanged = false;
                                    moving = true;
                                    Navigator.changeZone(point.zone);
                                }

                                pendingTarget = false;
                            } else {
                                int tempX;
                                int tempY;
                                // Looting runs before targeting whenever monsters killed since the
                                // last pass are listed, and only while alive.
                                if (!died && Combat.killedMonsters.size() > 0) {
                                    // Switches the hero's pick mode to task items only, turning
                                    // the other three modes off, unless it is already set.
                                    if (!Hero.pickTaskItems) {
                                        Hero.pickTaskItems = true;
                                        Hero.pickAllItems = false;
                                        Hero.pickUsefulItems = false;
                                        Hero.pickNoItems = false;
                                    }

                                    // The current position is saved so the hero can walk back
                                    // after picking.
                                    tempX = Hero.getInstance().x;
                                    tempY = Hero.getInstance().y;
                                    int walkedAway = 0;
                                    Monster killed;
                                    TargetList nearDrops = new TargetList();

                                    int dropIndex;
                                    // collect drops lying near monsters that were just killed
                                    for (dropIndex = 0; dropIndex < GameWorld.items.size(); ++dropIndex) {
                                        Drop drop;
                                        // Only drop types 16, 17 and 19 that are not marked
                                        // skipped qualify. A drop within 80 on both axes of any
                                        // killed monster is added once. Example: a kill at
                                        // (100,100) and a drop at (170,30) give dx 70 and dy 70,
                                        // so the drop is kept.
                                        if ((drop = (Drop) GameWorld.items.elementAt(dropIndex)) != null && !drop.skipped
                                                && (drop.template.type == 16 || drop.template.type == 17
                                                        || drop.template.type == 19)) {
                                            for (int killedIndex = 0; killedIndex < Combat.killedMonsters.size(); ++killedIndex) {
                                                killed = (Monster) Combat.killedMonsters.elementAt(killedIndex);
                                                int dx = Math.abs(killed.x - drop.x);
                                                int dy = Math.abs(killed.y - drop.y);
                                                if (dx <= 80 && dy <= 80) {
                                                    nearDrops.addElement(drop);
                                                    break;
                                                }
                                            }
                                        }
                                    }

                                    if (nearDrops.size() > 0) {
                                        for (dropIndex = 0; dropIndex < nearDrops.size(); ++dropIndex) {
                                            Drop drop = (Drop) nearDrops.elementAt(dropIndex);
                                            int dx = Math.abs(Hero.getInstance().x - drop.x);
                                            int dy = Math.abs(Hero.getInstance().y - drop.y);
                                            // The hero walks only when the drop is more than 35
                                            // away on either axis, and walkedAway records that a
                                            // walk back is needed.
                                            if (dx > 35 || dy > 35) {
                                                Walker.moveTo(drop.x, drop.y);
                                                walkedAway = 1;
                                            }

                                            // picking is raised before the request. The wait below
                                            // ends only when it is cleared, or through one of its
                                            // exits.
                                            Combat.picking = true;
                                            Combat.pickCancelled = false;
                                            Client.getInstance().pickItem(drop.id);

                                            int tries = 0;

                                            // Gives up and marks the drop skipped when the bag is
                                            // full and the drop is neither a task item nor type
                                            // 19, when the pick is cancelled, when Combat is
                                            // stopped, or after 31 tries (about 3.1 s at 100 ms
                                            // each). The request is re-sent at tries 0, 5, 10 and
                                            // so on up to 30.
                                            while (Combat.picking) {
                                                if (Combat.bagFull && !drop.template.isTaskItem && drop.template.type != 19
                                                        || Combat.pickCancelled || Combat.isStopped() || tries > 30) {
                                                    drop.skipped = true;
                                                    break;
                                                }

                                                // resend the pick request every 5 tries
                                                if (tries % 5 == 0) {
                                                    drop.skipped = false;
                                                    Client.getInstance().pickItem(drop.id);
                                                }

                                                ++tries;
                                                Delay.sleep(100L);
                                            }

                                            // Pauses 500 ms between drops, but not after the last
                                            // one.
                                            if (nearDrops.size() - 1 > dropIndex) {
                                                Delay.sleep(500L);
                                            }
                                        }
                                    }

                                    // The kill list is emptied, so these kills are not searched
                                    // for drops again.
                                    if (Combat.killedMonsters.size() > 0) {
                                        Combat.killedMonsters.removeAllElements();
                                    }

                                    // The hero walks back to the saved spot only if it moved to
                                    // reach a drop.
                                    if (walkedAway != 0) {
                                        Delay.sleep(250L);
                                        Walker.moveTo(tempX, tempY);
                                    }
                                }

                                if (died) {
                                    arrived = false;
                                    stateTime = System.currentTimeMillis();
                                    // Returning to town decides the next state. If the kill count
                                    // was already reached (goalReached), go claim the reward in state
                                    // 3. Otherwise set pendingTarget so the saved point for this
                                    // map is resumed after reviving in state 4.
                                    Client.getInstance().returnToTown();
                                    if (goalReached) {
                                        state = 3;
                                    } else {
                                        pendingTarget = true;
                                        state = 4;
                                    }
                                } else if (targetHp == targetMaxHp) {
                                    // Marking goalReached makes a later death lead to the reward state
                                    // 3 instead of the revive state 4. The state stays 2 here.
                                    goalReached = true;
                                    Walker.moveTo(0, 0);
                                } else if (Hero.getInstance().monsterFocus != null && Hero.getInstance().monsterFocus.status != 1
                                        && Hero.getInstance().monsterFocus.status != 0
                                        && Hero.getInstance().monsterFocus.templateId == targetId
                                        && Hero.getInstance().monsterFocus.rank == 0) {
                                    Hero.getInstance().itemFocus = null;
                                    tempX = Math.abs(Hero.getInstance().x - Hero.getInstance().monsterFocus.x);
                                    tempY = Math.abs(Hero.getInstance().y - Hero.getInstance().monsterFocus.y);
                                    if (tempX > Hero.getInstance().mySkill.rangeX || tempY > Hero.getInstance().mySkill.rangeY) {
                                        Walker.moveTo(Hero.getInstance().monsterFocus.x, Hero.getInstance().monsterFocus.y);
                                    }

                                    if (System.currentTimeMillis() - lastAttackTime >= Hero.getInstance().mySkill.coolDown - 50L) {
                                        Combat.attack();
                                        lastAttackTime = System.currentTimeMillis();
                                    }
                                } else if (GameWorld.monsters.size() > 0) {
                                    boolean ok = false, rnd;

                                    // pick monsters in random order except for target 42 on map 14
                                    if (CurrentMap.mapId != 14 || CurrentMap.mapId == 14 && targetId != 42) {
                                        rnd = true;
                                    } else {
                                        rnd = false;
                                    }

                                    // a random search starts at a random monster and then looks at each one once
                                    int randomStart = RandomUtil.nextInt(GameWorld.monsters.size() - 1);
                                    for (int i = 0; i < GameWorld.monsters.size(); ++i) {
                                        Monster monster;
                                        // A random start visits each index once in wrapped order.
                                        // Example: with 5 monsters and a start of 3, the order is
                                        // 3, 4, 0, 1, 2.
                                        int index = rnd ? (randomStart + i) % GameWorld.monsters.size() : i;
                                        // Skips null entries, status 0 or 1, other templates and
                                        // rank other than 0. On map 14 with target 42, monsters
                                        // whose kind is not 1, 19 or 27 are also skipped.
                                        if ((monster = (Monster) GameWorld.monsters
                                                .elementAt(index)) == null || monster.status == 0 || monster.status == 1
                                                || monster.templateId != targetId || monster.rank != 0
                                                || CurrentMap.mapId == 14
                                                        && (CurrentMap.mapId != 14 || targetId == 42)
                                                        && (CurrentMap.mapId != 14 || targetId != 42
                                                                || monster.kind != 1 && monster.kind != 19
                                                                        && monster.kind != 27)) {
                                            continue;
                                        }

                                        tempX = Math.abs(Hero.getInstance().x - monster.x);
                                        tempY = Math.abs(Hero.getInstance().y - monster.y);

                                        if (tempX > Hero.getInstance().mySkill.rangeX || tempY > Hero.getInstance().mySkill.rangeY) {
                                            Walker.moveTo(monster.x, monster.y);
                                            // standing exactly on the monster: hold key 6 for a while to step off
                                            if (!GameScreen.menu.showing && !died && Hero.getInstance().x == monster.x
                                                    && Hero.getInstance().y == monster.y) {
                                                // tempY keeps the old moveMode for restoring
                                                // afterwards, and tempX counts key-hold steps, at
                                                // most 100 of 10 ms, about 1 s.
                                                tempY = Navigator.moveMode;
                                                Navigator.moveMode = 2;
                                                tempX = 0;

                                                while (!GameScreen.menu.showing && !died
                                                        && Hero.getInstance().x == monster.x
                                                        && Hero.getInstance().y == monster.y) {
                                                    GameScreen.keyHold[6] = true;
                                                    ++tempX;
                                                    if (tempX >= 100) {
                                                        break;
                                                    }

                                                    Delay.sleep(10L);
                                                }

                                                Navigator.moveMode = tempY;
                                                GameScreen.keyHold[6] = false;
                                            }
                                        }

                                        // The first acceptable monster becomes the focus. Attacks
                                        // come on later ticks through the focus branch above.
                                        Hero.getInstance().itemFocus = null;
                                        Hero.getInstance().monsterFocus = monster;
                                        ok = true;
                                        break;
                                    }

                                    // No candidate here, so the hero moves to the next zone,
                                    // skipping the current one. Example: zoneIndex 4 while in zone
                                    // 4 gives index 5, zone 5 is requested and zoneIndex becomes
                                    // 6. At index 29 while in zone 29 it wraps to 0.
                                    if (!ok) {
                                        int[] raw = buildIndexList();
                                        if (zoneIndex >= raw.length) {
                                            zoneIndex = 0;
                                        }

                                        if (raw[zoneIndex] == CurrentMap.zoneId) {
                                            if (zoneIndex < raw.length - 1) {
                                                ++zoneIndex;
                                            } else {
                                                zoneIndex = 0;
                                            }
                                        }

                                        zoneChanged = false;
                                        moving = true;
                                        Navigator.changeZone(raw[zoneIndex]);
                                        ++zoneIndex;
                                    }
                                } else {
                                    // The map has no monsters at all, so the same zone stepping
                                    // applies.
                                    int[] raw = buildIndexList();
                                    if (zoneIndex >= raw.length) {
                                        zoneIndex = 0;
                                    }

                                    if (raw[zoneIndex] == CurrentMap.zoneId) {
                                        if (zoneIndex < raw.length - 1) {
                                            ++zoneIndex;
                                        } else {
                                            zoneIndex = 0;
                                        }
                                    }

                                    zoneChanged = false;
                                    moving = true;
                                    Navigator.changeZone(raw[zoneIndex]);
                                    ++zoneIndex;
                                }
                            }
                        }
                    } else if (System.currentTimeMillis() - stateTime > 10000L) {
                        GameScreen.showAlert("Lỗi. Không đến dc nơi làm NV!");
                        running = false;
                    }
                    break;
                case 3:
                    // Once arrived after returning to town, died is cleared and the reward is
                    // claimed through NPC 25 with menu 2. Without NPC 25 in the list, the search
                    // repeats each tick, and the 10 s limit does not apply because arrived is
                    // true.
                    if (arrived) {
                        died = false;
                        if (Hero.getInstance().npcFocus == null || Hero.getInstance().npcFocus.template.id != 25) {
                            for (int npcIndex = 0; npcIndex < GameWorld.npcs.size(); ++npcIndex) {
                                Npc npc;
                                if ((npc = (Npc) GameWorld.npcs.elementAt(npcIndex)) != null && npc.template != null
                                        && npc.template.id == 25) {
                                    Walker.moveTo(npc.x, npc.y);
                                    Hero.getInstance().npcFocus = npc;
                                    break;
                                }
                            }
                        }

                        if (Hero.getInstance().npcFocus != null && Hero.getInstance().npcFocus.template.id == 25) {
                            rewardReady = false;
                            stateTime = System.currentTimeMillis();
                            Client.getInstance().npcMenu(25, 0, 2);
                            state = 5;
                        }
                    } else if (System.currentTimeMillis() - stateTime > 10000L) {
                        GameScreen.showAlert("Lỗi. Không về được trường!");
                        running = false;
                    }
                    break;
                case 4:
                    // After reviving, the task is re-entered through NPC 25 with menu 3. died
                    // is cleared so the saved point can be resumed.
                    if (arrived) {
                        died = false;
                        if (Hero.getInstance().npcFocus == null || Hero.getInstance().npcFocus.template.id != 25) {
                            for (int npcIndex = 0; npcIndex < GameWorld.npcs.size(); ++npcIndex) {
                                Npc npc;
                                if ((npc = (Npc) GameWorld.npcs.elementAt(npcIndex)) != null && npc.template != null
                                        && npc.template.id == 25) {
                                    Walker.moveTo(npc.x, npc.y);
                                    Hero.getInstance().npcFocus = npc;
                                    break;
                                }
                            }
                        }

                        if (Hero.getInstance().npcFocus != null && Hero.getInstance().npcFocus.template.id == 25) {
                            // arrived and goalReached are cleared before the request so state 2
                            // waits for a fresh arrival and a fresh count.
                            arrived = false;
                            goalReached = false;
                            stateTime = System.currentTimeMillis();
                            Client.getInstance().npcMenu(25, 0, 3);
                            state = 2;
                        }
                    } else if (System.currentTimeMillis() - stateTime > 10000L) {
                        GameScreen.showAlert("Lỗi. Không thể hồi sinh!");
                        running = false;
                    }
                    break;
                case 5:
                    // The reward is confirmed, so the routine goes back to state 1 with targetId
                    // -1 and v 0. The next tick's task read may set targetId again if a matching
                    // entry remains, and a new task's first count can then be reported.
                    if (rewardReady) {
                        targetId = -1;
                        v = 0;
                        stateTime = System.currentTimeMillis();
                        state = 1;
                    } else if (System.currentTimeMillis() - stateTime > 10000L) {
                        GameScreen.showAlert("Lỗi. Không thể nhận thưởng!");
                        running = false;
                    }
                    break;
                case 6:
                    if (taskAccepted) {
                        // Accepted, so the routine enters the hunt exactly as state 1 does for a
                        // partial task.
                        arrived = false;
                        goalReached = false;
                        stateTime = System.currentTimeMillis();
                        Client.getInstance().npcMenu(25, 0, 3);
                        state = 2;
                    } else if (System.currentTimeMillis() - stateTime > 10000L) {
                        GameScreen.showAlert("Lỗi. Không nhận dc NV!");
                        running = false;
                    }
                    break;
                // Any other value, including -1 from a disabled start5 and 0 from clears, ends the
                // loop.
                default:
                    running = false;
            }

            // With the 50 ms sleep, 100 ticks take at least 5 s, so progress chat comes no more
            // often than that.
            ++f;
        }

    }

    /**
     * Returns a new array 0 to 29 on each call, and each element is passed to Navigator.changeZone
     * as a zone id.
     */
    private static int[] buildIndexList() {
        int[] raw = new int[30];
        for (int i = 0; i <= 29; ++i) {
            raw[i] = i;
        }
        return raw;
    }

    static {
        // On class load, registers with Static and then sets the starting values through
        // cinitclone.
        Static.regClass(62);
        cinitclone();
    }

    /**
     * Sets starting values and a new empty savedPoints table. state is not touched here, so on
     * first load it keeps Java's default of 0.
     */
    public static void cinitclone() {
        running = false;
        targetId = -1;
        targetHp = 0;
        targetMaxHp = 0;

        taskAccepted = false;
        arrived = false;
        goalReached = false;
        rewardReady = false;
        died = false;

        pendingTarget = false;
        taskCount = 0;
        lastAttackTime = 0L;
        messages = new String[] { "Hôm nay con đã làm hết nhiệm vụ ta giao. Hãy quay lại vào ngày hôm sau.",
                "Đây là lần nhận nhiệm vụ thứ ", " trong ngày hôm nay. Mỗi ngày được nhận tối đa 20 lần con nhé." };
        zoneIndex = 0;
        moving = false;
        zoneChanged = false;

        savedPoints = new Hashtable();
    }

    /**
     * Clearing running makes any live loop exit at its next check. Unlike cinitclone, this sets
     * targetId to 0 and nulls messages and savedPoints.
     */
    public static void clears() {
        running = false;
        state = 0;
        targetId = 0;
        targetHp = 0;
        targetMaxHp = 0;

        taskAccepted = false;
        arrived = false;
        goalReached = false;
        rewardReady = false;
        died = false;

        pendingTarget = false;
        taskCount = 0;
        stateTime = 0L;
        lastAttackTime = 0L;
        messages = null;
        zoneIndex = 0;
        moving = false;
        zoneChanged = false;

        savedPoints = null;
    }

}
