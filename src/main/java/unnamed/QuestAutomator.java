package unnamed;

import java.util.Hashtable;

public final class QuestAutomator implements Runnable {
    public static boolean running;
    // the loop's thread: one left from an earlier start ends at its next tick
    private static Thread worker;
    private static int state;
    private static int targetMobId;
    private static int progress;
    private static int goal;
    public static boolean received;
    public static boolean arrived;
    private static boolean goalReached;
    public static boolean rewardReady;
    public static boolean died;
    private static boolean pendingTeleport;
    public static int taskCount;
    /**
     * Base time for the 10 s timeouts in states 2 to 6.
     */
    private static long stateStartTime;
    private static long lastActionTime;
    /**
     * When false, start() only parks the automator with state -1.
     */
    private final boolean enabled;

    public static String[] messages;

    static {
        // Registers the class first, then sets the starting static values, including the
        // pendingActions table.
        Static.regClass(62);
        cinitclone();
    }

    // Index into the zone list that is cycled through while searching for the target mob
    private static int rotateIndex;

    private static boolean moving;

    public static boolean zoneChanged;

    // Map id (Short) -> MapTarget to walk to after respawning on that map
    public static Hashtable pendingActions;

    public QuestAutomator(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Does nothing if already running or the character is below level 20. Resets all per-run
     * state, then starts the loop on a new thread with state 1.
     */
    public final void start() {
        if (!enabled) {
            running = false;
            state = -1;
            return;
        }
        if (running) return;
        if (GameWorld.character.level < 20) return;

        rewardReady = false;
        received = false;
        died = false;
        goalReached = false;
        arrived = false;
        targetMobId = -1;
        progress = 0;
        goal = 0;
        taskCount = 0;
        lastActionTime = 0L;
        rotateIndex = 0;
        pendingTeleport = false;
        zoneChanged = false;
        moving = false;
        // pendingActions must exist here, so cinitclone must have run since any call to clears().
        pendingActions.clear();

        // The loop drives walking, attacking and pickup itself, so these automatic modes are
        // switched off first.
        if (Combat.autoWalk) {
            Combat.setAutoWalk(false);
        }

        if (Combat.autoAttack) {
            Combat.setAutoAttack(false);
        }

        if (Combat.autoPickup) {
            Combat.setAutoPickup(false);
        }

        if (Combat.autoBuff) {
            Combat.setAutoBuff(false);
        }

        if (Navigator.active) {
            Navigator.active = false;
        }

        Combat.reset();
        Navigator.reset();
        Navigator.clear();

        state = 1;
        stateStartTime = System.currentTimeMillis();
        running = true;
        worker = new Thread(this);
        worker.start();
    }

    public final void run() {
        int lastLoggedProgress = 0;
        int songTick = 0;

        while (running && worker == Thread.currentThread()) {
            // Update quest status from the task list
            for (int i = 0; i < Hero.getInstance().tasks.size(); i++) {
                MapEntry task = (MapEntry) Hero.getInstance().tasks.elementAt(i);
                if (task != null && (task.type == 0 || task.type == 3)) {
                    targetMobId = task.mobId;
                    progress = task.count;
                    goal = task.maxCount;
                    // Progress is logged at most once per 100 ticks, and only when it has risen.
                    if (songTick >= 100 && progress > lastLoggedProgress) {
                        lastLoggedProgress = progress;
                        // E.g. taskCount 3 gives the prefix "nhiệm vụ 3/20".
                        String prefix = taskCount > 0 ? "nhiệm vụ " + taskCount + "/20" : "mintbot auto";
                        Client.getInstance().addInfo("[" + prefix + "] tiêu diệt " + Monster.templates[targetMobId].name + " " + progress + "/" + goal);
                        songTick = 0;
                    }
                    break;
                }
            }

            // States: 1 find NPC 25, 2 hunt, 3 return for the reward, 4 re-accept after a revive,
            // 5 wait for the reward, 6 wait for a new task. This class never sets arrived,
            // received or rewardReady true; those come from outside.
            switch (state) {
                case 1: // go to NPC 25 and get quest
                    if (Hero.getInstance().focusedNpc == null || Hero.getInstance().focusedNpc.template.id != 25) {
                        for (int i = 0; i < GameWorld.npcs.size(); i++) {
                            Npc npc = (Npc) GameWorld.npcs.elementAt(i);
                            if (npc != null && npc.template != null && npc.template.id == 25) {
                                Walker.moveTo(npc.x, npc.y);
                                Hero.getInstance().focusedNpc = npc;
                                break;
                            }
                        }
                    }
                    if (Hero.getInstance().focusedNpc != null && Hero.getInstance().focusedNpc.template.id == 25) {
                        if (targetMobId != -1) {
                            // Equality counts as done, so a task reporting 0/0 goes straight to
                            // the reward.
                            if (progress == goal) {
                                state = 5;
                                rewardReady = false;
                                stateStartTime = System.currentTimeMillis();
                                Client.getInstance().openNpcMenu(25, 0, 2);
                            } else {
                                state = 2;
                                arrived = false;
                                goalReached = false;
                                stateStartTime = System.currentTimeMillis();
                                Client.getInstance().openNpcMenu(25, 0, 3);
                            }
                        } else {
                            state = 6;
                            received = false;
                            stateStartTime = System.currentTimeMillis();
                            Client.getInstance().openNpcMenu(25, 0, 0);
                        }
                    } else {
                        // Without NPC 25 on the current map the loop stops at once instead of
                        // waiting.
                        main.canvas.showAlert("Bạn cần phải đến trường bất kỳ để làm NV hàng ngày!");
                        running = false;
                    }
                    break;

                case 2: // go to map and kill mob
                    if (arrived) {
                        // While moving is true the hunt step is skipped every tick; a zone change
                        // stays in progress until zoneChanged is set true from outside this class.
                        if (zoneChanged) {
                            moving = false;
                        }
                        if (!moving) {
                            // The map id is boxed as a Short because Hashtable keys match by
                            // equals, so an entry stored under an Integer key would never be found
                            // here.
                            if (!died && pendingTeleport && pendingActions.containsKey(new Short(CurrentMap.mapId))) {
                                MapTarget mapTarget = (MapTarget) pendingActions.get(new Short(CurrentMap.mapId));
                                Delay.sleep(250L);
                                Walker.moveTo(mapTarget.x, mapTarget.y);
                                if (CurrentMap.zoneId != mapTarget.zoneId) {
                                    zoneChanged = false;
                                    moving = true;
                                    Navigator.changeZone(mapTarget.zoneId);
                                }
                                // Cleared whether or not a zone change was needed, so each
                                // teleport target is used once.
                                pendingTeleport = false;
                            } else {
                                // Pickup items
                                if (!died && Combat.killedMobs.size() > 0) {
                                    if (!Hero.pickAll) {
                                        Hero.pickAll = true;
                                        Hero.pickEquip = false;
                                        Hero.pickGold = false;
                                        Hero.pickNone = false;
                                    }
                                    int saveX = Hero.getInstance().x;
                                    int saveY = Hero.getInstance().y;
                                    boolean walkBack = false;

                                    TargetList droppedItems = new TargetList();
                                    for (int i = 0; i < GameWorld.items.size(); i++) {
                                        Drop item = (Drop) GameWorld.items.elementAt(i);
                                        if (item != null && !item.ignored &&
                                            (item.template.type == 16 || item.template.type == 17 || item.template.type == 19)) {
                                            for (int j = 0; j < Combat.killedMobs.size(); j++) {
                                                Monster mob = (Monster) Combat.killedMobs.elementAt(j);
                                                int dx = Math.abs(mob.x - item.x);
                                                int dy = Math.abs(mob.y - item.y);
                                                // The match is a box, not a circle: a mob at
                                                // (100,200) claims an item at (170,260) because both
                                                // offsets are at most 80.
                                                if (dx <= 80 && dy <= 80) {
                                                    droppedItems.addElement(item);
                                                    break;
                                                }
                                            }
                                        }
                                    }

                                    if (droppedItems.size() > 0) {
                                        for (int i = 0; i < droppedItems.size(); i++) {
                                            Drop item = (Drop) droppedItems.elementAt(i);
                                            int dx = Math.abs(Hero.getInstance().x - item.x);
                                            int dy = Math.abs(Hero.getInstance().y - item.y);
                                            // Walk only when more than 35 away on either axis;
                                            // walkBack then returns the hero to the saved spot
                                            // after all pickups.
                                            if (dx > 35 || dy > 35) {
                                                Walker.moveTo(item.x, item.y);
                                                walkBack = true;
                                            }
                                            Combat.pickingUp = true;
                                            Combat.pickupFailed = false;
                                            Client.getInstance().pickItem(item.itemId);
                                            int attempts = 0;
                                            // Resend the pick request every 5 ticks until it succeeds, fails or times out
                                            while (Combat.pickingUp) {
                                                if ((!Combat.inventoryFull || item.template.stackable || item.template.type == 19) && !Combat.pickupFailed && !Combat.pickupInterrupted() && attempts <= 30) {
                                                    if (attempts % 5 == 0) {
                                                        item.ignored = false;
                                                        Client.getInstance().pickItem(item.itemId);
                                                    }
                                                    attempts++;
                                                    Delay.sleep(100L);
                                                } else {
                                                    item.ignored = true;
                                                    break;
                                                }
                                            }
                                            // The 500 ms pause comes only between items, never
                                            // after the last one.
                                            if (droppedItems.size() - 1 > i) {
                                                Delay.sleep(500L);
                                            }
                                        }
                                    }

                                    // Clearing the kill list means the next pickup pass only looks
                                    // near newer kills.
                                    if (Combat.killedMobs.size() > 0) {
                                        Combat.killedMobs.removeAllElements();
                                    }
                                    if (walkBack) {
                                        Delay.sleep(250L);
                                        Walker.moveTo(saveX, saveY);
                                    }
                                }

                                // Returning home splits on goalReached: a finished kill count
                                // goes to state 3 to claim the reward, otherwise state 4
                                // re-accepts and pendingTeleport sends the hero back to the map
                                // target stored for the map it lands on.
                                if (died) {
                                    arrived = false;
                                    stateStartTime = System.currentTimeMillis();
                                    Client.getInstance().returnHome();
                                    if (goalReached) {
                                        state = 3;
                                    } else {
                                        pendingTeleport = true;
                                        state = 4;
                                    }
                                } else if (progress == goal) {
                                    // The state stays 2 after this; each tick repeats it until
                                    // died is set from outside, and goalReached then routes
                                    // to state 3.
                                    goalReached = true;
                                    Walker.moveTo(0, 0);
                                } else if (Hero.getInstance().targetMob != null && Hero.getInstance().targetMob.status != 1 && Hero.getInstance().targetMob.status != 0 &&
                                           Hero.getInstance().targetMob.templateId == targetMobId && Hero.getInstance().targetMob.rank == 0) {
                                    Hero.getInstance().focusedChar = null;
                                    int dx = Math.abs(Hero.getInstance().x - Hero.getInstance().targetMob.x);
                                    int dy = Math.abs(Hero.getInstance().y - Hero.getInstance().targetMob.y);
                                    if (dx > Hero.getInstance().currentSkill.rangeX || dy > Hero.getInstance().currentSkill.rangeY) {
                                        Walker.moveTo(Hero.getInstance().targetMob.x, Hero.getInstance().targetMob.y);
                                    }
                                    // Attacks are throttled to the skill cooldown minus 50 ms,
                                    // e.g. coolDown 1000 allows an attack after 950 ms.
                                    if (System.currentTimeMillis() - lastActionTime >= Hero.getInstance().currentSkill.coolDown - 50L) {
                                        Combat.attack();
                                        lastActionTime = System.currentTimeMillis();
                                    }
                                } else if (GameWorld.mobs.size() > 0) {
                                    // Pick mobs at random, except for mob 42 on map 14 which is scanned in order
                                    boolean randomSelect = !(CurrentMap.mapId == 14 &&
                                        (CurrentMap.mapId != 14 || targetMobId == 42));
                                    boolean walked = false;
                                    // a random search starts at a random monster and then looks at each one once
                                    int randomStart = RandomUtil.nextInt(GameWorld.mobs.size() - 1);
                                    for (int i = 0; i < GameWorld.mobs.size(); i++) {
                                        int idx = randomSelect ? (randomStart + i) % GameWorld.mobs.size() : i;
                                        Monster mob = (Monster) GameWorld.mobs.elementAt(idx);
                                        if (mob != null && mob.status != 0 && mob.status != 1 &&
                                            mob.templateId == targetMobId && mob.rank == 0) {
                                            // For mob 42 on map 14 only the mobs with id 1, 19 or
                                            // 27 are taken; others of that template are passed
                                            // over.
                                            if (CurrentMap.mapId != 14 || (CurrentMap.mapId == 14 && targetMobId != 42) ||
                                                (CurrentMap.mapId == 14 && targetMobId == 42 &&
                                                (mob.id == 1 || mob.id == 19 || mob.id == 27))) {
                                                int dx = Math.abs(Hero.getInstance().x - mob.x);
                                                int dy = Math.abs(Hero.getInstance().y - mob.y);
                                                if (dx > Hero.getInstance().currentSkill.rangeX || dy > Hero.getInstance().currentSkill.rangeY) {
                                                    Walker.moveTo(mob.x, mob.y);
                                                    // Đã đứng đúng vị trí mob: giữ phím 6 tối đa 100 lần chờ
                                                    if (!main.canvas.menu.visible && !died && 
                                                        Hero.getInstance().x == mob.x && Hero.getInstance().y == mob.y) {
                                                        // The move mode is saved and put back so the
                                                        // override of mode 2 and key 6 ends with this wait.
                                                        int oldMoveState = Navigator.moveMode;
                                                        Navigator.moveMode = 2;
                                                        int walkWaitCount = 0;
                                                        while (!main.canvas.menu.visible && !died && 
                                                               Hero.getInstance().x == mob.x && Hero.getInstance().y == mob.y) {
                                                            main.canvas.keyPressed[6] = true;
                                                            walkWaitCount++;
                                                            if (walkWaitCount >= 100) {
                                                                break;
                                                            }
                                                            Delay.sleep(10L);
                                                        }
                                                        Navigator.moveMode = oldMoveState;
                                                        main.canvas.keyPressed[6] = false;
                                                    }
                                                }
                                                // The target is set even when no walk was needed;
                                                // the attack branch above fires on a later tick.
                                                Hero.getInstance().focusedChar = null;
                                                Hero.getInstance().targetMob = mob;
                                                walked = true;
                                                break;
                                            }
                                        }
                                    }
                                    // No matching mob here: change zone, skipping the current one.
                                    // E.g. rotateIndex 5 in zone 5 moves to zone 6 and leaves
                                    // rotateIndex at 7; rotateIndex 29 in zone 29 wraps to zone 0
                                    // and leaves it at 1.
                                    if (!walked) {
                                        // Chuyển sang khu tiếp theo, bỏ qua khu hiện tại
                                        int[] zoneIds = zoneIds();
                                        if (rotateIndex >= zoneIds.length) rotateIndex = 0;
                                        if (zoneIds[rotateIndex] == CurrentMap.zoneId) {
                                            if (rotateIndex < zoneIds.length - 1) {
                                                rotateIndex++;
                                            } else {
                                                rotateIndex = 0;
                                            }
                                        }
                                        zoneChanged = false;
                                        moving = true;
                                        Navigator.changeZone(zoneIds[rotateIndex]);
                                        rotateIndex++;
                                    }
                                } else {
                                    // Chuyển sang khu tiếp theo, bỏ qua khu hiện tại
                                    int[] zoneIds = zoneIds();
                                    if (rotateIndex >= zoneIds.length) rotateIndex = 0;
                                    if (zoneIds[rotateIndex] == CurrentMap.zoneId) {
                                        if (rotateIndex < zoneIds.length - 1) {
                                            rotateIndex++;
                                        } else {
                                            rotateIndex = 0;
                                        }
                                    }
                                    zoneChanged = false;
                                    moving = true;
                                    Navigator.changeZone(zoneIds[rotateIndex]);
                                    rotateIndex++;
                                }
                            }
                        }
                    } else {
                        // Timeout 10 giây nếu không đến được map
                        if (System.currentTimeMillis() - stateStartTime > 10000L) {
                            main.canvas.showAlert("Lỗi. Không đến dc nơi làm NV!");
                            running = false;
                        }
                    }
                    break;

                case 3: // go back to NPC 25 and get reward
                    if (arrived) {
                        died = false;
                        // If NPC 25 is not on the map this state simply retries next tick; no
                        // timeout applies once arrived is true.
                        if (Hero.getInstance().focusedNpc == null || Hero.getInstance().focusedNpc.template.id != 25) {
                            for (int i = 0; i < GameWorld.npcs.size(); i++) {
                                Npc npc = (Npc) GameWorld.npcs.elementAt(i);
                                if (npc != null && npc.template != null && npc.template.id == 25) {
                                    Walker.moveTo(npc.x, npc.y);
                                    Hero.getInstance().focusedNpc = npc;
                                    break;
                                }
                            }
                        }
                        if (Hero.getInstance().focusedNpc != null && Hero.getInstance().focusedNpc.template.id == 25) {
                            state = 5;
                            rewardReady = false;
                            stateStartTime = System.currentTimeMillis();
                            Client.getInstance().openNpcMenu(25, 0, 2);
                        }
                    } else {
                        // Timeout 10 giây nếu không về được trường
                        if (System.currentTimeMillis() - stateStartTime > 10000L) {
                            main.canvas.showAlert("Lỗi. Không về được trường!");
                            running = false;
                        }
                    }
                    break;

                case 4: // go back to NPC 25 after revive
                    if (arrived) {
                        died = false;
                        if (Hero.getInstance().focusedNpc == null || Hero.getInstance().focusedNpc.template.id != 25) {
                            for (int i = 0; i < GameWorld.npcs.size(); i++) {
                                Npc npc = (Npc) GameWorld.npcs.elementAt(i);
                                if (npc != null && npc.template != null && npc.template.id == 25) {
                                    Walker.moveTo(npc.x, npc.y);
                                    Hero.getInstance().focusedNpc = npc;
                                    break;
                                }
                            }
                        }
                        if (Hero.getInstance().focusedNpc != null && Hero.getInstance().focusedNpc.template.id == 25) {
                            state = 2;
                            arrived = false;
                            goalReached = false;
                            stateStartTime = System.currentTimeMillis();
                            Client.getInstance().openNpcMenu(25, 0, 3);
                        }
                    } else {
                        // Timeout 10 giây nếu không thể hồi sinh
                        if (System.currentTimeMillis() - stateStartTime > 10000L) {
                            main.canvas.showAlert("Lỗi. Không thể hồi sinh!");
                            running = false;
                        }
                    }
                    break;

                case 5: // get reward and start new quest
                    if (rewardReady) {
                        // Forgetting the task makes state 1 ask for a new one rather than claim
                        // again.
                        targetMobId = -1;
                        lastLoggedProgress = 0;
                        state = 1;
                        stateStartTime = System.currentTimeMillis();
                    } else {
                        // Timeout 10 giây nếu không thể nhận thưởng
                        if (System.currentTimeMillis() - stateStartTime > 10000L) {
                            main.canvas.showAlert("Lỗi. Không thể nhận thưởng!");
                            running = false;
                        }
                    }
                    break;

                case 6: // wait for the new quest
                    if (received) {
                        state = 2;
                        arrived = false;
                        goalReached = false;
                        stateStartTime = System.currentTimeMillis();
                        Client.getInstance().openNpcMenu(25, 0, 3);
                    } else {
                        // Timeout 10 giây nếu không nhận được NV
                        if (System.currentTimeMillis() - stateStartTime > 10000L) {
                            main.canvas.showAlert("Lỗi. Không nhận dc NV!");
                            running = false;
                        }
                    }
                    break;

                // State -1 from a disabled start(), state 0 from clears(), or any unknown value
                // ends the loop.
                default:
                    running = false;
                    break;
            }
            songTick++;
            // Each tick is at least 50 ms; pickup and walk waits add to it.
            Delay.sleep(50L);
        }
    }

    // Zone ids 0..29 to cycle through
    private static int[] zoneIds() {
        int[] result = new int[30];
        for (int i = 0; i <= 29; i++) {
            result[i] = i;
        }
        return result;
    }

    public static void cinitclone() {
        running = false;
        // -1 means no task is known; case 1 relies on this to ask for a new one.
        targetMobId = -1;
        progress = 0;
        goal = 0;
        received = false;
        arrived = false;
        goalReached = false;
        rewardReady = false;
        died = false;
        pendingTeleport = false;
        taskCount = 0;
        lastActionTime = 0L;
        messages = new String[] {
                "Hôm nay con đã làm hết nhiệm vụ ta giao. Hãy quay lại vào ngày hôm sau.",
                "Đây là lần nhận nhiệm vụ thứ ",
                " trong ngày hôm nay. Mỗi ngày được nhận tối đa 20 lần con nhé."
        };
        rotateIndex = 0;
        moving = false;
        zoneChanged = false;
        pendingActions = new Hashtable();
    }

    /**
     * Leaves state 0, so a running loop stops on its next tick. targetMobId becomes 0, not -1, and
     * pendingActions becomes null, so cinitclone must run again before start().
     */
    public static void clears() {
        running = false;
        state = 0;
        targetMobId = 0;
        progress = 0;
        goal = 0;
        received = false;
        arrived = false;
        goalReached = false;
        rewardReady = false;
        died = false;
        pendingTeleport = false;
        taskCount = 0;
        stateStartTime = 0L;
        lastActionTime = 0L;
        messages = null;
        rotateIndex = 0;
        moving = false;
        zoneChanged = false;
        pendingActions = null;
    }
}
