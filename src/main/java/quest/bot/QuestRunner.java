/*
 * Runs a background state machine that takes a quest from the NPC with template id 25, hunts the
 * target monster, loots nearby drops and hands the quest in, over and over. start() resets the
 * shared static state, switches off Combat's auto modes and Navigator, then starts a worker thread
 * on run(). Each 50 ms tick reads the first quest entry with status 0 or 3, then acts on state.
 * Other code moves it on by setting the public flags arrived, acceptReady, rewardReady,
 * interrupted and moveRequested; each waiting state stops the runner with an alert after 10 s. All
 * state is static, so instances share it, apart from enabled.
 */
package quest.bot;

import java.util.Hashtable;

public final class QuestRunner implements Runnable {

   /**
    * When false, start() only stops the loop and sets state -1, which run() sends to default and
    * stops.
    */
   private final boolean enabled;

   /**
    * Loop condition for run(); cleared by a timeout, the default state, clears() or a start() on a
    * disabled runner.
    */
   public static boolean running;
   // the loop's thread: one left from an earlier start ends at its next tick
   private static Thread worker;

   // Current quest target monster id, kill count and required kill count
   private static int currentTarget;
   private static int killCount;
   private static int killGoal;

   /**
    * 1 chooses an NPC menu action, 2 hunts and loots, 3 and 4 wait for arrival after a revive and
    * then hand in or resume hunting, 5 and 6 wait for rewardReady or acceptReady; any other value
    * hits default and stops.
    */
   private static int state;

   // Flags for various quest state variables
   public static boolean acceptReady;
   public static boolean arrived;
   /**
    * Set once the kill goal is met in state 2; after a revive it sends the runner to hand in
    * (state 3) rather than back to hunting (state 4).
    */
   private static boolean returning;
   public static boolean rewardReady;
   public static boolean interrupted;
   /**
    * Set on a revive with the goal unmet; state 2 then walks once to the deathPoints entry for the
    * current map.
    */
   private static boolean walkBackPending;

   // Count completed quests
   public static int questsDone;

   // Last state change, last attack time
   private static long stateStartTime;
   private static long lastAttackTime;

   // Quest NPC dialog texts
   public static String[] messages;

   /**
    * Index into buildSlotOrder()'s zone list for the next zone to try when no target is found;
    * wraps to 0 at the end.
    */
   private static int cursor;
   /**
    * True while a zone change started by state 2 is pending; while it is true, state 2 does
    * nothing.
    */
   private static boolean moving;
   /**
    * Once set, state 2 treats its pending zone change as finished; the loop clears it before each
    * changeZone.
    */
   public static boolean moveRequested;
   /**
    * Maps a map id, boxed as Short, to a MapTarget with x, y and zone to walk back to after a
    * revive.
    */
   public static Hashtable deathPoints;

   public QuestRunner(boolean enabled) {
      this.enabled = enabled;
   }

   /**
    * Does nothing if already running or the player's level is under 20; otherwise it resets all
    * tracking and starts from state 1.
    */
   public final void start() {
      if (!this.enabled) {
         running = false;
         state = -1;
      } else if (!running) {
         if (GameWorld.player.level < 20) {
            return;
         }

         rewardReady = false;
         acceptReady = false;
         interrupted = false;
         returning = false;
         arrived = false;
         currentTarget = -1;
         killCount = 0;
         killGoal = 0;
         questsDone = 0;
         lastAttackTime = 0L;
         cursor = 0;
         walkBackPending = false;
         moveRequested = false;
         moving = false;
         // deathPoints must exist here; clears() sets it to null, so cinitclone() has to run
         // again first.
         deathPoints.clear();
         if (Combat.autoFight) {
            Combat.setAutoFight(false);
         }

         if (Combat.autoTrain) {
            Combat.setAutoTrain(false);
         }

         if (Combat.autoFollow) {
            Combat.setAutoFollow(false);
         }

         if (Combat.autoHunt) {
            Combat.setAutoHunt(false);
         }

         if (Navigator.active) {
            Navigator.active = false;
         }

         Combat.reset();
         Navigator.reset();
         Navigator.clearRoute();
         // state and stateStartTime are set before running and the thread, so the first tick sees
         // a fresh state and a fresh 10 s window.
         state = 1;
         stateStartTime = System.currentTimeMillis();
         running = true;
         worker = new Thread(this);
         worker.start();
      }
   }

   /**
    * lastReported and ticks throttle progress messages: one shows at most every 100 ticks (about 5
    * s at 50 ms each, plus any time spent inside a tick) and only when killCount has risen.
    */
   public final void run() {
      int lastReported = 0;
      int ticks = 0;

      while(running && worker == Thread.currentThread()) {
         int questIndex = 0;

         // Takes the first non-null quest with status 0 or 3 as the active one; if none matches,
         // currentTarget and the counts keep their previous values.
         while(questIndex < Hero.getInstance().quests.size()) {
            MapEntry entry;
            if ((entry = (MapEntry)Hero.getInstance().quests.elementAt(questIndex)) == null || entry.status != 0 && entry.status != 3) {
               ++questIndex;
            } else {
               currentTarget = entry.monsterId;
               killCount = entry.progress;
               killGoal = entry.goal;
               // Example: at tick 100 with killCount 3 and lastReported 1 the message shows and
               // lastReported becomes 3; killCount still 3 at the next report stays silent.
               if (ticks >= 100 && killCount > lastReported) {
                  // currentTarget must be a valid index into Monster.templates here.
                  Client.getInstance().showInfo("[" + (questsDone > 0 ? "nhi\u1EC7m v\u1EE5 " + questsDone + "/20" : "quest helper") + "] ti\u00EAu di\u1EC7t " + Monster.templates[currentTarget].name + " " + killCount + "/" + killGoal);
                  ticks = 0;
                  lastReported = killCount;
               }
               break;
            }
         }

         switch(state) {
         case 1:
            // Focuses the first NPC in the world list with template id 25 and walks to it, unless
            // it is already focused.
            if (Hero.getInstance().focusedNpc == null || Hero.getInstance().focusedNpc.template.id != 25) {
               for(int i = 0; i < GameWorld.npcs.size(); ++i) {
                  Npc npc;
                  if ((npc = (Npc)GameWorld.npcs.elementAt(i)) != null && npc.template != null && npc.template.id == 25) {
                     Walker.moveTo(npc.x, npc.y);
                     Hero.getInstance().focusedNpc = npc;
                     break;
                  }
               }
            }

            if (Hero.getInstance().focusedNpc != null && Hero.getInstance().focusedNpc.template.id == 25) {
               // currentTarget -1 means no active quest was found, so a new one is accepted (state
               // 6); otherwise a met goal goes to hand-in (state 5) and an unmet one to hunting
               // (state 2).
               if (currentTarget != -1) {
                  if (killCount == killGoal) {
                     rewardReady = false;
                     stateStartTime = System.currentTimeMillis();
                     Client.getInstance().selectNpcMenu(25, 0, 2);
                     state = 5;
                     break;
                  }

                  // State 2 does nothing until arrived is set again, and stops the runner after 10 s
                  // without it.
                  arrived = false;
                  returning = false;
                  stateStartTime = System.currentTimeMillis();
                  Client.getInstance().selectNpcMenu(25, 0, 3);
                  state = 2;
                  break;
               }

               acceptReady = false;
               stateStartTime = System.currentTimeMillis();
               Client.getInstance().selectNpcMenu(25, 0, 0);
               state = 6;
               break;
            }

            // No NPC with template id 25 is in the world list: alert and stop.
            main.canvas.showAlert("B\u1EA1n c\u1EA7n ph\u1EA3i \u0111\u1EBFn tr\u01B0\u1EDDng b\u1EA5t k\u1EF3 \u0111\u1EC3 l\u00E0m NV h\u00E0ng ng\u00E0y!");
            running = false;
            break;
         case 2:
            // Everything in state 2 waits for arrived; without it for 10 s after the last state
            // change, the runner stops.
            if (arrived) {
               if (moveRequested) {
                  moving = false;
               }

               // While a zone change is pending, this tick does nothing.
               if (!moving) {
                  // Walks back once to the stored point for this map after a revive, and changes
                  // zone when the point's zone differs from the current one.
                  if (!interrupted && walkBackPending && deathPoints.containsKey(new Short(CurrentMap.mapId))) {
                     MapTarget target = (MapTarget)deathPoints.get(new Short(CurrentMap.mapId));
                     Delay.sleep(250L);
                     Walker.moveTo(target.x, target.y);
                     if (CurrentMap.zoneId != target.zone) {
                        moveRequested = false;
                        moving = true;
                        Navigator.changeZone(target.zone);
                     }

                     walkBackPending = false;
                  } else {
                     // Before choosing the next target, loots drops of item type 16, 17 or 19
                     // lying within 80 on both axes of any monster killed since the last pass.
                     if (!interrupted && Combat.killedMonsters.size() > 0) {
                        // Switches the hero to pickAll and clears the other pick modes, unless
                        // pickAll is already on.
                        if (!Hero.pickAll) {
                           Hero.pickAll = true;
                           Hero.pickOwn = false;
                           Hero.pickEquip = false;
                           Hero.pickGold = false;
                        }

                        // The start position is kept so the hero can walk back after looting
                        // farther away.
                        int startX = Hero.getInstance().x;
                        int startY = Hero.getInstance().y;
                        boolean walkedAway = false;
                        TargetList nearbyDrops = new TargetList();

                        // Collect drops lying close to any of the killed monsters
                        for(int i = 0; i < GameWorld.items.size(); ++i) {
                           Drop drop;
                           if ((drop = (Drop)GameWorld.items.elementAt(i)) != null && !drop.skipped && (drop.item.type == 16 || drop.item.type == 17 || drop.item.type == 19)) {
                              for(int k = 0; k < Combat.killedMonsters.size(); ++k) {
                                 Monster killed = (Monster)Combat.killedMonsters.elementAt(k);
                                 int dx = Math.abs(killed.x - drop.x);
                                 int dy = Math.abs(killed.y - drop.y);
                                 if (dx <= 80 && dy <= 80) {
                                    nearbyDrops.addElement(drop);
                                    break;
                                 }
                              }
                           }
                        }

                        if (nearbyDrops.size() > 0) {
                           for(int i = 0; i < nearbyDrops.size(); ++i) {
                              Drop drop = (Drop)nearbyDrops.elementAt(i);
                              int dx = Math.abs(Hero.getInstance().x - drop.x);
                              int dy = Math.abs(Hero.getInstance().y - drop.y);
                              // Walks only when a drop is more than 35 off on either axis: dx 40
                              // with dy 10 walks, dx 30 with dy 30 picks in place.
                              if (dx > 35 || dy > 35) {
                                 Walker.moveTo(drop.x, drop.y);
                                 walkedAway = true;
                              }

                              Combat.picking = true;
                              Combat.pickFailed = false;
                              Client.getInstance().pickItem(drop.id);
                              int tries = 0;

                              // Waits in 100 ms steps while Combat.picking stays true; it marks
                              // the drop skipped and gives up when the bag is full for a
                              // non-stackable item not of type 19, when the pick failed, when
                              // shouldStopPicking() says so, or at tries 31 (about 3 s).
                              while(Combat.picking) {
                                 if (Combat.bagFull && !drop.item.stackable && drop.item.type != 19 || Combat.pickFailed || Combat.shouldStopPicking() || tries > 30) {
                                    drop.skipped = true;
                                    break;
                                 }

                                 // Resend the pickup request every few tries
                                 if (tries % 5 == 0) {
                                    // skipped is reset before each resend, so only the exit
                                    // conditions above leave it set.
                                    drop.skipped = false;
                                    Client.getInstance().pickItem(drop.id);
                                 }

                                 ++tries;
                                 Delay.sleep(100L);
                              }

                              // Pauses 500 ms between drops but not after the last one.
                              if (nearbyDrops.size() - 1 > i) {
                                 Delay.sleep(500L);
                              }
                           }
                        }

                        // The killed list is emptied after each loot pass, so the same kills are
                        // not searched again.
                        if (Combat.killedMonsters.size() > 0) {
                           Combat.killedMonsters.removeAllElements();
                        }

                        if (walkedAway) {
                           Delay.sleep(250L);
                           Walker.moveTo(startX, startY);
                        }
                     }

                     // Revive, then hand in (state 3) if the goal was already met, otherwise go
                     // back to hunting through state 4 and walkBackPending.
                     if (interrupted) {
                        arrived = false;
                        stateStartTime = System.currentTimeMillis();
                        Client.getInstance().revive();
                        if (returning) {
                           state = 3;
                        } else {
                           walkBackPending = true;
                           state = 4;
                        }
                     } else if (killCount == killGoal) {
                        returning = true;
                        Walker.moveTo(0, 0);
                     } else if (Hero.getInstance().focusedMonster != null && Hero.getInstance().focusedMonster.status != 1 && Hero.getInstance().focusedMonster.status != 0 && Hero.getInstance().focusedMonster.templateId == currentTarget && Hero.getInstance().focusedMonster.eliteType == 0) {
                        Hero.getInstance().focusedChar = null;
                        int dx = Math.abs(Hero.getInstance().x - Hero.getInstance().focusedMonster.x);
                        int dy = Math.abs(Hero.getInstance().y - Hero.getInstance().focusedMonster.y);
                        if (dx > Hero.getInstance().skill.rangeX || dy > Hero.getInstance().skill.rangeY) {
                           Walker.moveTo(Hero.getInstance().focusedMonster.x, Hero.getInstance().focusedMonster.y);
                        }

                        // Allows an attack 50 ms before the cooldown ends: with cooldown 1000, the
                        // next attack can go 950 ms after the last.
                        if (System.currentTimeMillis() - lastAttackTime >= Hero.getInstance().skill.cooldown - 50L) {
                           Combat.attack();
                           lastAttackTime = System.currentTimeMillis();
                        }
                     } else if (GameWorld.monsters.size() > 0) {
                        boolean found = false;
                        // Map 14 with target 42 is searched in order, everything else at random
                        boolean randomPick = CurrentMap.mapId != 14 || CurrentMap.mapId == 14 && currentTarget != 42;

                        // a random search starts at a random monster and then looks at each one once
                        int randomStart = RandomUtil.nextInt(GameWorld.monsters.size() - 1);
                        for(int i = 0; i < GameWorld.monsters.size(); ++i) {
                           // Example: with 5 monsters and randomStart 3, indices 3, 4, 0, 1, 2 are
                           // visited.
                           int index = randomPick ? (randomStart + i) % GameWorld.monsters.size() : i;
                           Monster monster;
                           // On map 14 with target 42 only monsters of kind 1, 19 or 27 qualify;
                           // on every other map or target, kind is not checked.
                           if ((monster = (Monster)GameWorld.monsters.elementAt(index)) != null && monster.status != 0 && monster.status != 1 && monster.templateId == currentTarget && monster.eliteType == 0 && (CurrentMap.mapId != 14 || CurrentMap.mapId == 14 && currentTarget != 42 || CurrentMap.mapId == 14 && currentTarget == 42 && (monster.kind == 1 || monster.kind == 19 || monster.kind == 27))) {
                              int dx = Math.abs(Hero.getInstance().x - monster.x);
                              int dy = Math.abs(Hero.getInstance().y - monster.y);
                              if (dx > Hero.getInstance().skill.rangeX || dy > Hero.getInstance().skill.rangeY) {
                                 Walker.moveTo(monster.x, monster.y);
                                 // Standing on the monster's spot: hold a direction key to step off it
                                 if (!main.canvas.popup.visible && !interrupted && Hero.getInstance().x == monster.x && Hero.getInstance().y == monster.y) {
                                    int savedMode = Navigator.moveMode;
                                    Navigator.moveMode = 2;
                                    int waited = 0;

                                    // Holds keys[6] in 10 ms steps for at most 100 rounds (about 1
                                    // s), or until the hero moves, a popup shows or an
                                    // interruption arrives; moveMode is 2 meanwhile and is
                                    // restored afterwards.
                                    while(!main.canvas.popup.visible && !interrupted && Hero.getInstance().x == monster.x && Hero.getInstance().y == monster.y) {
                                       main.canvas.keys[6] = true;
                                       ++waited;
                                       if (waited >= 100) {
                                          break;
                                       }

                                       Delay.sleep(10L);
                                    }

                                    Navigator.moveMode = savedMode;
                                    main.canvas.keys[6] = false;
                                 }
                              }

                              // Focus is set even while the hero is still walking, so the next
                              // tick's focused-monster branch attacks it.
                              Hero.getInstance().focusedChar = null;
                              Hero.getInstance().focusedMonster = monster;
                              found = true;
                              break;
                           }
                        }

                        // No matching monster: hop to the next zone in slot order, skipping the
                        // current zone.
                        if (!found) {
                           int[] zones;
                           // Example: cursor 4 while in zone 4 advances to 5, changes to zone 5
                           // and leaves cursor at 6; cursor 29 while in zone 29 wraps to 0.
                           if (cursor >= (zones = buildSlotOrder()).length) {
                              cursor = 0;
                           }

                           if (zones[cursor] == CurrentMap.zoneId) {
                              if (cursor < zones.length - 1) {
                                 ++cursor;
                              } else {
                                 cursor = 0;
                              }
                           }

                           moveRequested = false;
                           moving = true;
                           Navigator.changeZone(zones[cursor]);
                           ++cursor;
                        }
                     } else {
                        int[] zones;
                        if (cursor >= (zones = buildSlotOrder()).length) {
                           cursor = 0;
                        }

                        if (zones[cursor] == CurrentMap.zoneId) {
                           if (cursor < zones.length - 1) {
                              ++cursor;
                           } else {
                              cursor = 0;
                           }
                        }

                        moveRequested = false;
                        moving = true;
                        Navigator.changeZone(zones[cursor]);
                        ++cursor;
                     }
                  }
               }
            } else if (System.currentTimeMillis() - stateStartTime > 10000L) {
               main.canvas.showAlert("L\u1ED7i. Kh\u00F4ng \u0111\u1EBFn dc n\u01A1i l\u00E0m NV!");
               running = false;
            }
            break;
         case 3:
            // After a revive with the goal met: once arrived, focus the NPC and ask for the
            // reward, then wait in state 5.
            if (arrived) {
               // Cleared only once arrived is seen, so a revive in progress isn't treated as a new
               // interruption.
               interrupted = false;
               if (Hero.getInstance().focusedNpc == null || Hero.getInstance().focusedNpc.template.id != 25) {
                  for(int i = 0; i < GameWorld.npcs.size(); ++i) {
                     Npc npc;
                     if ((npc = (Npc)GameWorld.npcs.elementAt(i)) != null && npc.template != null && npc.template.id == 25) {
                        Walker.moveTo(npc.x, npc.y);
                        Hero.getInstance().focusedNpc = npc;
                        break;
                     }
                  }
               }

               if (Hero.getInstance().focusedNpc != null && Hero.getInstance().focusedNpc.template.id == 25) {
                  rewardReady = false;
                  stateStartTime = System.currentTimeMillis();
                  Client.getInstance().selectNpcMenu(25, 0, 2);
                  state = 5;
               }
            } else if (System.currentTimeMillis() - stateStartTime > 10000L) {
               main.canvas.showAlert("L\u1ED7i. Kh\u00F4ng v\u1EC1 \u0111\u01B0\u1EE3c tr\u01B0\u1EDDng!");
               running = false;
            }
            break;
         case 4:
            // After a revive mid-hunt: once arrived, reopen the hunt option at the NPC and resume
            // state 2, where walkBackPending leads back to the death point.
            if (arrived) {
               interrupted = false;
               if (Hero.getInstance().focusedNpc == null || Hero.getInstance().focusedNpc.template.id != 25) {
                  for(int i = 0; i < GameWorld.npcs.size(); ++i) {
                     Npc npc;
                     if ((npc = (Npc)GameWorld.npcs.elementAt(i)) != null && npc.template != null && npc.template.id == 25) {
                        Walker.moveTo(npc.x, npc.y);
                        Hero.getInstance().focusedNpc = npc;
                        break;
                     }
                  }
               }

               if (Hero.getInstance().focusedNpc != null && Hero.getInstance().focusedNpc.template.id == 25) {
                  arrived = false;
                  returning = false;
                  stateStartTime = System.currentTimeMillis();
                  Client.getInstance().selectNpcMenu(25, 0, 3);
                  state = 2;
               }
            } else if (System.currentTimeMillis() - stateStartTime > 10000L) {
               main.canvas.showAlert("L\u1ED7i. Kh\u00F4ng th\u1EC3 h\u1ED3i sinh!");
               running = false;
            }
            break;
         case 5:
            // Reward confirmed: forget the target and the last reported count, so state 1 picks
            // its next action from the current quest list.
            if (rewardReady) {
               currentTarget = -1;
               lastReported = 0;
               stateStartTime = System.currentTimeMillis();
               state = 1;
               break;
            } else if (System.currentTimeMillis() - stateStartTime > 10000L) {
               main.canvas.showAlert("L\u1ED7i. Kh\u00F4ng th\u1EC3 nh\u1EADn th\u01B0\u1EDFng!");
               running = false;
            }
            break;
         case 6:
            // Acceptance confirmed: open the hunt option and hunt in state 2, which again waits
            // for arrived.
            if (acceptReady) {
               arrived = false;
               returning = false;
               stateStartTime = System.currentTimeMillis();
               Client.getInstance().selectNpcMenu(25, 0, 3);
               state = 2;
            } else if (System.currentTimeMillis() - stateStartTime > 10000L) {
               main.canvas.showAlert("L\u1ED7i. Kh\u00F4ng nh\u1EADn dc NV!");
               running = false;
            }
            break;
         default:
            running = false;
         }

         ++ticks;
         // A 50 ms pause per tick; pickups and key holds inside a tick add to it.
         Delay.sleep(50L);
      }

   }

   /**
    * Returns zones 0 through 29 in order: slots[i] = i++ stores the old i, so slots[k] equals k.
    */
   private static int[] buildSlotOrder() {
      int count = 30;
      int[] slots = new int[count];
      int i = 0;

      while(true) {
         if (i > count - 1) {
            return slots;
         }

         slots[i] = i++;
      }
   }

   /**
    * Sets the defaults and creates deathPoints; the static initializer runs it.
    */
   public static void cinitclone() {
      // state is left untouched here; after class initialization it is 0 until start() sets 1.
      running = false;
      currentTarget = -1;
      killCount = 0;
      killGoal = 0;
      acceptReady = false;
      arrived = false;
      returning = false;
      rewardReady = false;
      interrupted = false;
      walkBackPending = false;
      questsDone = 0;
      lastAttackTime = 0L;
      messages = new String[]{"H\u00F4m nay con \u0111\u00E3 l\u00E0m h\u1EBFt nhi\u1EC7m v\u1EE5 ta giao. H\u00E3y quay l\u1EA1i v\u00E0o ng\u00E0y h\u00F4m sau.", "\u0110\u00E2y l\u00E0 l\u1EA7n nh\u1EADn nhi\u1EC7m v\u1EE5 th\u1EE9 ", " trong ng\u00E0y h\u00F4m nay. M\u1ED7i ng\u00E0y \u0111\u01B0\u1EE3c nh\u1EADn t\u1ED1i \u0111a 20 l\u1EA7n con nh\u00E9."};
      cursor = 0;
      moving = false;
      moveRequested = false;
      // A fresh table, so a later start() can clear it.
      deathPoints = new Hashtable();
   }

   /**
    * Unlike cinitclone(), sets currentTarget to 0 and nulls messages and deathPoints. State 0
    * makes a running loop end at default.
    */
   public static void clears() {
      running = false;
      state = 0;
      currentTarget = 0;
      killCount = 0;
      killGoal = 0;
      acceptReady = false;
      arrived = false;
      returning = false;
      rewardReady = false;
      interrupted = false;
      walkBackPending = false;
      questsDone = 0;
      stateStartTime = 0L;
      lastAttackTime = 0L;
      messages = null;
      cursor = 0;
      moving = false;
      moveRequested = false;
      deathPoints = null;
   }

   static {
      Static.regClass(62);
      cinitclone();
   }
}
