/*
 * Runs a daily quest loop on its own thread. start() checks the enable flag and a hero level of at
 * least 20, resets all shared state and launches run(), which ticks about every 50 ms until
 * running is cleared or a newer thread replaces it. Each tick first copies the quest target and
 * kill counts from the hero's first entry of kind 0 or 3. It then advances a state machine that
 * sends requests to an NPC of type 25, hunts the quest monster across maps and picks up nearby
 * drops. The waits for returned, questAccepted or rewardReceived, flags the loop itself only
 * clears, give up after 10 seconds by showing a message and stopping. Every field except enabled
 * is static, so all instances share one loop.
 */
package game;

import java.util.Hashtable;

public final class AutoQuestBot implements Runnable {
    /**
     * Set once per instance. When false, start() only clears running and sets state -1, which ends
     * any running loop at its next check.
     */
    private final boolean enabled;
    public static boolean running;
    // the loop's thread: one left from an earlier start ends at its next tick
    private static Thread worker;
    /**
     * Position in the state machine. 1 chooses the next NPC request and 2 works the field. 3 and 4
     * recover after a death, 5 waits for a reward and 6 waits for a quest to be accepted. Any
     * other value, such as the -1 set by start() or the 0 set by clears(), stops the loop.
     */
    private static int state;
    /**
     * -1 when no quest is held; otherwise a template index copied each tick from the hero's quest
     * entry.
     */
    private static int questMonsterId;
    /**
     * killCount and killTotal come from the same entry, and states 1 and 2 treat equal values as a
     * finished quest.
     */
    private static int killCount;
    private static int killTotal;
    public static boolean questAccepted;
    public static boolean returned;
    /**
     * Set in state 2 once the counts match. After a death it decides whether state 3 claims the
     * reward or state 4 resumes hunting.
     */
    private static boolean killDone;
    public static boolean rewardReceived;
    public static boolean died;
    /**
     * Set when a death happens before the kills are done. The next field tick that finds a
     * mapTargets entry for the current map key walks there once and clears it.
     */
    private static boolean pendingTarget;
    public static int questsDone;
    /**
     * Time of the last NPC request or state change. The waits in states 2 to 6 compare against it
     * with a 10000 ms limit.
     */
    private static long lastActionTime;
    /**
     * Time of the last attackOnce call, used to space attacks by the attack cooldown less 50 ms.
     */
    private static long lastAttackTime;
    public static String[] messages;
    /**
     * Next position in the 0 to 29 list of map ids tried when no quest monster is found.
     */
    private static int rotateIndex;
    /**
     * True while a map change started by the loop is pending; field ticks do nothing until
     * mapChanged is seen.
     */
    private static boolean waitingMove;
    public static boolean mapChanged;
    /**
     * Keyed by a Short map key with MapTarget values. The loop only reads it, and start() clears
     * it.
     */
    public static Hashtable mapTargets;

    static {
        // Registration runs first, then cinitclone gives the fields their starting values,
        // including questMonsterId -1 and an empty mapTargets.
        Static.regClass(62);
        cinitclone();
    }

    public AutoQuestBot(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Does nothing if a loop is already running or the hero is below level 20. Otherwise it clears
     * every quest flag and count, so the new run begins at state 1 with no quest held. running is
     * set before the thread starts because run() exits at once while it is false.
     */
    public final void start() {
        if (!enabled) {
            running = false;
            state = -1;
            return;
        }
        if (running) return;
        if (GameWorld.player.level < 20) return;
        rewardReceived = false;
        questAccepted = false;
        died = false;
        killDone = false;
        returned = false;
        questMonsterId = -1;
        killCount = 0;
        killTotal = 0;
        questsDone = 0;
        lastAttackTime = 0L;
        rotateIndex = 0;
        pendingTarget = false;
        mapChanged = false;
        waitingMove = false;
        // mapTargets must not be null here, so after clears() cinitclone has to run again before
        // start().
        mapTargets.clear();
        // Each Combat mode is switched off through its setter only when it is on. Then Combat and
        // Navigator are reset and stopped, so the loop begins with no action in progress.
        if (Combat.attacking) Combat.setAttacking(false);
        if (Combat.pickingUp) Combat.setPickingUp(false);
        if (Combat.looting) Combat.setLooting(false);
        if (Combat.skilling) Combat.setSkilling(false);
        if (Navigator.looting) Navigator.looting = false;
        Combat.reset();
        Navigator.reset();
        Navigator.stop();
        state = 1;
        lastActionTime = System.currentTimeMillis();
        running = true;
        worker = new Thread(this);
        worker.start();
    }

    /**
     * Each pass reads quest progress, runs one state step, then sleeps 50 ms. counter counts
     * passes for the progress post. lastDisplay is local to this thread and holds the kill count
     * last posted, so a new thread starts posting from 0.
     */
    public final void run() {
        int lastDisplay = 0;
        int counter = 0;
        while (running && worker == Thread.currentThread()) {
            int i = 0;
            // The first entry of kind 0 or 3 supplies the quest. If there is none, questMonsterId and the
            // counts keep their previous values. questMonsterId indexes Monster.templates, so it must be a
            // valid template when a message is posted.
            while (i < Hero.current().entries.size()) {
                MapEntry me = (MapEntry) Hero.current().entries.elementAt(i);
                if (me == null || me.kind != 0 && me.kind != 3) {
                    i++;
                    continue;
                }
                questMonsterId = me.monsterId;
                killCount = me.count;
                killTotal = me.total;
                // Progress is posted at most once per 100 ticks, about 5 s at the 50 ms sleep, and
                // only when the count has risen. counter keeps growing between posts, so a kill
                // after a long pause is posted on the next tick. Example: lastDisplay 3 and
                // killCount 4 after 120 ticks posts 4/killTotal and resets counter to 0.
                if (counter >= 100 && killCount > lastDisplay) {
                    // Once questsDone is positive the tag shows it out of 20, as in 3/20;
                    // otherwise a fixed tag is used.
                    String prefix = questsDone > 0 ? "nhiệm vụ " + questsDone + "/20" : "questbot auto";
                    Client.client().chat("[" + prefix + "] tiêu diệt " + Monster.templates[questMonsterId].name + " " + killCount + "/" + killTotal);
                    counter = 0;
                    lastDisplay = killCount;
                }
                break;
            }
            switch (state) {
                case 1:
                    // Keeps the current target NPC if it has type 25; otherwise it walks to the
                    // first type 25 NPC in the world list and targets it.
                    if (Hero.current().targetNpc == null || Hero.current().targetNpc.info.type != 25) {
                        for (int ni = 0; ni < GameWorld.npcs.size(); ni++) {
                            Npc npc = (Npc) GameWorld.npcs.elementAt(ni);
                            if (npc != null && npc.info != null && npc.info.type == 25) {
                                Walker.walkTo(npc.x, npc.y);
                                Hero.current().targetNpc = npc;
                                break;
                            }
                        }
                    }
                    if (Hero.current().targetNpc == null || Hero.current().targetNpc.info.type != 25) {
                        Main.chat.show("Bạn cần phải đến trường bất kỳ để làm NV hàng ngày!");
                        running = false;
                        break;
                    }
                    // questMonsterId -1 means no quest is held, so option 0 is sent to take one. start()
                    // and a claimed reward both reset questMonsterId to -1.
                    if (questMonsterId == -1) {
                        questAccepted = false;
                        lastActionTime = System.currentTimeMillis();
                        // The entry scan runs before this switch, so a quest already held on the
                        // first tick fills questMonsterId and this request is skipped. After
                        // option 0, state 6 waits for questAccepted.
                        Client.client().sendNpc(25, 0, 0);
                        state = 6;
                        break;
                    }
                    // With the kills complete, option 2 is sent and state 5 waits for
                    // rewardReceived. Otherwise option 3 is sent and state 2 waits for returned.
                    if (killCount == killTotal) {
                        rewardReceived = false;
                        lastActionTime = System.currentTimeMillis();
                        Client.client().sendNpc(25, 0, 2);
                        state = 5;
                        break;
                    }
                    returned = false;
                    killDone = false;
                    lastActionTime = System.currentTimeMillis();
                    Client.client().sendNpc(25, 0, 3);
                    state = 2;
                    break;
                case 2:
                    if (returned) {
                        if (mapChanged) waitingMove = false;
                        // While a map change is pending, the field tick does nothing. Only
                        // mapChanged releases it early; otherwise waitingMove stays set for as
                        // long as it is true.
                        if (waitingMove) break;
                        // After a death with the kills unfinished, the first field tick uses the
                        // stored target for this map key. It walks to the target's x and y, and if
                        // the target's map id differs from the current one it starts a map change
                        // that blocks later ticks.
                        if (!died && pendingTarget && mapTargets.containsKey(new Short(CurrentMap.mapKey))) {
                            MapTarget target = (MapTarget) mapTargets.get(new Short(CurrentMap.mapKey));
                            Delay.sleep(250L);
                            Walker.walkTo(target.x, target.y);
                            if (CurrentMap.currentMapId != target.mapId) {
                                mapChanged = false;
                                waitingMove = true;
                                Navigator.changeMap(target.mapId);
                            }
                            pendingTarget = false;
                            break;
                        }
                        // The pickup pass runs only while alive and after at least one kill is
                        // recorded in Combat.killedMonsters. homeX and homeY keep the spot the
                        // hero returns to.
                        if (!died && Combat.killedMonsters.size() > 0) {
                            if (!Hero.inCombat) {
                                Hero.inCombat = true;
                                Hero.idle = false;
                                Hero.moving = false;
                                Hero.resting = false;
                            }
                            int homeX = Hero.current().x;
                            int homeY = Hero.current().y;
                            boolean walkedAway = false;
                            // collect drops lying near the killed monsters
                            TargetList drops = new TargetList();
                            // Only items 16, 17 and 19 are gathered, and only those within 80 on
                            // both axes of some killed monster. A drop is added once even
                            // if it is near several monsters.
                            for (int j = 0; j < GameWorld.drops.size(); j++) {
                                Drop drop = (Drop) GameWorld.drops.elementAt(j);
                                if (drop != null && !drop.picked && (drop.item.id == 16 || drop.item.id == 17 || drop.item.id == 19)) {
                                    for (int mi = 0; mi < Combat.killedMonsters.size(); mi++) {
                                        Monster m = (Monster) Combat.killedMonsters.elementAt(mi);
                                        int dx = Math.abs(m.x - drop.x);
                                        int dy = Math.abs(m.y - drop.y);
                                        if (dx <= 80 && dy <= 80) {
                                            drops.addElement(drop);
                                            break;
                                        }
                                    }
                                }
                            }
                            if (drops.size() > 0) {
                                for (int di = 0; di < drops.size(); di++) {
                                    Drop drop = (Drop) drops.elementAt(di);
                                    int dx = Math.abs(Hero.current().x - drop.x);
                                    int dy = Math.abs(Hero.current().y - drop.y);
                                    // The hero walks only when a drop is over 35 away on either
                                    // axis. walkedAway records that a walk happened, so the hero
                                    // returns to the starting spot afterwards.
                                    if (dx > 35 || dy > 35) {
                                        Walker.walkTo(drop.x, drop.y);
                                        walkedAway = true;
                                    }
                                    // The pickup waits while Combat.busy stays true, polling every
                                    // 100 ms.
                                    Combat.busy = true;
                                    Combat.cancelled = false;
                                    Client.client().pickup(drop.uid);
                                    int retries = 0;
                                    while (Combat.busy) {
                                        // A blocked pickup abandons the drop, except for item 19.
                                        // That item keeps retrying until the pickup is cancelled,
                                        // a menu opens or the retry limit is hit.
                                        if (Combat.blocked && !drop.item.picked && drop.item.id != 19) {
                                            drop.picked = true;
                                            break;
                                        }
                                        // Gives up after 31 polls, about 3.1 s. The drop is marked
                                        // picked so the filter above skips it from then on.
                                        if (Combat.cancelled || Combat.menuOpen() || retries > 30) {
                                            drop.picked = true;
                                            break;
                                        }
                                        // resend the pickup request every fifth try
                                        if (retries % 5 == 0) {
                                            // Resends at retries 0, 5, 10 and so on, about every
                                            // 500 ms, clearing picked first.
                                            drop.picked = false;
                                            Client.client().pickup(drop.uid);
                                        }
                                        retries++;
                                        Delay.sleep(100L);
                                    }
                                    // Pauses 500 ms between drops but not after the last one.
                                    if (drops.size() - 1 > di) Delay.sleep(500L);
                                }
                            }
                            // Killed monsters are dropped after one pickup pass, so drops around the same
                            // kills are not searched again.
                            if (Combat.killedMonsters.size() > 0) Combat.killedMonsters.removeAllElements();
                            // Returns to the spot held before the pass only if some drop needed a
                            // walk.
                            if (walkedAway) {
                                Delay.sleep(250L);
                                Walker.walkTo(homeX, homeY);
                            }
                        }
                        // A death cancels the current action and leaves state 2. If the kills were
                        // already done it goes to state 3 to claim the reward. Otherwise it goes
                        // to state 4 with pendingTarget set, so hunting resumes at the stored map
                        // target. Apart from the 10 s limit, this branch is the only way out of
                        // state 2.
                        if (died) {
                            returned = false;
                            lastActionTime = System.currentTimeMillis();
                            Client.client().cancelAction();
                            if (killDone) {
                                state = 3;
                            } else {
                                pendingTarget = true;
                                state = 4;
                            }
                        } else if (killCount == killTotal) {
                            // This branch repeats on every later tick, keeping the state at 2
                            // until a death moves it on.
                            killDone = true;
                            Walker.walkTo(0, 0);
                        } else if (Hero.current().targetMonster != null && Hero.current().targetMonster.state != 1 && Hero.current().targetMonster.state != 0 && Hero.current().targetMonster.templateId == questMonsterId && Hero.current().targetMonster.flags == 0) {
                            Hero.current().targetMove = null;
                            int dx = Math.abs(Hero.current().x - Hero.current().targetMonster.x);
                            int dy = Math.abs(Hero.current().y - Hero.current().targetMonster.y);
                            if (dx > Hero.current().attack.rangeX || dy > Hero.current().attack.rangeY) {
                                Walker.walkTo(Hero.current().targetMonster.x, Hero.current().targetMonster.y);
                            }
                            // Attacks once the cooldown less 50 ms has passed. With a 600 ms
                            // cooldown, an attack is sent 550 ms after the last one.
                            if (System.currentTimeMillis() - lastAttackTime >= Hero.current().attack.cooldown - 50L) {
                                Combat.attackOnce();
                                lastAttackTime = System.currentTimeMillis();
                            }
                        } else if (GameWorld.monsters.size() > 0) {
                            boolean foundMonster = false;
                            int loopCount = 0;
                            // monsters are picked at random, except template 42 on map 14, which is scanned in order
                            boolean scanInOrder = CurrentMap.mapKey == 14 && (CurrentMap.mapKey != 14 || questMonsterId == 42);
                            int randomOrder = scanInOrder ? 0 : 1;
                            int randomStart = RandomUtil.nextInt(GameWorld.monsters.size() - 1);
                            while (loopCount < GameWorld.monsters.size()) {
                                // When scanInOrder is false, randomOrder is 1 and the walk starts at a
                                // random index. Otherwise the list is walked in order by
                                // loopCount. Either way each monster is tried once.
                                int j = randomOrder != 0 ? (randomStart + loopCount) % GameWorld.monsters.size() : loopCount;
                                Monster m = (Monster) GameWorld.monsters.elementAt(j);
                                // When the key is 14 and the quest is template 42, candidates are
                                // also limited to monster types 1, 19 and 27. Elsewhere any live
                                // monster of the quest template with flags 0 qualifies.
                                if (m != null && m.state != 0 && m.state != 1 && m.templateId == questMonsterId && m.flags == 0 && (!(CurrentMap.mapKey == 14 && (CurrentMap.mapKey != 14 || questMonsterId == 42)) || (CurrentMap.mapKey == 14 && questMonsterId == 42 && (m.type == 1 || m.type == 19 || m.type == 27)))) {
                                    int dx = Math.abs(Hero.current().x - m.x);
                                    int dy = Math.abs(Hero.current().y - m.y);
                                    if (dx > Hero.current().attack.rangeX || dy > Hero.current().attack.rangeY) {
                                        Walker.walkTo(m.x, m.y);
                                        // standing on the monster's spot: hold key 6 briefly to step off it
                                        if (!Main.chat.ui.enabled && !died && Hero.current().x == m.x && Hero.current().y == m.y) {
                                            // Speed is dropped to 2 while key 6 is held, for at
                                            // most 100 tries of 10 ms, then restored, and the key
                                            // is released.
                                            int spd = Navigator.speed;
                                            Navigator.speed = 2;
                                            int wc = 0;
                                            while (!Main.chat.ui.enabled && !died && Hero.current().x == m.x && Hero.current().y == m.y) {
                                                Main.chat.keys[6] = true;
                                                wc++;
                                                if (wc >= 100) break;
                                                Delay.sleep(10L);
                                            }
                                            Navigator.speed = spd;
                                            Main.chat.keys[6] = false;
                                        }
                                    }
                                    // The chosen monster becomes the target, so a later tick can
                                    // take the attack branch above.
                                    Hero.current().targetMove = null;
                                    Hero.current().targetMonster = m;
                                    foundMonster = true;
                                    break;
                                }
                                loopCount++;
                            }
                            // With no quest monster found, the bot moves to the next map id from 0
                            // to 29 and skips the current one. Example: rotateIndex 5 on map 5
                            // becomes 6, map 6 is requested and rotateIndex ends at 7. rotateIndex
                            // 29 on map 29 wraps to 0 and ends at 1.
                            if (!foundMonster) {
                                int[] indices = buildIndexList();
                                if (rotateIndex >= indices.length) rotateIndex = 0;
                                if (indices[rotateIndex] == CurrentMap.currentMapId) {
                                    if (rotateIndex < indices.length - 1) rotateIndex++;
                                    else rotateIndex = 0;
                                }
                                // mapChanged is cleared before the request, so only a change seen
                                // after it releases waitingMove.
                                mapChanged = false;
                                waitingMove = true;
                                Navigator.changeMap(indices[rotateIndex]);
                                rotateIndex++;
                            }
                        } else {
                            // Same map rotation, used when the map has no monsters at all.
                            int[] indices = buildIndexList();
                            if (rotateIndex >= indices.length) rotateIndex = 0;
                            if (indices[rotateIndex] == CurrentMap.currentMapId) {
                                if (rotateIndex < indices.length - 1) rotateIndex++;
                                else rotateIndex = 0;
                            }
                            mapChanged = false;
                            waitingMove = true;
                            Navigator.changeMap(indices[rotateIndex]);
                            rotateIndex++;
                        }
                    } else if (System.currentTimeMillis() - lastActionTime > 10000L) {
                        Main.chat.show("Lỗi. Không đến dc nơi làm NV!");
                        running = false;
                    }
                    break;
                // Used after a death with the kills done. It waits for returned, clears died,
                // finds the type 25 NPC and sends option 2, then state 5 waits for the reward.
                case 3:
                    if (returned) {
                        died = false;
                        if (Hero.current().targetNpc == null || Hero.current().targetNpc.info.type != 25) {
                            for (int ni = 0; ni < GameWorld.npcs.size(); ni++) {
                                Npc npc = (Npc) GameWorld.npcs.elementAt(ni);
                                if (npc != null && npc.info != null && npc.info.type == 25) {
                                    Walker.walkTo(npc.x, npc.y);
                                    Hero.current().targetNpc = npc;
                                    break;
                                }
                            }
                        }
                        // If no type 25 NPC is found, the state stays 3 and the search repeats on
                        // the next tick.
                        if (Hero.current().targetNpc != null && Hero.current().targetNpc.info.type == 25) {
                            rewardReceived = false;
                            lastActionTime = System.currentTimeMillis();
                            Client.client().sendNpc(25, 0, 2);
                            state = 5;
                        }
                    } else if (System.currentTimeMillis() - lastActionTime > 10000L) {
                        Main.chat.show("Lỗi. Không về được trường!");
                        running = false;
                    }
                    break;
                // Used after a death before the kills were done. It does the same return and NPC
                // search as state 3, then sends option 3 again and goes back to state 2, where
                // pendingTarget leads to the stored map target.
                case 4:
                    if (returned) {
                        died = false;
                        if (Hero.current().targetNpc == null || Hero.current().targetNpc.info.type != 25) {
                            for (int ni = 0; ni < GameWorld.npcs.size(); ni++) {
                                Npc npc = (Npc) GameWorld.npcs.elementAt(ni);
                                if (npc != null && npc.info != null && npc.info.type == 25) {
                                    Walker.walkTo(npc.x, npc.y);
                                    Hero.current().targetNpc = npc;
                                    break;
                                }
                            }
                        }
                        if (Hero.current().targetNpc != null && Hero.current().targetNpc.info.type == 25) {
                            // returned is cleared so state 2 waits for a fresh confirmation after
                            // this request.
                            returned = false;
                            killDone = false;
                            lastActionTime = System.currentTimeMillis();
                            Client.client().sendNpc(25, 0, 3);
                            state = 2;
                        }
                    } else if (System.currentTimeMillis() - lastActionTime > 10000L) {
                        Main.chat.show("Lỗi. Không thể hồi sinh!");
                        running = false;
                    }
                    break;
                case 5:
                    // A reward resets questMonsterId and lastDisplay, so the next tick in state 1 takes a
                    // new quest and progress posts start again from zero.
                    if (rewardReceived) {
                        questMonsterId = -1;
                        lastDisplay = 0;
                        lastActionTime = System.currentTimeMillis();
                        state = 1;
                    } else if (System.currentTimeMillis() - lastActionTime > 10000L) {
                        Main.chat.show("Lỗi. Không thể nhận thưởng!");
                        running = false;
                    }
                    break;
                case 6:
                    // After option 0 this waits for questAccepted, then sends option 3 the same
                    // way state 1 does for a held quest.
                    if (questAccepted) {
                        returned = false;
                        killDone = false;
                        lastActionTime = System.currentTimeMillis();
                        Client.client().sendNpc(25, 0, 3);
                        state = 2;
                    } else if (System.currentTimeMillis() - lastActionTime > 10000L) {
                        Main.chat.show("Lỗi. Không nhận dc NV!");
                        running = false;
                    }
                    break;
                default:
                    // Reached with state -1 from start() or 0 from clears(); clearing running here
                    // ends the loop.
                    running = false;
            }
            counter++;
            Delay.sleep(50L);
        }
    }

    /**
     * Returns a new array of the map ids 0 to 29 in order. The rotation indexes it directly, so
     * its length sets where rotateIndex wraps.
     */
    private static int[] buildIndexList() {
        int[] arr = new int[30];
        for (int i = 0; i <= 29; i++) arr[i] = i;
        return arr;
    }

    /**
     * Gives the static fields their starting values and is called from the static block.
     * questMonsterId gets -1, the no-quest value, and mapTargets gets a fresh empty table.
     */
    public static void cinitclone() {
        running = false;
        questMonsterId = -1;
        killCount = 0;
        killTotal = 0;
        questAccepted = false;
        returned = false;
        killDone = false;
        rewardReceived = false;
        died = false;
        pendingTarget = false;
        questsDone = 0;
        lastAttackTime = 0L;
        messages = new String[]{"Hôm nay con đã làm hết nhiệm vụ ta giao. Hãy quay lại vào ngày hôm sau.", "Đây là lần nhận nhiệm vụ thứ ", " trong ngày hôm nay. Mỗi ngày được nhận tối đa 20 lần con nhé."};
        rotateIndex = 0;
        waitingMove = false;
        mapChanged = false;
        mapTargets = new Hashtable();
    }

    /**
     * Releases the shared state. With running false and state 0, any live loop ends at its next
     * check. Unlike cinitclone, it sets questMonsterId to 0 rather than -1 and leaves messages and
     * mapTargets null.
     */
    public static void clears() {
        running = false;
        state = 0;
        questMonsterId = 0;
        killCount = 0;
        killTotal = 0;
        questAccepted = false;
        returned = false;
        killDone = false;
        rewardReceived = false;
        died = false;
        pendingTarget = false;
        questsDone = 0;
        lastActionTime = 0L;
        lastAttackTime = 0L;
        messages = null;
        rotateIndex = 0;
        waitingMove = false;
        mapChanged = false;
        mapTargets = null;
    }
}
