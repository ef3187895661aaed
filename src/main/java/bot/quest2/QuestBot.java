package bot.quest2;

import java.util.Hashtable;

/**
 * Single-instance state machine: every field but enabled is static, so all instances share one
 * quest run and start4 refuses to start while running is true.
 */
public final class QuestBot implements Runnable
{
	// Runs/stops the thread.
	public static boolean running;
	// the loop's thread: one left from an earlier start ends at its next tick
	private static Thread worker;
	// State for current finite state of progress.
	private static int state;
	private static int targetIndex;
	private static int progress;
	private static int goal;
	// Set once the quest has been handed out.
	public static boolean questReceived;
	// If we can farm.
	public static boolean arrived;
	// If we're returning for our quest reward.
	private static boolean returning;
	// If we've claimed our reward.
	public static boolean rewardClaimed;
	// Set when the character has to be revived.
	public static boolean dead;
	// If we're waiting for respawn.
	private static boolean waitingRespawn;
	// Counts the number of quests taken for the day.
	public static int questCount;
	// Timer for intervals and delays.
	private static long stateStartTime;
	private static long lastActionTime;
	// Will the bot run.
	private final boolean enabled;
	// Messages used for reading.
	public static String[] messages;
	// Used for the dungeon cycle.
	private static int cycleIndex;
	// For walk confirmation on available, farmable maps.
	private static boolean pendingWarp;
	public static boolean moveConfirmed;
	// Stores map targets. Key = map index, Value = MapTarget.
	public static Hashtable mapTargets;

	static
	{
		Static.regClass(62);
		// start4 calls mapTargets.clear(), so the table must exist first; clears() sets it to
		// null, and cinitclone must run again before the next start4.
		cinitclone();
	}

	public QuestBot(boolean enabled)
	{
		this.enabled = enabled;
	}

	/**
	 * A disabled bot sets state -1, which run's default case treats as stop. Below level 20 or
	 * while already running, nothing changes.
	 */
	public final void start4()
	{
		if (!this.enabled)
		{
			QuestBot.running = false;
			QuestBot.state = -1;
			return;
		}
		if (QuestBot.running)
		{
			return;
		}
		if (GameWorld.character.level < 20)
		{
			return;
		}
		QuestBot.rewardClaimed = false;
		QuestBot.questReceived = false;
		QuestBot.dead = false;
		QuestBot.returning = false;
		QuestBot.arrived = false;
		QuestBot.targetIndex = -1;
		QuestBot.progress = 0;
		QuestBot.goal = 0;
		QuestBot.questCount = 0;
		QuestBot.lastActionTime = 0L;
		QuestBot.cycleIndex = 0;
		QuestBot.waitingRespawn = false;
		QuestBot.moveConfirmed = false;
		QuestBot.pendingWarp = false;
		QuestBot.mapTargets.clear();
		// The automatic fight, skill, buff and heal modes and the navigator are switched off so
		// only this loop drives combat and movement.
		if (Combat.autoFight)
		{
			Combat.setAutoFight(false);
		}
		if (Combat.autoSkill)
		{
			Combat.setAutoSkill(false);
		}
		if (Combat.autoBuff)
		{
			Combat.setAutoBuff(false);
		}
		if (Combat.autoHeal)
		{
			Combat.setAutoHeal(false);
		}
		if (Navigator.running)
		{
			Navigator.running = false;
		}
		Combat.reset();
		Navigator.reset();
		Navigator.clear();
		// The state is set before the thread starts, so the first tick runs case 1.
		QuestBot.state = 1;
		QuestBot.stateStartTime = System.currentTimeMillis();
		QuestBot.running = true;
		worker = new Thread(this);
		worker.start();
	}

	public final void run()
	{
		// logTimer counts 50 ms ticks. At least 100 ticks, about 5 s plus each tick's work, must
		// pass, and progress must have risen, before the next progress line is shown.
		int lastLogProgress = 0;
		int logTimer = 0;
		while (QuestBot.running && worker == Thread.currentThread())
		{
			// Only the first quest of type 0 or 3 is read. With none, targetIndex keeps its last
			// value: -1 after start4 or after a claim.
			for (int i = 0; i < Hero.getInstance().quests.size(); i++)
			{
				MapEntry entry;
				if ((entry = (MapEntry) Hero.getInstance().quests.elementAt(i)) == null)
				{
					continue;
				}
				// Quest type == 0 || == 3
				if (entry.type == 0 || entry.type == 3)
				{
					// targetIndex indexes Monster.templates in the log line and is compared with
					// monster templateId when picking targets.
					QuestBot.targetIndex = entry.targetId;
					QuestBot.progress = entry.progress;
					QuestBot.goal = entry.goal;
					// Log it, but not too often
					if (logTimer >= 100 && progress > lastLogProgress)
					{
						Client.getInstance().showInfo(
								"[" + (questCount > 0 ? "nhi\u1ec7m v\u1ee5 " + questCount + "/20" : "angelchip auto")
										+ "] ti\u00eau di\u1ec7t " + Monster.templates[QuestBot.targetIndex].name + " "
										+ QuestBot.progress + "/" + QuestBot.goal);
						lastLogProgress = QuestBot.progress;
						logTimer = 0;
					}
					break;
				}
			}
			switch (QuestBot.state)
			{
				// Case 1 stops with a message if no NPC with template 25 is around. Otherwise a
				// quest at goal goes to claim (5), an unfinished one goes to farming (2), and no
				// quest asks for one (6).
				case 1:
					// State 1: Find the quest NPC
					if (Hero.getInstance().focusedNpc == null || Hero.getInstance().focusedNpc.template.id != 25)
					{
						for (int i2 = 0; i2 < GameWorld.npcs.size(); i2++)
						{
							Npc npc;
							if ((npc = (Npc) GameWorld.npcs.elementAt(i2)) == null || npc.template == null
									|| npc.template.id != 25)
							{
								continue;
							}
							// Set our selected dialog NPC.
							Walker.moveTo(npc.x, npc.y);
							Hero.getInstance().focusedNpc = npc;
							break;
						}
					}
					if (Hero.getInstance().focusedNpc == null || Hero.getInstance().focusedNpc.template.id != 25)
					{
						main.instance.showMessage(
								"B\u1ea1n c\u1ea7n ph\u1ea3i \u0111\u1ebfn tr\u01b0\u1eddng b\u1ea5t k\u1ef3 \u0111\u1ec3 l\u00e0m NV h\u00e0ng ng\u00e0y!");
						QuestBot.running = false;
						break;
					}
					if (QuestBot.targetIndex != -1)
					{
						// See if we have our front desk quest reward. If so claim it.
						if (QuestBot.progress == QuestBot.goal)
						{
							QuestBot.rewardClaimed = false;
							QuestBot.stateStartTime = System.currentTimeMillis();
							// Case 5 waits for rewardClaimed, which this class only resets and
							// never sets.
							Client.getInstance().selectMenu(25, 0, 2);
							QuestBot.state = 5;
							break;
						}
						// Goto State 2: Farm In Dungeon
						QuestBot.arrived = false;
						QuestBot.returning = false;
						QuestBot.stateStartTime = System.currentTimeMillis();
						Client.getInstance().selectMenu(25, 0, 3);
						QuestBot.state = 2;
						break;
					}
					QuestBot.questReceived = false;
					QuestBot.stateStartTime = System.currentTimeMillis();
					Client.getInstance().selectMenu(25, 0, 0);
					QuestBot.state = 6;
					break;
				// Case 2 does nothing until arrived is set elsewhere, and gives up 10 s after
				// stateStartTime.
				case 2:
					// State 2: Farm In Dungeon
					if (QuestBot.arrived)
					{
						// While a zone change is pending, every action is skipped until
						// moveConfirmed arrives.
						if (QuestBot.moveConfirmed)
						{
							QuestBot.pendingWarp = false;
						}
						if (!QuestBot.pendingWarp)
						{
							// After a respawn, walk back to the spot saved for this map and change
							// zone if it differs. The keys are Short objects, so an Integer key
							// would never match.
							if (!QuestBot.dead && QuestBot.waitingRespawn
									&& QuestBot.mapTargets.containsKey(new Short(CurrentMap.mapId)))
							{
								MapTarget savedSpot = (MapTarget) QuestBot.mapTargets
										.get(new Short(CurrentMap.mapId));
								Delay.sleep(250L);
								Walker.moveTo(savedSpot.x, savedSpot.y);
								if (CurrentMap.zoneId != savedSpot.zone)
								{
									QuestBot.moveConfirmed = false;
									QuestBot.pendingWarp = true;
									Navigator.changeZone(savedSpot.zone);
								}
								QuestBot.waitingRespawn = false;
							}
							// Handle drops and aggro.
							else
							{
								// Looting runs only for monsters listed in Combat.killedMonsters
								// and only while not dead.
								if (!QuestBot.dead && Combat.killedMonsters.size() > 0)
								{
									if (!Hero.pickAll)
									{
										Hero.pickAll = true;
										Hero.pickEquip = false;
										Hero.pickPotion = false;
										Hero.pickGold = false;
									}
									int x = Hero.getInstance().x;
									int y = Hero.getInstance().y;
									boolean walkedAway = false;
									final TargetList nearbyDrops = new TargetList();
									// A drop qualifies only with item type 16, 17 or 19 and within
									// 80 on both axes of a killed monster. A monster at (100,200)
									// takes a drop at (170,270) but not one at (181,200).
									for (int j = 0; j < GameWorld.drops.size(); ++j)
									{
										Drop drop;
										if ((drop = (Drop) GameWorld.drops.elementAt(j)) == null || drop.ignored
												|| (drop.item.type != 16 && drop.item.type != 17
														&& drop.item.type != 19))
										{
											continue;
										}
										// Only pick up a drop lying near one of the listed monsters.
										for (int k = 0; k < Combat.killedMonsters.size(); ++k)
										{
											Monster mons = (Monster) Combat.killedMonsters.elementAt(k);
											final int xAxis = Math.abs(mons.x - drop.x);
											final int yAxis = Math.abs(mons.y - drop.y);
											if (xAxis <= 80 && yAxis <= 80)
											{
												nearbyDrops.addElement(drop);
												break;
											}
										}
									}
									if (nearbyDrops.size() > 0)
									{
										for (int dropIndex = 0; dropIndex < nearbyDrops.size(); ++dropIndex)
										{
											Drop drop = (Drop) nearbyDrops.elementAt(dropIndex);
											int xAxis = Math.abs(Hero.getInstance().x - drop.x);
											int yAxis = Math.abs(Hero.getInstance().y - drop.y);
											// Walk only when the drop is more than 35 away on
											// either axis.
											if (xAxis > 35 || yAxis > 35)
											{
												Walker.moveTo(drop.x, drop.y);
												walkedAway = true;
											}
											Combat.pickingUp = true;
											Combat.pickupCancelled = false;
											Client.getInstance().pickUp(drop.id);

											// On pass 0 the pickup is sent a second time, then
											// again every 5 passes (500 ms). After waitCount
											// passes 30, about 3.1 s, the drop is marked ignored
											// so later ticks skip it.
											int waitCount = 0;
											while (Combat.pickingUp)
											{
												// A full bag abandons only non-stackable items that
												// are not type 19.
												if ((Combat.bagFull && !drop.item.stackable && drop.item.type != 19)
														|| Combat.pickupCancelled || Combat.isBusy() || waitCount > 30)
												{
													drop.ignored = true;
													break;
												}

												// Un-ignoring here keeps a drop that another path
												// marked ignored in play while it is retried.
												if (waitCount % 5 == 0)
												{
													// every 500ms, try to unignore
													drop.ignored = false;
													Client.getInstance().pickUp(drop.id);
												}
												waitCount++;
												Delay.sleep(100L);
											}
											// 500 ms pause between drops, none after the last one.
											if (nearbyDrops.size() - 1 > dropIndex)
											{
												// short delay.
												Delay.sleep(500L);
											}
										}
									}
									// The list is emptied even when nothing was picked up, so each
									// kill is looted at most once.
									if (Combat.killedMonsters.size() > 0)
									{
										Combat.killedMonsters.removeAllElements();
									}
									// Return to where the hero stood before looting.
									if (walkedAway)
									{
										Delay.sleep(250L);
										Walker.moveTo(x, y);
									}
								}
								// If the character has to be revived.
								if (QuestBot.dead)
								{
									// Revive. While returning, go to case 3 (back to the NPC).
									// Otherwise go to case 4 and set waitingRespawn so case 2
									// walks back to the saved spot.
									QuestBot.arrived = false;
									QuestBot.stateStartTime = System.currentTimeMillis();
									Client.getInstance().revive();
									if (QuestBot.returning)
									{
										// Goto State 3: Leaving Dungeon (wait for it to be available again)
										QuestBot.state = 3;
										break;
									}
									QuestBot.waitingRespawn = true;
									// Goto State 4: Respawn In Dungeon Area
									QuestBot.state = 4;
									break;
								}
								// Kill goal reached: head back.
								if (QuestBot.progress == QuestBot.goal)
								{
									// This only marks returning. Case 3 is reached through the
									// dead branch once dead is set.
									QuestBot.returning = true;
									Walker.moveTo(0, 0);
								}
								// Combat
								else
								{
									// Keep attacking the current target.
									if (Hero.getInstance().focusedMonster != null && Hero.getInstance().focusedMonster.status != 1
											&& Hero.getInstance().focusedMonster.status != 0
											&& Hero.getInstance().focusedMonster.templateId == QuestBot.targetIndex
											&& Hero.getInstance().focusedMonster.specialFlag == 0)
									{
										Hero.getInstance().focusedOther = null;
										int xAxis = Math.abs(Hero.getInstance().x - Hero.getInstance().focusedMonster.x);
										int yAxis = Math.abs(Hero.getInstance().y - Hero.getInstance().focusedMonster.y);
										if (xAxis > Hero.getInstance().selectedSkill.rangeX
												|| yAxis > Hero.getInstance().selectedSkill.rangeY)
										{
											Walker.moveTo(Hero.getInstance().focusedMonster.x, Hero.getInstance().focusedMonster.y);
										}
										// The attack fires up to 50 ms before the skill cooldown
										// ends. A 1000 ms cooldown attacks after 950 ms.
										if (System.currentTimeMillis() - QuestBot.lastActionTime >= Hero.getInstance().selectedSkill.cooldown
												- 50L)
										{
											// Attack
											Combat.attack();
											QuestBot.lastActionTime = System.currentTimeMillis();
										}
									}
									// Look for a new target.
									else if (GameWorld.monsters.size() > 0)
									{
										boolean found = false;
										// On map 14 with target 42 monsters are checked in order, elsewhere picked at random.
										boolean inOrder = CurrentMap.mapId == 14 && QuestBot.targetIndex == 42;
										// Both modes try at most monsters.size() candidates,
										// because mIndex rises on every miss. The kind filter
										// applies only in the map 14 / target 42 case.
										// a random search starts at a random monster and then looks at each one once
										int randomStart = RandomUtil.nextInt(GameWorld.monsters.size() - 1);
										int mIndex = 0;
										while (mIndex < GameWorld.monsters.size())
										{
											int index = inOrder ? mIndex : (randomStart + mIndex) % GameWorld.monsters.size();
											final Monster candidate;
											if ((candidate = (Monster) GameWorld.monsters.elementAt(index)) != null
													&& candidate.status != 0 && candidate.status != 1
													&& candidate.templateId == QuestBot.targetIndex
													&& candidate.specialFlag == 0 && (CurrentMap.mapId != 14
															|| QuestBot.targetIndex != 42
															|| candidate.kind == 1 || candidate.kind == 19
															|| candidate.kind == 27))
											{
												int xAxis2 = Math.abs(Hero.getInstance().x - candidate.x);
												int yAxis2 = Math.abs(Hero.getInstance().y - candidate.y);
												if (xAxis2 > Hero.getInstance().selectedSkill.rangeX
														|| yAxis2 > Hero.getInstance().selectedSkill.rangeY)
												{
													Walker.moveTo(candidate.x, candidate.y);
													// Standing on the monster's spot: hold key 6 until we move off it (at most 100 tries).
													if (!main.instance.popup.visible && !QuestBot.dead
															&& Hero.getInstance().x == candidate.x
															&& Hero.getInstance().y == candidate.y)
													{
														// Holds key 6 with Navigator.mode 2 for at most 100
														// tries of 10 ms, about 1 s. The mode and the key
														// are restored afterwards.
														final int savedMode = Navigator.mode;
														Navigator.mode = 2;
														int count = 0;
														while (!main.instance.popup.visible && !QuestBot.dead
																&& Hero.getInstance().x == candidate.x
																&& Hero.getInstance().y == candidate.y)
														{
															main.instance.keys[6] = true;
															++count;
															if (count >= 100)
															{
																break;
															}
															Delay.sleep(10L);
														}
														Navigator.mode = savedMode;
														main.instance.keys[6] = false;
													}
												}
												Hero.getInstance().focusedOther = null;
												Hero.getInstance().focusedMonster = candidate;
												found = true;
												break;
											}
											++mIndex;
										}
										// If we are unable to set a target, go to the next zone.
										if (!found)
										{
											// The next zone is tried in a cycle, skipping the
											// current one and wrapping past 29. With cycleIndex 5
											// in zone 5 it goes to zone 6 and leaves cycleIndex at
											// 7. With cycleIndex 29 in zone 29 it goes to zone 0
											// and leaves 1.
											final int[] indexes = indexSequence();
											if (QuestBot.cycleIndex >= indexes.length)
											{
												QuestBot.cycleIndex = 0;
											}
											if (indexes[QuestBot.cycleIndex] == CurrentMap.zoneId)
											{
												if (QuestBot.cycleIndex < indexes.length - 1)
												{
													++QuestBot.cycleIndex;
												}
												else
												{
													QuestBot.cycleIndex = 0;
												}
											}

											QuestBot.moveConfirmed = false;
											QuestBot.pendingWarp = true;
											Navigator.changeZone(indexes[QuestBot.cycleIndex]);
											++QuestBot.cycleIndex;
										}
									}
									// No monsters in sight: move to the next zone.
									else
									{
										// Same zone cycle as above, used when no monsters are
										// listed at all.
										final int[] cycleList = indexSequence();
										if (QuestBot.cycleIndex >= cycleList.length)
										{
											QuestBot.cycleIndex = 0;
										}
										if (cycleList[QuestBot.cycleIndex] == CurrentMap.zoneId)
										{
											if (QuestBot.cycleIndex < cycleList.length - 1)
											{
												++QuestBot.cycleIndex;
											}
											else
											{
												QuestBot.cycleIndex = 0;
											}
										}

										QuestBot.moveConfirmed = false;
										QuestBot.pendingWarp = true;
										Navigator.changeZone(cycleList[QuestBot.cycleIndex]);
										++QuestBot.cycleIndex;
									}
								}
							}
						}
						break;
					}
					// Give up if we haven't arrived within 10 seconds.
					if (System.currentTimeMillis() - QuestBot.stateStartTime > 10000L)
					{
						main.instance.showMessage("L\u1ed7i. Kh\u00f4ng \u0111\u1ebfn dc n\u01a1i l\u00e0m NV!");
						QuestBot.running = false;
					}
					break;
				// Case 3 waits for arrived, clears dead, finds the NPC with template 25, then
				// claims (case 5). It gives up after 10 s.
				case 3:
					if (QuestBot.arrived)
					{
						QuestBot.dead = false;
						if (Hero.getInstance().focusedNpc == null || Hero.getInstance().focusedNpc.template.id != 25)
						{
							for (int i2 = 0; i2 < GameWorld.npcs.size(); i2++)
							{
								Npc npc;
								if ((npc = (Npc) GameWorld.npcs.elementAt(i2)) == null || npc.template == null
										|| npc.template.id != 25)
								{
									continue;
								}
								// Set our selected dialog NPC.
								Walker.moveTo(npc.x, npc.y);
								Hero.getInstance().focusedNpc = npc;
								break;
							}
						}
						// Back at the quest NPC: claim the reward.
						if (Hero.getInstance().focusedNpc != null && Hero.getInstance().focusedNpc.template.id == 25)
						{
							QuestBot.rewardClaimed = false;
							QuestBot.stateStartTime = System.currentTimeMillis();
							Client.getInstance().selectMenu(25, 0, 2);
							QuestBot.state = 5;
							break;
						}
						break;
					}
					// Give up if we haven't returned within 10 seconds.
					if (System.currentTimeMillis() - QuestBot.stateStartTime > 10000L)
					{
						main.instance.showMessage("L\u1ed7i. Kh\u00f4ng v\u1ec1 \u0111\u01b0\u1ee3c tr\u01b0\u1eddng!");
						QuestBot.running = false;
					}
					break;
				// Case 4 is the same, but re-enters farming with menu option 3 instead of
				// claiming.
				case 4:
					// State 4: Respawn In Dungeon Area
					if (QuestBot.arrived)
					{
						QuestBot.dead = false;
						if (Hero.getInstance().focusedNpc == null || Hero.getInstance().focusedNpc.template.id != 25)
						{
							for (int i2 = 0; i2 < GameWorld.npcs.size(); i2++)
							{
								Npc npc;
								if ((npc = (Npc) GameWorld.npcs.elementAt(i2)) == null || npc.template == null
										|| npc.template.id != 25)
								{
									continue;
								}
								// Set our selected dialog NPC.
								Walker.moveTo(npc.x, npc.y);
								Hero.getInstance().focusedNpc = npc;
								break;
							}
						}
						if (Hero.getInstance().focusedNpc != null && Hero.getInstance().focusedNpc.template.id == 25)
						{
							// Goto State 2: Farm In Dungeon
							QuestBot.arrived = false;
							QuestBot.returning = false;
							QuestBot.stateStartTime = System.currentTimeMillis();
							Client.getInstance().selectMenu(25, 0, 3);
							QuestBot.state = 2;
						}
						break;
					}
					// Give up if we haven't respawned within 10 seconds.
					if (System.currentTimeMillis() - QuestBot.stateStartTime > 10000L)
					{
						main.instance.showMessage("L\u1ed7i. Kh\u00f4ng th\u1ec3 h\u1ed3i sinh!");
						QuestBot.running = false;
					}
					break;
				case 5:
					// State 5: Claiming
					if (QuestBot.rewardClaimed)
					{
						// With targetIndex at -1, case 1 requests a new quest unless the next
						// tick's quest scan sets it again. The log baseline restarts at 0.
						QuestBot.targetIndex = -1;
						lastLogProgress = 0;
						QuestBot.stateStartTime = System.currentTimeMillis();
						QuestBot.state = 1;
						break;
					}
					if (System.currentTimeMillis() - QuestBot.stateStartTime > 10000L)
					{
						main.instance.showMessage("L\u1ed7i. Kh\u00f4ng th\u1ec3 nh\u1eadn th\u01b0\u1edfng!");
						QuestBot.running = false;
					}
					break;
				case 6:
					// questReceived is set elsewhere once the quest is handed out, and only then
					// does farming start.
					if (QuestBot.questReceived)
					{
						// Goto State 2: Farm In Dungeon
						QuestBot.arrived = false;
						QuestBot.returning = false;
						QuestBot.stateStartTime = System.currentTimeMillis();
						Client.getInstance().selectMenu(25, 0, 3);
						QuestBot.state = 2;
						break;
					}
					// Timeout after 10s if we somehow didnt get the menu for quests.
					if (System.currentTimeMillis() - QuestBot.stateStartTime > 10000L)
					{
						main.instance.showMessage("L\u1ed7i. Kh\u00f4ng nh\u1eadn dc NV!");
						QuestBot.running = false;
					}
					break;
				default:
					// This also stops after state -1 (disabled) or 0 (after clears()).
					QuestBot.running = false;
					break;
			}
			// Increment timer.
			++logTimer;
			Delay.sleep(50L);
		}
	}

	// Zone indexes 0..29 cycled through while searching for monsters.
	private static int[] indexSequence()
	{
		// A new array is built on each call, so callers may not rely on identity between calls.
		final int[] indexes = new int[30];
		for (int i = 0; i <= 29; i++)
		{
			indexes[i] = i;
		}
		return indexes;
	}

	// Initial values of the static state.
	public static void cinitclone()
	{
		QuestBot.running = false;
		QuestBot.targetIndex = -1;
		QuestBot.progress = 0;
		QuestBot.goal = 0;
		QuestBot.questReceived = false;
		QuestBot.arrived = false;
		QuestBot.returning = false;
		QuestBot.rewardClaimed = false;
		QuestBot.dead = false;
		QuestBot.waitingRespawn = false;
		QuestBot.questCount = 0;
		QuestBot.lastActionTime = 0L;
		QuestBot.messages = new String[] {
				"H\u00f4m nay con \u0111\u00e3 l\u00e0m h\u1ebft nhi\u1ec7m v\u1ee5 ta giao. H\u00e3y quay l\u1ea1i v\u00e0o ng\u00e0y h\u00f4m sau.",
				"\u0110\u00e2y l\u00e0 l\u1ea7n nh\u1eadn nhi\u1ec7m v\u1ee5 th\u1ee9 ", " trong ng\u00e0y h\u00f4m nay. M\u1ed7i ng\u00e0y \u0111\u01b0\u1ee3c nh\u1eadn t\u1ed1i \u0111a 20 l\u1ea7n con nh\u00e9." };
		QuestBot.cycleIndex = 0;
		QuestBot.pendingWarp = false;
		QuestBot.moveConfirmed = false;
		QuestBot.mapTargets = new Hashtable();
	}

	// Clean up.
	public static void clears()
	{
		// Unlike cinitclone, this leaves targetIndex at 0 and messages and mapTargets at null.
		QuestBot.running = false;
		QuestBot.state = 0;
		QuestBot.targetIndex = 0;
		QuestBot.progress = 0;
		QuestBot.goal = 0;
		QuestBot.questReceived = false;
		QuestBot.arrived = false;
		QuestBot.returning = false;
		QuestBot.rewardClaimed = false;
		QuestBot.dead = false;
		QuestBot.waitingRespawn = false;
		QuestBot.questCount = 0;
		QuestBot.stateStartTime = 0L;
		QuestBot.lastActionTime = 0L;
		QuestBot.messages = null;
		QuestBot.cycleIndex = 0;
		QuestBot.pendingWarp = false;
		QuestBot.moveConfirmed = false;
		QuestBot.mapTargets = null;
	}
}
