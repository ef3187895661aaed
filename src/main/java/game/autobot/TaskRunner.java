/*
 * Runs the daily-quest loop on its own thread. start() checks the hero's level, resets all state,
 * switches off the other Combat and Navigator modes, and spawns the thread. run() then ticks about
 * every 50 ms through a state machine. State 1 finds the NPC with template id 25 and picks claim,
 * resume or accept from the current quest entry. State 2 loots, fights the quest's monster
 * template and cycles zones. States 3 and 4 handle the respawn after a death. Flags such as
 * assignmentReady, rewardClaimed, inField, interrupted and moveRequested are set by PacketRouter
 * from server packets and polled here. Each wait has a 10-second limit that shows an alert and
 * stops the loop.
 */
package game.autobot;

import java.util.Hashtable;

public final class TaskRunner implements Runnable {
    /**
     * Loop condition for run(); cleared by timeouts, by the default state, by clears() and by
     * start() on an inactive instance.
     */
    public static boolean running;
    // the loop's thread: one left from an earlier start ends at its next tick
    private static Thread worker;

    /**
     * Monster template id of the held quest, used as an index into Monster.templates; -1 means no
     * quest is held, and state 1 then asks for one.
     */
    private static int targetIndex;
    /**
     * questProgress and questGoal are copied from the quest entry at the top of every tick.
     */
    private static int questProgress;
    private static int questGoal;

    /**
     * Set by opcode 96; state 6 waits for it after asking for a quest.
     */
    public static boolean assignmentReady;
    /**
     * Set by opcode 117 when the hero arrives in a map; states 2, 3 and 4 wait on it.
     */
    public static boolean inField;
    /**
     * Records that the kill goal was met, so a death leads to state 3 (claim) instead of state 4
     * (resume).
     */
    private static boolean goalReached;
    public static boolean rewardClaimed;
    /**
     * Set by the death packet -11; it also aborts the step-off loop and skips looting and the
     * death-point return.
     */
    public static boolean interrupted;
    private static boolean returnToDeathPoint;

    /**
     * Daily quest number parsed from the opcode 38 text; 0 means unknown and switches the log
     * label.
     */
    public static int questCount;

    // 1: at quest NPC, 2: hunting, 3: back to school after death, 4: revive and resume, 5: claim reward, 6: accept quest
    private static int state;
    /**
     * Start of the current wait, measured against the 10-second limits.
     */
    private static long stateStartTime;
    /**
     * Time of the last attack, compared with the current skill's cooldown.
     */
    private static long lastAttackTime;

    /**
     * false makes start() stop the loop instead of starting it.
     */
    private final boolean active;

    /**
     * Server texts that PacketRouter compares against opcode 38 messages.
     */
    public static String[] messages;

    /**
     * Next position in the zone rotation built by buildRotation.
     */
    private static int rotationIndex;
    /**
     * True after a zone change is requested; state 2 does nothing until moveRequested clears it.
     */
    private static boolean waitingMove;

    public static boolean moveRequested;

    /**
     * Map id (Short) to the MapTarget where the hero died, filled by PacketRouter on opcode -11.
     */
    public static Hashtable pendingMoves;

    public TaskRunner(boolean active) {
        this.active = active;
    }

    /**
     * The checks run in order: a stop request, then an already running loop, then a hero below
     * level 20, which returns with nothing changed.
     */
    public final void start() {
        if (!this.active) {
            running = false;
            state = -1;
            return;
        }
        if (running) {
            return;
        }
        if (GameWorld.player.level < 20) {
            return;
        }
        rewardClaimed = false;
        assignmentReady = false;
        interrupted = false;
        goalReached = false;
        inField = false;
        targetIndex = -1;
        questProgress = 0;
        questGoal = 0;
        questCount = 0;
        lastAttackTime = 0;
        rotationIndex = 0;
        returnToDeathPoint = false;
        moveRequested = false;
        waitingMove = false;
        // pendingMoves must be non-null here, so cinitclone must have run since the last clears().
        pendingMoves.clear();
        // Other automation modes are switched off and Combat and Navigator are reset before the
        // thread starts.
        if (Combat.autoFight) {
            Combat.setAutoFight(false);
        }
        if (Combat.autoReturn) {
            Combat.setAutoReturn(false);
        }
        if (Combat.autoTrain) {
            Combat.setAutoTrain(false);
        }
        if (Combat.autoHunt) {
            Combat.setAutoHunt(false);
        }
        if (Navigator.enabled) {
            Navigator.enabled = false;
        }
        Combat.reset();
        Navigator.stop();
        Navigator.clear();
        state = 1;
        stateStartTime = System.currentTimeMillis();
        running = true;
        // Replacing worker makes any older thread fail its identity check and exit at its next
        // tick.
        worker = new Thread(this);
        worker.start();
    }

    /**
     * Each pass refreshes the quest fields, runs one step of the current state, then sleeps 50 ms;
     * a step may block much longer while looting or stepping off a monster.
     */
    public final void run() {
        Npc npc;
        int logTicker = 0;
        int lastLoggedProgress = 0;
        while (running && worker == Thread.currentThread()) {
            // Only the first entry with status 0 or 3 is used; if none matches, the quest fields
            // keep their previous values.
            for (int slot = 0; slot < Hero.getInstance().quests.size(); ++slot) {
                MapEntry entry = (MapEntry) Hero.getInstance().quests.elementAt(slot);
                if (entry == null || entry.status != 0 && entry.status != 3) continue;
                targetIndex = entry.monsterId;
                questProgress = entry.progress;
                questGoal = entry.goal;
                // Progress is logged at most once per 100 ticks and only when it has grown. For
                // example, with logTicker at 100 and progress 3 against a last logged 2, one chat
                // line is sent and both counters reset.
                if (logTicker >= 100 && questProgress > lastLoggedProgress) {
                    String label = questCount > 0 ? new StringBuffer().append("nhiệm vụ ").append(questCount).append("/20").toString() : "questbot auto";
                    Client.getInstance().chat(new StringBuffer().append("[").append(label).append("] tiêu diệt ").append(Monster.templates[targetIndex].name).append(" ").append(questProgress).append("/").append(questGoal).toString());
                    logTicker = 0;
                    lastLoggedProgress = questProgress;
                }
                break;
            }
            switch (state) {
                case 1: {
                    int slot;
                    // Walks to the first NPC with template id 25 in the map and focuses it, unless
                    // one is already focused.
                    if (Hero.getInstance().focusedNpc == null || Hero.getInstance().focusedNpc.template.id != 25) {
                        for (slot = 0; slot < GameWorld.npcs.size(); ++slot) {
                            npc = (Npc) GameWorld.npcs.elementAt(slot);
                            if (npc == null || npc.template == null || npc.template.id != 25) continue;
                            Walker.moveTo(npc.x, npc.y);
                            Hero.getInstance().focusedNpc = npc;
                            break;
                        }
                    }
                    if (Hero.getInstance().focusedNpc != null && Hero.getInstance().focusedNpc.template.id == 25) {
                        // No quest held leads to menu option 0 and state 6. A met goal leads to
                        // option 2 and state 5. Otherwise option 3 leads to state 2.
                        if (targetIndex != -1) {
                            if (questProgress == questGoal) {
                                rewardClaimed = false;
                                stateStartTime = System.currentTimeMillis();
                                Client.getInstance().npcMenu(25, 0, 2);
                                state = 5;
                                break;
                            }
                            inField = false;
                            goalReached = false;
                            stateStartTime = System.currentTimeMillis();
                            Client.getInstance().npcMenu(25, 0, 3);
                            state = 2;
                            break;
                        }
                        assignmentReady = false;
                        stateStartTime = System.currentTimeMillis();
                        Client.getInstance().npcMenu(25, 0, 0);
                        state = 6;
                        break;
                    }
                    // No NPC with template id 25 is in the current map, so the loop stops with an
                    // alert.
                    game.main.screen.showAlert("Bạn cần phải đến trường bất kỳ để làm NV hàng ngày!");
                    running = false;
                    break;
                }
                case 2: {
                    if (inField) {
                        MapTarget target;
                        Drop drop;
                        int dy;
                        int dx;
                        // The arrival after a requested zone change releases the wait.
                        if (moveRequested) {
                            waitingMove = false;
                        }
                        if (!waitingMove) {
                            // Used once after a respawn in state 4: walks to the stored death
                            // point, and changes zone first if the stored zone differs.
                            if (!interrupted && returnToDeathPoint && pendingMoves.containsKey(new Short(CurrentMap.mapId))) {
                                target = (MapTarget) pendingMoves.get(new Short(CurrentMap.mapId));
                                Delay.sleep(250L);
                                Walker.moveTo(target.x, target.y);
                                if (CurrentMap.zoneId != target.zoneId) {
                                    moveRequested = false;
                                    waitingMove = true;
                                    Navigator.changeZone(target.zoneId);
                                }
                                returnToDeathPoint = false;
                            } else {
                                int heroY;
                                int heroX;
                                Drop drop2;
                                // Looting runs only while kills recorded by the -4 packet are
                                // pending, with the pickup mode forced to quest items.
                                if (!interrupted && Combat.killedMonsters.size() > 0) {
                                    if (!Hero.pickupModeQuest) {
                                        Hero.pickupModeQuest = true;
                                        Hero.pickupModeAll = false;
                                        Hero.pickupModeItems = false;
                                        Hero.pickupModeOff = false;
                                    }
                                    heroX = Hero.getInstance().x;
                                    heroY = Hero.getInstance().y;
                                    boolean walkedAwayToLoot = false;
                                    TargetList lootTargets = new TargetList();
                                    // collect drops lying close to any monster killed since the last pass
                                    for (int j = 0; j < GameWorld.items.size(); ++j) {
                                        drop2 = (Drop) GameWorld.items.elementAt(j);
                                        // Only drops of types 16, 17 or 19 that are not marked
                                        // ignored are considered.
                                        if (drop2 == null || drop2.ignored || drop2.template.type != 16 && drop2.template.type != 17 && drop2.template.type != 19) continue;
                                        for (int k = 0; k < Combat.killedMonsters.size(); ++k) {
                                            Monster monster = (Monster) Combat.killedMonsters.elementAt(k);
                                            dx = Math.abs(monster.x - drop2.x);
                                            dy = Math.abs(monster.y - drop2.y);
                                            // A drop is kept if it lies within 80 on both axes of
                                            // any recorded kill. For example, a kill at (100,200)
                                            // and a drop at (170,260) give dx 70 and dy 60, so the
                                            // drop is kept.
                                            if (dx > 80 || dy > 80) continue;
                                            lootTargets.addElement(drop2);
                                            break;
                                        }
                                    }
                                    if (lootTargets.size() > 0) {
                                        for (int j = 0; j < lootTargets.size(); ++j) {
                                            drop = (Drop)lootTargets.elementAt(j);
                                            dx = Math.abs(Hero.getInstance().x - drop.x);
                                            dy = Math.abs(Hero.getInstance().y - drop.y);
                                            // The hero walks to a drop only when it is more than
                                            // 35 away on either axis, and remembers to walk back
                                            // afterwards.
                                            if (dx > 35 || dy > 35) {
                                                Walker.moveTo(drop.x, drop.y);
                                                walkedAwayToLoot = true;
                                            }
                                            Combat.pickingUp = true;
                                            Combat.pickupFailed = false;
                                            Client.getInstance().pickItem(drop.id);
                                            int waitTicks = 0;
                                            while (Combat.pickingUp) {
                                                // The drop is marked ignored and skipped when the
                                                // bag is full and the drop is not stackable and not
                                                // type 19, when the pickup fails or is blocked, or
                                                // after more than 30 ticks of 100 ms. Every fifth
                                                // tick the pick request is sent again.
                                                if (Combat.bagFull && !drop.template.stackable && drop.template.type != 19 || Combat.pickupFailed || Combat.pickupBlocked() || waitTicks > 30) {
                                                    drop.ignored = true;
                                                    break;
                                                }
                                                if (waitTicks % 5 == 0) {
                                                    drop.ignored = false;
                                                    Client.getInstance().pickItem(drop.id);
                                                }
                                                ++waitTicks;
                                                Delay.sleep(100L);
                                            }
                                            // There is a 500 ms pause between pickups but none
                                            // after the last one.
                                            if (lootTargets.size() - 1 > j) {
                                                Delay.sleep(500L);
                                            }
                                        }
                                    }
                                    // Kills are cleared after each pass, so the next pass only
                                    // looks around new kills.
                                    if (Combat.killedMonsters.size() > 0) {
                                        Combat.killedMonsters.removeAllElements();
                                    }
                                    if (walkedAwayToLoot) {
                                        Delay.sleep(250L);
                                        Walker.moveTo(heroX, heroY);
                                    }
                                }
                                // interrupted is set by opcode -11. If the quest was already
                                // complete the runner goes to claim it in state 3. Otherwise state
                                // 4 takes the quest again and returnToDeathPoint returns the hero to the
                                // saved death point.
                                if (interrupted) {
                                    inField = false;
                                    stateStartTime = System.currentTimeMillis();
                                    Client.getInstance().respawn();
                                    if (goalReached) {
                                        state = 3;
                                        break;
                                    }
                                    returnToDeathPoint = true;
                                    state = 4;
                                    break;
                                }
                                // With the goal met, the hero walks to (0,0) and stays in state 2
                                // with goalReached set; a later death then goes to state 3 to
                                // claim.
                                if (questProgress == questGoal) {
                                    goalReached = true;
                                    Walker.moveTo(0, 0);
                                    break;
                                }
                                // Keeps attacking the focused monster while its status is not 0 or
                                // 1, its template is the quest target and its rank is 0, walking
                                // into skill range first.
                                if (Hero.getInstance().focusedMonster != null && Hero.getInstance().focusedMonster.status != 1 && Hero.getInstance().focusedMonster.status != 0 && Hero.getInstance().focusedMonster.templateId == targetIndex && Hero.getInstance().focusedMonster.rank == 0) {
                                    Hero.getInstance().focusedChar = null;
                                    dx = Math.abs(Hero.getInstance().x - Hero.getInstance().focusedMonster.x);
                                    dy = Math.abs(Hero.getInstance().y - Hero.getInstance().focusedMonster.y);
                                    if (dx > Hero.getInstance().currentSkill.rangeX || dy > Hero.getInstance().currentSkill.rangeY) {
                                        Walker.moveTo(Hero.getInstance().focusedMonster.x, Hero.getInstance().focusedMonster.y);
                                    }
                                    // An attack is sent only once the skill cooldown minus 50 ms
                                    // has passed; with a 1000 ms cooldown that is 950 ms after the
                                    // last one.
                                    if (System.currentTimeMillis() - lastAttackTime < Hero.getInstance().currentSkill.cooldown - 50L) break;
                                    Combat.attack();
                                    lastAttackTime = System.currentTimeMillis();
                                    break;
                                }
                                if (GameWorld.monsters.size() > 0) {
                                    Monster monster;
                                    boolean foundTarget;
                                    foundTarget = false;
                                    // The search is in fixed order only on map 14 when the target
                                    // template is 42.
                                    boolean randomizeSearch = CurrentMap.mapId != 14 || CurrentMap.mapId == 14 && targetIndex != 42;
                                    // a random search starts at a random monster and then looks at each one once
                                    int randomStart = RandomUtil.nextInt(GameWorld.monsters.size() - 1);
                                    for (int j = 0; j < GameWorld.monsters.size(); ++j) {
                                        // The modulo keeps the index in range; with 5 monsters and
                                        // a start of 3 the order is 3, 4, 0, 1, 2.
                                        int index = randomizeSearch ? (randomStart + j) % GameWorld.monsters.size() : j;
                                        monster = (Monster) GameWorld.monsters.elementAt(index);
                                        // Besides the status, template and rank checks, on map 14
                                        // with target 42 only monsters of spawn groups 1, 19 or 27
                                        // are accepted.
                                        if (monster == null || monster.status == 0 || monster.status == 1 || monster.templateId != targetIndex || monster.rank != 0 || CurrentMap.mapId == 14 && (CurrentMap.mapId != 14 || targetIndex == 42) && (CurrentMap.mapId != 14 || targetIndex != 42 || monster.spawnGroup != 1 && monster.spawnGroup != 19 && monster.spawnGroup != 27)) continue;
                                        dx = Math.abs(Hero.getInstance().x - monster.x);
                                        dy = Math.abs(Hero.getInstance().y - monster.y);
                                        if (dx > Hero.getInstance().currentSkill.rangeX || dy > Hero.getInstance().currentSkill.rangeY) {
                                            Walker.moveTo(monster.x, monster.y);
                                            // standing exactly on the monster: hold a key briefly to step off it
                                            if (!game.main.screen.menu.visible && !interrupted && Hero.getInstance().x == monster.x && Hero.getInstance().y == monster.y) {
                                                // While the hero stays on the monster's exact spot,
                                                // key 6 is held at speed 2 for up to 100 tries of 10
                                                // ms; both are restored afterwards.
                                                int originalSpeed = Navigator.speed;
                                                Navigator.speed = 2;
                                                int tries = 0;
                                                while (!game.main.screen.menu.visible && !interrupted && Hero.getInstance().x == monster.x && Hero.getInstance().y == monster.y) {
                                                    game.main.screen.keys[6] = true;
                                                    ++tries;
                                                    if (tries >= 100) break;
                                                    Delay.sleep(10L);
                                                }
                                                Navigator.speed = originalSpeed;
                                                game.main.screen.keys[6] = false;
                                            }
                                        }
                                        // The monster is only focused here; the attack happens on
                                        // a later tick through the focused-monster branch.
                                        Hero.getInstance().focusedChar = null;
                                        Hero.getInstance().focusedMonster = monster;
                                        foundTarget = true;
                                        break;
                                    }
                                    if (foundTarget) break;
                                    // With no matching monster, the hero changes zone, skipping
                                    // the current one. For example, with rotationIndex 4 and the
                                    // hero in zone 4, the index moves to 5, zone 5 is requested
                                    // and the index becomes 6.
                                    int[] route = TaskRunner.buildRotation();
                                    if (TaskRunner.rotationIndex >= route.length) {
                                        TaskRunner.rotationIndex = 0;
                                    }
                                    if (route[TaskRunner.rotationIndex] == CurrentMap.zoneId) {
                                        if (TaskRunner.rotationIndex < route.length - 1) {
                                            ++TaskRunner.rotationIndex;
                                        } else {
                                            TaskRunner.rotationIndex = 0;
                                        }
                                    }
                                    moveRequested = false;
                                    TaskRunner.waitingMove = true;
                                    Navigator.changeZone(route[TaskRunner.rotationIndex]);
                                    ++TaskRunner.rotationIndex;
                                    break;
                                }
                                // The same rotation runs when the map holds no monsters at all.
                                int[] route = TaskRunner.buildRotation();
                                if (TaskRunner.rotationIndex >= route.length) {
                                    TaskRunner.rotationIndex = 0;
                                }
                                if (route[TaskRunner.rotationIndex] == CurrentMap.zoneId) {
                                    if (TaskRunner.rotationIndex < route.length - 1) {
                                        ++TaskRunner.rotationIndex;
                                    } else {
                                        TaskRunner.rotationIndex = 0;
                                    }
                                }
                                moveRequested = false;
                                TaskRunner.waitingMove = true;
                                Navigator.changeZone(route[TaskRunner.rotationIndex]);
                                ++TaskRunner.rotationIndex;
                                break;
                            }
                        }
                    } else if (System.currentTimeMillis() - stateStartTime > 10000L) {
                        game.main.screen.showAlert("Lỗi. Không đến dc nơi làm NV!");
                        running = false;
                    }
                    break;
                }
                case 3: {
                    // State 3 waits for the respawn to place the hero; the 10-second limit applies
                    // only to this wait.
                    if (!inField) {
                        if (System.currentTimeMillis() - stateStartTime > 10000L) {
                            game.main.screen.showAlert("Lỗi. Không về được trường!");
                            running = false;
                        }
                        break;
                    }
                    interrupted = false;
                    if (Hero.getInstance().focusedNpc == null || Hero.getInstance().focusedNpc.template.id != 25) {
                        for (int slot = 0; slot < GameWorld.npcs.size(); ++slot) {
                            npc = (Npc) GameWorld.npcs.elementAt(slot);
                            if (npc == null || npc.template == null || npc.template.id != 25) continue;
                            Walker.moveTo(npc.x, npc.y);
                            Hero.getInstance().focusedNpc = npc;
                            break;
                        }
                    }
                    // The NPC is not found yet, so the search repeats on the next tick with no
                    // limit.
                    if (Hero.getInstance().focusedNpc == null || Hero.getInstance().focusedNpc.template.id != 25) break;
                    rewardClaimed = false;
                    stateStartTime = System.currentTimeMillis();
                    Client.getInstance().npcMenu(25, 0, 2);
                    state = 5;
                    break;
                }
                // rewardClaimed is set by opcode 98. targetIndex -1 makes state 1 ask for a new
                // quest, and lastLoggedProgress 0 lets the next quest's progress be logged.
                case 5: {
                    // Timeout while waiting for the reward packet.
                    if (rewardClaimed) {
                        targetIndex = -1;
                        lastLoggedProgress = 0;
                        stateStartTime = System.currentTimeMillis();
                        state = 1;
                        break;
                    }
                    if (System.currentTimeMillis() - stateStartTime > 10000L) {
                        game.main.screen.showAlert("Lỗi. Không thể nhận thưởng!");
                        running = false;
                    }
                    break;
                }
                // Once opcode 96 confirms the quest, option 3 is sent as in state 1 and the hunt
                // starts.
                case 6: {
                    if (assignmentReady) {
                        inField = false;
                        goalReached = false;
                        stateStartTime = System.currentTimeMillis();
                        Client.getInstance().npcMenu(25, 0, 3);
                        state = 2;
                        break;
                    }
                    if (System.currentTimeMillis() - stateStartTime > 10000L) {
                        game.main.screen.showAlert("Lỗi. Không nhận dc NV!");
                        running = false;
                    }
                    break;
                }
                // Respawn with the quest unfinished: once back in the field, option 3 resumes the
                // hunt, and returnToDeathPoint then returns the hero to the death point.
                case 4: {
                    if (!inField) {
                        if (System.currentTimeMillis() - stateStartTime > 10000L) {
                            game.main.screen.showAlert("Lỗi. Không thể hồi sinh!");
                            running = false;
                        }
                        break;
                    }
                    interrupted = false;
                    if (Hero.getInstance().focusedNpc == null || Hero.getInstance().focusedNpc.template.id != 25) {
                        for (int slot = 0; slot < GameWorld.npcs.size(); ++slot) {
                            npc = (Npc) GameWorld.npcs.elementAt(slot);
                            if (npc == null || npc.template == null || npc.template.id != 25) continue;
                            Walker.moveTo(npc.x, npc.y);
                            Hero.getInstance().focusedNpc = npc;
                            break;
                        }
                    }
                    // As in state 3, the NPC search repeats every tick with no limit once the hero
                    // is in the field.
                    if (Hero.getInstance().focusedNpc == null || Hero.getInstance().focusedNpc.template.id != 25) break;
                    inField = false;
                    goalReached = false;
                    stateStartTime = System.currentTimeMillis();
                    Client.getInstance().npcMenu(25, 0, 3);
                    state = 2;
                    break;
                }
                // Any other state, including -1 and 0, stops the loop.
                default: {
                    running = false;
                }
            }
            ++logTicker;
            Delay.sleep(50L);
        }
    }

    // zone ids 0..29 visited in turn when no target is found
    private static int[] buildRotation() {
        // A new array is built on each call, holding ids[i] = i for i from 0 to 29.
        int[] ids = new int[30];
        int slot = 0;
        while (slot <= 29) {
            ids[slot] = slot;
            ++slot;
        }
        return ids;
    }

    /**
     * Sets state 0 and nulls messages and pendingMoves; start() and the opcode 38 branch need
     * cinitclone to run again. targetIndex becomes 0 here, not -1.
     */
    public static void clears() {
        running = false;
        state = 0;
        targetIndex = 0;
        questProgress = 0;
        questGoal = 0;
        assignmentReady = false;
        inField = false;
        goalReached = false;
        rewardClaimed = false;
        interrupted = false;
        returnToDeathPoint = false;
        questCount = 0;
        stateStartTime = 0L;
        lastAttackTime = 0L;
        messages = null;
        rotationIndex = 0;
        waitingMove = false;
        moveRequested = false;
        pendingMoves = null;
    }

    /**
     * Leaves state and stateStartTime untouched; start() sets both.
     */
    public static void cinitclone() {
        running = false;
        targetIndex = -1;
        questProgress = 0;
        questGoal = 0;
        assignmentReady = false;
        inField = false;
        goalReached = false;
        rewardClaimed = false;
        interrupted = false;
        returnToDeathPoint = false;
        questCount = 0;
        lastAttackTime = 0L;
        messages = new String[]{"H\u00f4m nay con \u0111\u00e3 l\u00e0m h\u1ebft nhi\u1ec7m v\u1ee5 ta giao. H\u00e3y quay l\u1ea1i v\u00e0o ng\u00e0y h\u00f4m sau.", "\u0110\u00e2y l\u00e0 l\u1ea7n nh\u1eadn nhi\u1ec7m v\u1ee5 th\u1ee9 ", " trong ng\u00e0y h\u00f4m nay. M\u1ed7i ng\u00e0y \u0111\u01b0\u1ee3c nh\u1eadn t\u1ed1i \u0111a 20 l\u1ea7n con nh\u00e9."};
        rotationIndex = 0;
        waitingMove = false;
        moveRequested = false;
        pendingMoves = new Hashtable();
    }

    static {
        // The static initializer runs cinitclone, so messages and pendingMoves exist before
        // start() or PacketRouter first reads them.
        Static.regClass(62);
        cinitclone();
    }
}
