/*
 * Runs a background loop that repeats a daily task given by an NPC whose template typeId is 25.
 * The loop finds that NPC, accepts or resumes a task, hunts monsters of the task's type across
 * maps, collects certain drops, and returns to the NPC to claim a reward. start() resets the
 * shared static state and the Combat and Navigator helpers, then launches a thread whose run()
 * ticks every 50 ms through a state machine held in taskState. Most transitions wait on flags that
 * PacketDispatcher sets from server packets, and each such wait gives up after 10 s.
 */
package game2;

import java.util.Hashtable;

public final class AutoTaskRunner implements Runnable {

	/**
	 * Loop condition of run(). Any state that fails clears it, and so does an inactive start(),
	 * which is how PacketDispatcher stops the loop.
	 */
	public static boolean running;
	// the loop's thread: one left from an earlier start ends at its next tick
	private static Thread worker;
	/**
	 * 1 finds the NPC and chooses an action, 2 hunts, 3 returns to claim, 4 returns to re-accept,
	 * 5 waits for the reward and 6 waits for acceptance. 0 or any other value ends the loop.
	 */
	private static int taskState;
	/**
	 * Monster type of the current task, read from the hero's map entries each tick. A value of -1
	 * makes state 1 request a new task.
	 */
	private static int targetId;
	/**
	 * targetHp and targetMaxHp come from the same entry, and states 1 and 2 treat their equality
	 * as the task goal being met.
	 */
	private static int targetHp;
	private static int targetMaxHp;
	public static boolean taskAccepted;
	public static boolean atSchool;
	private static boolean goalReached;
	public static boolean rewardReady;
	public static boolean interrupted;
	/**
	 * Set when an interruption comes before the goal is met. Back in state 2, the hero then walks
	 * to the deathPoints entry for the current map.
	 */
	private static boolean walkBackPending;
	public static int dailyTaskCount;
	/**
	 * Start time of the current wait, compared against the 10 s timeouts.
	 */
	private static long stateStartTime;
	private static long lastAttackTime;
	/**
	 * When false, start() stops the loop instead of starting it.
	 */
	private final boolean active;
	/**
	 * PacketDispatcher compares NPC replies with these texts: an exact match of [0] stops the
	 * runner, and [1] and [2] surround the daily task number.
	 */
	public static String[] messages;
	/**
	 * Next position in the buildIndexArray rotation to move to when no target is found.
	 */
	private static int rotationIndex;
	/**
	 * Set when a map move is sent. State 2 idles while it is set, until opcode 117 sets
	 * moveRequested, which clears it.
	 */
	private static boolean moveSent;
	public static boolean moveRequested;
	/**
	 * Keyed by Short map id with MapTarget values. Opcode -11 clears it before each put, so it
	 * holds at most one point.
	 */
	public static Hashtable deathPoints;

	public AutoTaskRunner(boolean active) {
		this.active = active;
	}

	public final void start() {
		// An inactive instance only stops the loop: the old thread sees running false and exits at
		// its next check.
		if (!active) {
			running = false;
			taskState = -1;
			return;
		}

		// Prevents a second loop thread from starting.
		if (running) {
			return;
		}
		
		if (GameWorld.player.level < 20) {
			return;
		}

		atSchool = false;
		rewardReady = false;
		taskAccepted = false;
		interrupted = false;
		goalReached = false;
		targetId = -1;
		targetHp = targetMaxHp = 0;
		dailyTaskCount = 0;
		lastAttackTime = 0L;
		rotationIndex = 0;
		walkBackPending = false;
		moveRequested = false;
		moveSent = false;
		
		deathPoints.clear();

		// Switches off the manual combat and navigation helpers so they do not act alongside the
		// loop.
		if (Combat.autoAttack) {
			Combat.setAutoAttack(false);
		}
		
		if (Combat.inCombat) {
			Combat.setInCombat(false);
		}
		
		if (Combat.autoLoot) {
			Combat.setAutoLoot(false);
		}
		
		if (Combat.autoSkill) {
			Combat.setAutoSkill(false);
		}
		
		if (Navigator.moving) {
			Navigator.moving = false;
		}
		
		Combat.reset();
		Navigator.reset();
		Navigator.halt();

		// running is set before the thread starts because run() checks it at once, and worker is
		// assigned first so the new thread recognises itself as the worker.
		taskState = 1;
		stateStartTime = System.currentTimeMillis();
		running = true;
		worker = new Thread(this);
		worker.start();
	}

	public final void run() {
		// lastHp is the progress value at the last chat report, and counter counts ticks since
		// that report.
		int lastHp = 0;
		int counter = 0;
		
		while (running && worker == Thread.currentThread()) {
			MapEntry entry;
			// Takes the first map entry of type 0 or 3 as the current task and refreshes the
			// target from it on every tick.
			for (int i = 0; i < Hero.current().mapEntries.size(); i++) {
				if ((entry = (MapEntry) Hero.current().mapEntries.elementAt(i)) != null
						&& (entry.type == 0 || entry.type == 3)) {
					targetId = entry.monsterId;
					targetHp = entry.hp;
					targetMaxHp = entry.maxHp;
					
					// report progress in chat every so often
					if (counter >= 100 && targetHp > lastHp) {
						Client client = Client.instance();
						StringBuffer sb = new StringBuffer();
						sb.append("[");
						sb.append(dailyTaskCount > 0 ? (new StringBuffer()).append("nhi\u1ec7m v\u1ee5 ").append(dailyTaskCount).append("/20").toString() : "questbot auto");
						sb.append("] ti\u00eau di\u1ec7t ");
						sb.append(Monster.infos[targetId].name);
						sb.append(" ");
						sb.append(targetHp);
						sb.append("/");
						sb.append(targetMaxHp);
						client.sendChat(sb.toString());
						counter = 0;
						lastHp = targetHp;
					}
					break;
				}
			}
			
			switch (taskState) {
			case 0:
			default:
				running = false;
				break;
				
			case 1:
				// If the hero has no type-25 NPC as its target, it walks to the first one in
				// GameWorld.npcs and targets it.
				if (Hero.current().npcTarget == null
						|| Hero.current().npcTarget.template.typeId != 25) {
					for (int i = 0; i < GameWorld.npcs.size(); i++) {
						Npc npc;
						if ((npc = (Npc) GameWorld.npcs.elementAt(i)) != null && npc.template != null
								&& npc.template.typeId == 25) {
							Walker.walkTo(npc.x, npc.y);
							Hero.current().npcTarget = npc;
							break;
						}
					}
				}

				if (Hero.current().npcTarget == null
						|| Hero.current().npcTarget.template.typeId != 25) {
					main.instance.log("B\u1ea1n c\u1ea7n ph\u1ea3i \u0111\u1ebfn tr\u01b0\u1eddng b\u1ea5t k\u1ef3 \u0111\u1ec3 l\u00e0m NV h\u00e0ng ng\u00e0y!");
					running = false;
					break;
				}

				// With a task on hand, a finished one is claimed by sending action (25,0,2) and
				// waiting in state 5; an unfinished one is resumed with (25,0,3) in state 2.
				// Without a task, (25,0,0) is sent and state 6 waits for acceptance.
				if (targetId != -1) {
					if (targetHp == targetMaxHp) {
						rewardReady = false;
						stateStartTime = System.currentTimeMillis();
						Client.instance().sendAction(25, 0, 2);
						taskState = 5;
					} else {
						atSchool = false;
						goalReached = false;
						stateStartTime = System.currentTimeMillis();
						Client.instance().sendAction(25, 0, 3);
						taskState = 2;
					}
				} else {
					taskAccepted = false;
					stateStartTime = System.currentTimeMillis();
					Client.instance().sendAction(25, 0, 0);
					taskState = 6;
				}
				break;

			case 2:
				// Waits for opcode 117 to set atSchool after the action was sent.
				if (!atSchool) {
					if (System.currentTimeMillis() - stateStartTime > 10000L) {
						main.instance.log("L\u1ed7i. Kh\u00f4ng \u0111\u1ebfn dc n\u01a1i l\u00e0m NV!");
						running = false;
					}
				} else {
					if (moveRequested) {
						moveSent = false;
					}

					// A map move is still pending, so this tick is skipped.
					if (moveSent) {
						break;
					}

					// Walks back to the recorded point. If that point lies on another map index,
					// it moves there and waits, like any other map move.
					if (!interrupted && walkBackPending && deathPoints.containsKey(new Short(CurrentMap.mapId))) {
						MapTarget target = (MapTarget) deathPoints.get(new Short(CurrentMap.mapId));
						Delay.pause(250L);
						Walker.walkTo(target.x, target.y);

						if (CurrentMap.mapIndex != target.mapIndex) {
							moveRequested = false;
							moveSent = true;
							Navigator.moveToMap(target.mapIndex);
						}

						walkBackPending = false;
					} else {
						// Combat.monsters holds the monsters that PacketDispatcher added on opcode
						// -4.
						if (!interrupted && Combat.monsters.size() > 0) {
							if (!Hero.questInit) {
								Hero.questInit = true;
								Hero.questReady = false;
								Hero.questDone = false;
								Hero.questFail = false;
							}

							// Remembers the hero's position so it can walk back after looting.
							int mx = Hero.current().x;
							int my = Hero.current().y;
							boolean walkedToLoot = false;
							TargetList targets = new TargetList();
							int nearCount;
							Drop drop;
							
							// collect drops lying near monsters that left
							for (nearCount = 0; nearCount < GameWorld.drops
									.size(); nearCount++) {
								if ((drop = (Drop) GameWorld.drops.elementAt(nearCount)) != null
										&& !drop.skipped
										&& (drop.info.id == 16
												|| drop.info.id == 17 || drop.info.id == 19)) {
									for (int j = 0; j < Combat.monsters.size(); j++) {
										Monster monster = (Monster) Combat.monsters
												.elementAt(j);
										int dx = Math.abs(monster.x - drop.x);
										int dy = Math.abs(monster.y - drop.y);
										
										if (dx <= 80 && dy <= 80) {
											targets.addElement(drop);
											break;
										}
									}
								}
							}

							if (targets.size() > 0) {
								for (nearCount = 0; nearCount < targets.size(); nearCount++) {
									drop = (Drop) targets
											.elementAt(nearCount);

									int dx = Math.abs(Hero.current().x - drop.x);
									int dy = Math.abs(Hero.current().y - drop.y);

									// Walks only when the drop is more than 35 away on either
									// axis.
									if (dx > 35 || dy > 35) {
										Walker.walkTo(drop.x, drop.y);
										walkedToLoot = true;
									}

									// pickingUp is set before sending so that opcode -14 can clear
									// it, and stopped is reset so that an earlier -24 does not end
									// the wait.
									Combat.pickingUp = true;
									Combat.stopped = false;
									Client.instance().pickUp(
											drop.pickupId);

									// Waits up to 31 passes of 100 ms (about 3 s) for opcode -14
									// to clear Combat.pickingUp. The pickup is re-sent on passes
									// 0, 5, 10 and so on. A drop that fails is marked skipped and
									// is left out of later scans.
									int lootAttempts = 0;
									while (Combat.pickingUp) {
										// Gives up on a cancel (opcode -26) for a non-lootable
										// drop other than id 19, on a stop (opcode -24), when the
										// target is gone, or after 30 attempts.
										if (Combat.cancelled && !drop.info.lootable
												&& drop.info.id != 19
												|| Combat.stopped
												|| Combat.isTargetGone()
												|| lootAttempts > 30) {
											drop.skipped = true;
											break;
										}
										if (lootAttempts % 5 == 0) {
											drop.skipped = false;
											Client.instance().pickUp(drop.pickupId);
										}
										++lootAttempts;
										Delay.pause(100L);
									}

									// Pauses between pickups but not after the last one.
									if (targets.size() - 1 > nearCount) {
										Delay.pause(500L);
									}
								}
							}

							// Clears the collected monsters so their drops are not scanned again
							// on the next tick.
							if (Combat.monsters.size() > 0) {
								Combat.monsters.removeAllElements();
							}

							if (walkedToLoot) {
								Delay.pause(250L);
								Walker.walkTo(mx, my);
							}
						}

						// interrupted wins over everything else: stop, then claim (state 3) if the
						// goal was reached, else re-accept (state 4) and later walk back through
						// deathPoints.
						if (interrupted) {
							atSchool = false;
							stateStartTime = System.currentTimeMillis();
							Client.instance().stopAction();
							
							if (goalReached) {
								taskState = 3;
							} else {
								walkBackPending = true;
								taskState = 4;
							}

						} else if (targetHp == targetMaxHp) {
							goalReached = true;
							Walker.walkTo(0, 0);
						} else if (Hero.current().monsterTarget != null
								&& Hero.current().monsterTarget.aiState != 1
								&& Hero.current().monsterTarget.aiState != 0
								&& Hero.current().monsterTarget.typeId == targetId
								&& Hero.current().monsterTarget.status == 0) {
							Hero.current().lockedTarget = null;

							int dx = Math.abs(Hero.current().x - Hero.current().monsterTarget.x);
							int dy = Math.abs(Hero.current().y - Hero.current().monsterTarget.y);

							if (dx > Hero.current().combatStats.rangeX
									|| dy > Hero.current().combatStats.rangeY) {
								Walker.walkTo(Hero.current().monsterTarget.x, Hero.current().monsterTarget.y);
							}

							// Attacks 50 ms early. With an attackDelay of 1000 and the last attack
							// at t=0, the next cast is allowed from t=950.
							if (System.currentTimeMillis() - lastAttackTime >= Hero.current().combatStats.attackDelay - 50L) {
								Combat.castSkill();
								lastAttackTime = System.currentTimeMillis();
							}
						} else if (GameWorld.monsters.size() > 0) {
							Monster monster = null;
							boolean found = false;
							boolean random = true;
							
							// on map 14 the target 42 is searched in order and only certain sub types count
							if (CurrentMap.mapId == 14 && targetId == 42) {
								random = false;
							}
							
							// a random search starts at a random monster and then looks at each one once
							int randomStart = RandomUtil.nextInt(GameWorld.monsters.size() - 1);
							for (int j = 0; j < GameWorld.monsters.size(); j++) {
								// The index wraps around. With 5 monsters and a start of 3, the
								// order is 3, 4, 0, 1, 2.
								int index = random ? (randomStart + j) % GameWorld.monsters.size() : j;
								if ((monster = (Monster) GameWorld.monsters.elementAt(index)) != null
										&& monster.aiState != 0
										&& monster.aiState != 1
										&& monster.typeId == targetId
										&& monster.status == 0
										&& (!(CurrentMap.mapId == 14 && targetId == 42)
												|| monster.subType == 1
												|| monster.subType == 19
												|| monster.subType == 27)) {
									int dx = Math.abs(Hero.current().x - monster.x);
									int dy = Math.abs(Hero.current().y - monster.y);
									
									if (dx > Hero.current().combatStats.rangeX
											|| dy > Hero.current().combatStats.rangeY) {
										Walker.walkTo(monster.x, monster.y);

										// standing on the monster's spot: step aside until the position changes
										if (!main.instance.settings.running && !interrupted
												&& Hero.current().x == monster.x
												&& Hero.current().y == monster.y) {
											int speedBackup = Navigator.walkSpeed;
											Navigator.walkSpeed = 2;
											int attempts = 0;
											
											while (!(main.instance.settings.running || interrupted
													|| Hero.current().x != monster.x || Hero.current().y != monster.y)) {
												main.instance.keysDown[6] = true;
												
												if (++attempts >= 100) {
													break;
												}
												
												Delay.pause(10L);
											}

											Navigator.walkSpeed = speedBackup;
											main.instance.keysDown[6] = false;
										}
									}

									Hero.current().lockedTarget = null;
									Hero.current().monsterTarget = monster;
									found = true;
									break;
								}
							}

							// No matching monster, so the hero moves to the next map index in the
							// rotation, skipping the current map. If rotationIndex is 5 and the
							// hero is on map index 5, it moves to 6 and rotationIndex becomes 7;
							// at 29 on map 29 it wraps to 0.
							if (!found) {
								int[] mapIndices = buildIndexArray();
								
								if (rotationIndex >= mapIndices.length) {
									rotationIndex = 0;
								}

								if (mapIndices[rotationIndex] == CurrentMap.mapIndex) {
									if (rotationIndex < 
											mapIndices.length - 1) {
										++rotationIndex;
									} else {
										rotationIndex = 0;
									}
								}

								moveRequested = false;
								moveSent = true;
								Navigator.moveToMap(mapIndices[rotationIndex++]);
							}
						} else {
							// No monsters at all, so the same map rotation is used as when no
							// target matches.
							int[] mapIndices = buildIndexArray();
							
							if (rotationIndex >= mapIndices.length) {
								rotationIndex = 0;
							}

							if (mapIndices[rotationIndex] == CurrentMap.mapIndex) {
								if (rotationIndex < mapIndices.length - 1) {
									++rotationIndex;
								} else {
									rotationIndex = 0;
								}
							}

							moveRequested = false;
							moveSent = true;
							Navigator.moveToMap(mapIndices[rotationIndex++]);
						}
					}
				}
				break;

			case 3:
				// Waits for opcode 117 after the interruption, with a 10 s limit.
				if (!atSchool) {
					if (System.currentTimeMillis() - stateStartTime > 10000L) {
						main.instance.log("L\u1ed7i. Kh\u00f4ng v\u1ec1 \u0111\u01b0\u1ee3c tr\u01b0\u1eddng!");
						running = false;
					}
				} else {
					// interrupted is cleared so the next hunt is not cut short at once.
					interrupted = false;
					if (Hero.current().npcTarget == null
							|| Hero.current().npcTarget.template.typeId != 25) {
						for (int i = 0; i < GameWorld.npcs.size(); i++) {
							Npc npc;
							if ((npc = (Npc) GameWorld.npcs.elementAt(i)) != null && npc.template != null
									&& npc.template.typeId == 25) {
								Walker.walkTo(npc.x, npc.y);
								Hero.current().npcTarget = npc;
								break;
							}
						}
					}
					
					if (Hero.current().npcTarget == null
							|| Hero.current().npcTarget.template.typeId != 25) {
						// With no type-25 NPC in view, it retries on the next tick. No timeout
						// applies here, because atSchool is already set.
						break;
					}

					rewardReady = false;
					stateStartTime = System.currentTimeMillis();
					Client.instance().sendAction(25, 0, 2);
					taskState = 5;
				}
				break;

			case 4:
				if (!atSchool) {
					if (System.currentTimeMillis() - stateStartTime > 10000L) {
						main.instance.log("L\u1ed7i. Kh\u00f4ng th\u1ec3 h\u1ed3i sinh!");
						running = false;
					}
				} else {
					// Same as state 3, but it re-sends (25,0,3) and goes back to state 2 with
					// walkBackPending still set.
					interrupted = false;
					if (Hero.current().npcTarget == null
							|| Hero.current().npcTarget.template.typeId != 25) {
						for (int i = 0; i < GameWorld.npcs.size(); i++) {
							Npc npc;
							if ((npc = (Npc) GameWorld.npcs.elementAt(i)) != null && npc.template != null
									&& npc.template.typeId == 25) {
								Walker.walkTo(npc.x, npc.y);
								Hero.current().npcTarget = npc;
								break;
							}
						}
					}
					if (Hero.current().npcTarget == null
							|| Hero.current().npcTarget.template.typeId != 25) {
						break;
					}
					atSchool = false;
					goalReached = false;
					stateStartTime = System.currentTimeMillis();
					Client.instance().sendAction(25, 0, 3);
					taskState = 2;
				}
				break;

			case 5:
				// Opcode 98 sets rewardReady. Clearing targetId makes state 1 request a new task,
				// and resetting lastHp lets that task's progress be reported.
				if (rewardReady) {
					targetId = -1;
					lastHp = 0;
					stateStartTime = System.currentTimeMillis();
					taskState = 1;
				} else if (System.currentTimeMillis() - stateStartTime > 10000L) {
					main.instance.log("L\u1ed7i. Kh\u00f4ng th\u1ec3 nh\u1eadn th\u01b0\u1edfng!");
					running = false;
				}
				break;

			case 6:
				// Opcode 96 sets taskAccepted.
				if (taskAccepted) {
					atSchool = false;
					goalReached = false;
					stateStartTime = System.currentTimeMillis();
					Client.instance().sendAction(25, 0, 3);
					taskState = 2;
				} else if (System.currentTimeMillis() - stateStartTime > 10000L) {
					main.instance.log("L\u1ed7i. Kh\u00f4ng nh\u1eadn dc NV!");
					running = false;
				}
				break;
			}
			// Each tick lasts 50 ms plus the time spent in the state's work, pauses included.
			counter++;
			
			Delay.pause(50L);
		}
	}

	/**
	 * Returns a new array of the map indices 0 to 29 in order on each call.
	 */
	private static int[] buildIndexArray() {
		int[] mapIndices = new int[30];
		for (int i = 0; i <= 29; i++) {
			mapIndices[i] = i;
		}
		return mapIndices;
	}

	/**
	 * Sets the start values and creates messages and deathPoints, leaving taskState unchanged.
	 */
	public static void cinitclone() {
		running = false;
		targetId = -1;
		targetHp = targetMaxHp = 0;
		taskAccepted = false;
		atSchool = false;
		goalReached = false;
		rewardReady = false;
		interrupted = false;
		walkBackPending = false;
		dailyTaskCount = 0;
		lastAttackTime = 0L;
		messages = new String[] {
				"H\u00f4m nay con \u0111\u00e3 l\u00e0m h\u1ebft nhi\u1ec7m v\u1ee5 ta giao. H\u00e3y quay l\u1ea1i v\u00e0o ng\u00e0y h\u00f4m sau.",
				"\u0110\u00e2y l\u00e0 l\u1ea7n nh\u1eadn nhi\u1ec7m v\u1ee5 th\u1ee9 ",
				" trong ng\u00e0y h\u00f4m nay. M\u1ed7i ng\u00e0y \u0111\u01b0\u1ee3c nh\u1eadn t\u1ed1i \u0111a 20 l\u1ea7n con nh\u00e9." };
		rotationIndex = 0;
		moveSent = false;
		moveRequested = false;
		deathPoints = new Hashtable();
	}

	/**
	 * Leaves messages and deathPoints null, so cinitclone must run before start() or packet
	 * handling uses them.
	 */
	public static void clears() {
		running = false;
		taskState = 0;
		// Unlike cinitclone, this sets targetId to 0 rather than -1.
		targetId = 0;
		targetHp = targetMaxHp = 0;
		taskAccepted = false;
		atSchool = false;
		goalReached = false;
		rewardReady = false;
		interrupted = false;
		walkBackPending = false;
		dailyTaskCount = 0;
		stateStartTime = 0L;
		lastAttackTime = 0L;
		messages = null;
		rotationIndex = 0;
		moveSent = false;
		moveRequested = false;
		deathPoints = null;
	}

	static {
		Static.regClass(62);
		// Runs when the class is first initialized, so messages and deathPoints exist before
		// start() or the dispatcher use them.
		cinitclone();
	}
}
