/*
 * Runs the daily task with NPC template 25 as a state machine on a background thread that ticks
 * about every 50 ms. The thread finds the NPC and takes a task (state 6), enters the task zone
 * (2), hunts matching monsters and picks up drops near kills, goes back after death (3 or 4), then
 * claims the reward (5) and starts over. This class never sets taskReceived, inZone, rewardReady
 * or interrupted to true. So each wait ends either when code outside this class sets the flag, or
 * after a 10-second timeout that stops the loop. start2 must be called to begin a run.
 */
package b;

import b.main.GameScreen;

import java.util.Hashtable;

public final class AutoTaskRunner implements Runnable {

	/**
	 * Serves as the loop condition. It is cleared by a timeout, by a missing NPC, by state -1, by
	 * clears, or by start2 on a disabled runner.
	 */
	public static boolean running = false;
	// the loop's thread: one left from an earlier start ends at its next tick
	private static Thread worker;
	private static int state = 0; // -1: dừng, 1: kiếm nhiệm vụ, 2: làm nhiệm vụ trong zone, 3: về trường trả nhiệm vụ, 4: hồi sinh rồi quay lại zone, 5: chờ nhận thưởng, 6: chờ nhận nhiệm vụ
	public static boolean taskReceived = false; // đã nhận nhiệm vụ hay chưa
	public static boolean inZone = false; // vào zone thành công hay chưa
	private static boolean retreating = false; // có cần về trường hay không?
	public static boolean rewardReady = false; // nhận thưởng sẵn sàng?
	public static boolean interrupted = false; // có bị trượt nhiệm vụ hay không?
	private static boolean hasTarget = false; // có vị trí cần quay lại?
	public static int taskCount = 0; // số lượng nhiệm vụ trong ngày
	private static long stateStartTime = 0;
	private static long lastAttackTime = 0;
	/**
	 * Fixed at construction. A runner built with false can only stop a loop through start2.
	 */
	private final boolean enabled;
	public static String[] messages;

	public AutoTaskRunner(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * Returns at once if a loop is already running or the character is below level 20. Otherwise
	 * it clears all per-run progress and turns off AutoCombat fight/heal/pick/train and AutoPlay,
	 * so they don't act alongside the loop. Then it starts a fresh thread in state 1.
	 */
	public final void start2() {
		if (!enabled) {
			running=false;
			state=-1;
			return;
		}
		if(running){
			return;
		}

		if (World.myInfo.level < 20) {
			return;
		}
		rewardReady = false;
		taskReceived = false;
		interrupted = false;
		retreating = false;
		inZone = false;
		taskMobId = -1;
		taskKilled = 0;
		taskRequired = 0;
		taskCount = 0;
		lastAttackTime = 0L;
		cycleIndex = 0;
		hasTarget = false;
		moveSent = false;
		waitingMove = false;
		// pendingTargets must exist here, so cinitclone has to have run since the last clears.
		pendingTargets.clear();
		if (AutoCombat.autoFight) {
			AutoCombat.setAutoFight(false);
		}
		if (AutoCombat.autoHeal) {
			AutoCombat.setAutoHeal(false);
		}
		if (AutoCombat.autoPick) {
			AutoCombat.setAutoPick(false);
		}
		if (AutoCombat.autoTrain) {
			AutoCombat.setAutoTrain(false);
		}
		if (AutoPlay.busy) {
			AutoPlay.busy = false;
		}
		AutoCombat.reset();
		AutoPlay.stop();
		AutoPlay.reset();
        
		state = 1; // kiếm nhiệm vụ
		stateStartTime = System.currentTimeMillis();
		running = true;
		worker = new Thread(this);
		worker.start();
	}
	public static boolean moveSent = false;
	private static boolean waitingMove = false;

	public final void run() {
		// A progress line is chatted at most once per 100 ticks, and only when the kill count has
		// grown. Example: at tick 100 with taskKilled 3 and lastReported 0, it chats "3/10", then
		// sets lastReported to 3 and tick to 0.
		int lastReported = 0;
		int tick = 0;
		while (running && worker == Thread.currentThread()) {
			// Copies the first task of type 0 or 3 into taskMobId and the two counts. If no such
			// task exists, the values from earlier ticks stay as they were.
			for (int i = 0; i < Player.getInstance().tasks.size(); i++) {
				Task task = (Task) Player.getInstance().tasks.elementAt(i);
				if (task == null) {
					continue;
				}
				if (task.type == 0 || task.type == 3) {
					taskMobId = task.mobTemplateId;
					taskKilled = task.count;
					taskRequired = task.countRequired;
					if (tick >= 100 && taskKilled > lastReported) {
						Service.getInstance().chat("[" + (taskCount > 0 ? ("nhiệm vụ " + taskCount + "/20") : "angelchip auto") + "] tiêu diệt " + Monster.templates[taskMobId].name + " " + taskKilled + "/" + taskRequired);
						lastReported = taskKilled;
						tick = 0;
					}
					break;
				}
			}
			switch (state) {
				case 1:
					// kiem nhiem vu
					// có ông già bên cạnh?
					if ((Player.getInstance().npcFocus == null) || (Player.getInstance().npcFocus.template.templateId != 25)) {
						for (int i = 0; i < World.npcs.size(); i++) {
							Npc npc = (Npc) World.npcs.elementAt(i);
							if (npc == null) {
								continue;
							}
							if (npc.template == null) {
								continue;
							}
							if (npc.template.templateId == 25) {
								Util.moveTo(npc.x, npc.y);
								Player.getInstance().npcFocus = npc;
								break;
							}
						}
					}
					// A missing task (taskMobId -1) is tested before the counts. After start2 the
					// counts are 0/0, which would otherwise look finished and send the loop to
					// claim a reward.
					if ((Player.getInstance().npcFocus != null) && (Player.getInstance().npcFocus.template.templateId == 25)) {
						// có ông già bên cạnh
						if (taskMobId == -1) {
							// lấy nhiệm vụ, chờ nhận nhiệm vụ!
							taskReceived = false;
							stateStartTime = System.currentTimeMillis();
							Service.getInstance().menu(25, 0, 0);
							state = 6;
							break;
						}
						if (taskKilled == taskRequired) {
							// đã đủ quái, chờ nhận thưởng
							rewardReady = false;
							stateStartTime = System.currentTimeMillis();
							Service.getInstance().menu(25, 0, 2);
							state = 5;
							break;
						}
						// vào zone thôi
						inZone = false;
						retreating = false;
						stateStartTime = System.currentTimeMillis();
						Service.getInstance().menu(25, 0, 3);
						state = 2;
						break;
					}

					// Reached only when the world holds no NPC with template 25.
					GameScreen.showInfo("Bạn cần phải đến trường bất kỳ để làm NV hàng ngày!");
					running = false;
					break;

				case 6:
					// chờ nhận nhiệm vụ
					if (taskReceived) {
						inZone = false;
						retreating = false;
						stateStartTime = System.currentTimeMillis();
						Service.getInstance().menu(25, 0, 3);
						state = 2;
						break;
					}
					if (System.currentTimeMillis() - stateStartTime > 10000L) {
						GameScreen.showInfo("Lỗi. Không nhận dc NV!");
						running = false;
					}
					break;

				case 2:
					// đi đến zone làm nhiệm vụ
					if (inZone) {
						// changeZone sets waitingMove. Each tick does nothing more until moveSent
						// is set true elsewhere.
						if (moveSent) {
							waitingMove = false;
						}
						if (waitingMove) {
							// đang chờ chuyển zone
							break;
						}
						// Used once after a respawn in state 4. The Hashtable key must be a Short
						// equal to the current map id. If the saved zone differs, the loop walks
						// to the saved spot and changes zone before hunting again.
						if (!interrupted && hasTarget && pendingTargets.containsKey(new Short(TileMap.mapId))) {
							MapTarget t = (MapTarget) pendingTargets.get(new Short(TileMap.mapId));
							ThreadUtil.sleep(250L);
							Util.moveTo(t.x, t.y);
							if (TileMap.zoneId != t.zoneId) {
								moveSent = false;
								waitingMove = true;
								AutoPlay.changeZone(t.zoneId);
							}
							hasTarget = false;
							break;
						}
						if(!interrupted){
							if(AutoCombat.killedMobs.size() > 0){
								if(!Player.pickTaskItems){
									Player.pickTaskItems = true;
									Player.pickAll = false;
									Player.pickMoney = false;
									Player.pickEquip = false;
								}
								int savedX = Player.getInstance().x;
								int savedY = Player.getInstance().y;
								boolean movedAway = false;
								TargetList list = new TargetList();
								// chỉ nhặt vật phẩm rơi gần quái vừa bị tiêu diệt
								for(int i=0;i<World.items.size();i++){
									Drop drop;
									if((drop = (Drop)World.items.elementAt(i)) == null || drop.ignored)
										continue;
									if(drop.template.type == 16 || drop.template.type == 17 || drop.template.type == 19){
										for (int j = 0; j < AutoCombat.killedMobs.size(); j++) {
											Monster monster = (Monster) AutoCombat.killedMobs.elementAt(j);
											int dx = Math.abs((monster.x - drop.x));
											int dy = Math.abs((monster.y - drop.y));
											if (dx <= 80 && dy <= 80) {
												list.addElement(drop);
												break;
											}
										}
									}
								}
								if(list.size() > 0){
									for(int i=0;i<list.size();i++){
										Drop drop;
										
										drop = (Drop)list.elementAt(i);
										int dx = Math.abs((Player.getInstance().x - drop.x));
										int dy = Math.abs((Player.getInstance().y - drop.y));
										// The player walks only when farther than 35 on either
										// axis. movedAway records that the old spot must be
										// restored afterwards.
										if ((dx > 35) || (dy > 35)) {
											Util.moveTo(drop.x, drop.y);
											movedAway = true;
										}
										AutoCombat.picking = true;
										AutoCombat.pickEnded = false;
										Service.getInstance().pickItem(drop.itemId);
										// The pick request is resent when waitTicks is 0, 5, 10
										// and so on, every 100 ms. The loop gives up after 31
										// checks, about 3.1 s, or when the bag is full and the
										// item is neither stackable nor type 19. It also gives up
										// on pickEnded or while combat is busy. Because && binds
										// tighter than ||, the bag-full test forms one term. A
										// drop marked ignored is skipped by later scans.
										int waitTicks = 0;
										while (AutoCombat.picking) {
											if (AutoCombat.bagFull && !drop.template.stackable && drop.template.type != 19 || AutoCombat.pickEnded || AutoCombat.isBusy()
													|| waitTicks > 30) {
												drop.ignored = true;
												break;
											}
											if (waitTicks % 5 == 0) {
												drop.ignored = false;
												Service.getInstance().pickItem(drop.itemId);
											}
											waitTicks++;
											ThreadUtil.sleep(100L);
										}
										// The 500 ms pause comes between picks only, never after
										// the last one.
										if(((list.size()-1) > i)){
											ThreadUtil.sleep(500L);
										}
									}
								}
								if (AutoCombat.killedMobs.size() > 0)
								{
									// Clearing the kill list stops the same ground from being
									// scanned again on the next tick.
									AutoCombat.killedMobs.removeAllElements();
								}
								if(movedAway){
									ThreadUtil.sleep(250L);
									Util.moveTo(savedX, savedY);
								}
							}
						}

						// After a respawn, inZone is false until arrival. retreating chooses
						// between handing in the task (3) and going back to hunt (4).
						if (interrupted) {
							inZone = false;
							stateStartTime = System.currentTimeMillis();
							Service.getInstance().respawn();
							if (retreating) {
								state = 3; // về trường, chờ trả nhiệm vụ
							} else {
								hasTarget = true;
								state = 4; // hồi sinh rồi quay lại zone
							}
						} else if (taskKilled == taskRequired) {
							// về trường
							retreating = true;
							// Nothing here changes state, so this branch repeats every tick. State
							// 3 is reached only once interrupted becomes true.
							Util.moveTo(0, 0);
						} else if (((Player.getInstance().mobFocus == null) || (Player.getInstance().mobFocus.status == 1) || (Player.getInstance().mobFocus.status == 0) || (Player.getInstance().mobFocus.templateId != taskMobId) || (Player.getInstance().mobFocus.levelBoss != 0))) {
							// tìm quái
							if (World.monsters.size() > 0) {
								int found = 0;
								// On map 14 with task mob 42, monsters are scanned in order and
								// only typeId 1, 19 or 27 is accepted. Elsewhere, the scan
								// starts at a random index.
								boolean isRandom = !((TileMap.mapId == 14) && (taskMobId == 42));
								int randomStart = RandomUtil.nextInt(World.monsters.size() - 1);
								for (int i = 0; i < World.monsters.size(); i++) {
									int index;
									if (!isRandom) {
										index = i;
									} else {
										// The index wraps around the list. Example: with 5
										// monsters and randomStart 3, the order is 3, 4, 0, 1, 2.
										index = (randomStart + i) % World.monsters.size();
									}
									Monster monster;
									if ((monster = (Monster) World.monsters.elementAt(index)) != null) {
										if (monster.status != 0 && monster.status != 1) {
											if (monster.templateId == taskMobId) {
												if (monster.levelBoss == 0) {
													// quái hợp lệ
													if (!((TileMap.mapId == 14) && (taskMobId == 42)) || (monster.typeId == 1 || monster.typeId == 19 || monster.typeId == 27)) {
														int dx = Math.abs((Player.getInstance().x - monster.x));
														int dy = Math.abs((Player.getInstance().y - monster.y));
														// If the player ends up exactly on the monster's
														// coordinates, key 6 is held for up to 100 × 10 ms
														// with autoMode forced to 2. autoMode is restored
														// and the key released afterwards.
														if ((dx > Player.getInstance().mySkill.rangeX) || (dy > Player.getInstance().mySkill.rangeY)) {
															Util.moveTo(monster.x, monster.y);
															if (!GameScreen.menu.showing && !interrupted && (Player.getInstance().x == monster.x) && (Player.getInstance().y == monster.y)) {
																int saveAutoMode = AutoPlay.autoMode;
																AutoPlay.autoMode = 2;
																int tries = 0;
																// giữ phím 6 khi vẫn đứng yên tại chỗ quái
																while (!GameScreen.menu.showing && !interrupted && Player.getInstance().x == monster.x && Player.getInstance().y == monster.y) {
																	GameScreen.keyPressed[6] = true;
																	if (++tries >= 100) {
																		break;
																	}
																	ThreadUtil.sleep(10L);
																}
																AutoPlay.autoMode = saveAutoMode;
																GameScreen.keyPressed[6] = false;
															}
														}
														Player.getInstance().charFocus = null;
														Player.getInstance().mobFocus = monster;
														found = 1;
														break;
													}
												}
											}
										}
									}
								}
								// Cycles through zones 0–29 and skips the current zone. Example:
								// with cycleIndex 5 in zone 5, it moves to 6 and changes to zone
								// 6, then cycleIndex becomes 7. With cycleIndex 29 in zone 29, it
								// wraps to 0. An index of 30 is reset to 0 on the next use.
								if (found == 0) {
									int[] zoneIds = buildIndexArray();
									if (cycleIndex >= zoneIds.length) {
										cycleIndex = 0;
									}
									if (zoneIds[cycleIndex] == TileMap.zoneId) {
										if (cycleIndex < zoneIds.length - 1) {
											cycleIndex++;
										} else {
											cycleIndex = 0;
										}
									}
									moveSent = false;
									waitingMove = true;
									AutoPlay.changeZone(zoneIds[cycleIndex]);
									cycleIndex++;
								}
							} else {
								// di chuyen
								int[] zoneIds = buildIndexArray();
								if (cycleIndex >= zoneIds.length) {
									cycleIndex = 0;
								}
								if (zoneIds[cycleIndex] == TileMap.zoneId) {
									if (cycleIndex < zoneIds.length - 1) {
										cycleIndex++;
									} else {
										cycleIndex = 0;
									}
								}
								moveSent = false;
								waitingMove = true;
								AutoPlay.changeZone(zoneIds[cycleIndex]);
								cycleIndex++;
							}
						} else {
							// đánh quái
							Player.getInstance().charFocus = null;
							int dx = Math.abs((Player.getInstance().x - Player.getInstance().mobFocus.x));
							int dy = Math.abs((Player.getInstance().y - Player.getInstance().mobFocus.y));
							if ((dx > Player.getInstance().mySkill.rangeX) || (dy > Player.getInstance().mySkill.rangeY)) {
								Util.moveTo(Player.getInstance().mobFocus.x, Player.getInstance().mobFocus.y);
							}
							// Attacks 50 ms early relative to the cooldown. Example: with coolDown
							// 1000, a new attack is sent once 950 ms have passed since the last
							// one.
							if (System.currentTimeMillis() - lastAttackTime >= Player.getInstance().mySkill.coolDown - 50L) {
								AutoCombat.attack();
								lastAttackTime = System.currentTimeMillis();
							}
						}
					} else {
						// chờ vào zone
						if (System.currentTimeMillis() - stateStartTime > 10000L) {
							GameScreen.showInfo("Lỗi. Không đến dc nơi làm NV!");
							running = false;
						}
					}
					break;
				// There is no timeout once inZone is true. The loop keeps looking for NPC 25 each
				// tick, then asks to hand in the task and waits in state 5.
				case 3:
					// chờ vào trường
					if (inZone) {
						interrupted = false;
						// có ông già bên cạnh?
						if ((Player.getInstance().npcFocus == null) || (Player.getInstance().npcFocus.template.templateId != 25)) {
							for (int i = 0; i < World.npcs.size(); i++) {
								Npc npc = (Npc) World.npcs.elementAt(i);
								if (npc == null) {
									continue;
								}
								if (npc.template == null) {
									continue;
								}
								if (npc.template.templateId == 25) {
									Util.moveTo(npc.x, npc.y);
									Player.getInstance().npcFocus = npc;
									break;
								}
							}
						}
						if ((Player.getInstance().npcFocus != null) && (Player.getInstance().npcFocus.template.templateId == 25)) {
							// trả nhiệm vụ
							rewardReady = false;
							stateStartTime = System.currentTimeMillis();
							Service.getInstance().menu(25, 0, 2);
							state = 5;
							break;
						}
					} else {
						if (System.currentTimeMillis() - stateStartTime > 10000L) {
							GameScreen.showInfo("Lỗi. Không về được trường!");
							running = false;
						}
					}
					break;

				// Like state 3, but it re-enters the task zone instead of handing in. hasTarget,
				// set before the respawn, lets state 2 walk back to a saved spot.
				case 4:
					// hồi sinh ở trường, rồi quay lại zone làm nhiệm vụ
					if (inZone) {
						interrupted = false;
						if ((Player.getInstance().npcFocus == null) || (Player.getInstance().npcFocus.template.templateId != 25)) {
							for (int i = 0; i < World.npcs.size(); i++) {
								Npc npc = (Npc) World.npcs.elementAt(i);
								if (npc == null) {
									continue;
								}
								if (npc.template == null) {
									continue;
								}
								if (npc.template.templateId == 25) {
									Util.moveTo(npc.x, npc.y);
									Player.getInstance().npcFocus = npc;
									break;
								}
							}
						}
						if ((Player.getInstance().npcFocus != null) && (Player.getInstance().npcFocus.template.templateId == 25)) {
							inZone = false;
							retreating = false;
							stateStartTime = System.currentTimeMillis();
							Service.getInstance().menu(25, 0, 3);
							state = 2;
						}
						break;
					}
					// chờ vào trường
					if (System.currentTimeMillis() - stateStartTime > 10000L) {
						GameScreen.showInfo("Lỗi. Không thể hồi sinh!");
						running = false;
					}
					break;

				case 5:
					// trả nhiệm vụ
					if (rewardReady) {
						// bắt đầu nhiệm vụ mới hoặc kết thúc auto
						taskMobId = -1;
						lastReported = 0;
						stateStartTime = System.currentTimeMillis();
						state = 1;
						break;
					}
					if (System.currentTimeMillis() - stateStartTime > 10000L) {
						GameScreen.showInfo("Lỗi. Không thể nhận thưởng!");
						running = false;
					}
					break;
				// Covers state -1, and also state 0 as left by clears.
				default:
					// state=-1
					running = false;
					break;
			}
			tick++;
			ThreadUtil.sleep(50L);
		}
	}
	/**
	 * These three mirror the first type 0 or 3 task. taskMobId -1 means no task is known.
	 */
	private static int taskKilled;
	private static int taskRequired;
	private static int taskMobId;
	/**
	 * Position in the zone list. It persists across ticks so that successive changes walk through
	 * the zones in turn.
	 */
	private static int cycleIndex = 0;
	public static Hashtable pendingTargets; // vị trí cần quay lại, theo id map

	static {
		Static.regClass(62);
		cinitclone();
	}

	// danh sách zone 0..29 để đổi zone lần lượt
	private static int[] buildIndexArray() {
		int[] arr = new int[30];
		for (int i = 0; i <= 29; i++) {
			arr[i] = i;
		}
		return arr;
	}

	/**
	 * Sets the per-run defaults and creates a new pendingTargets table. The static block calls it
	 * after the class is registered.
	 */
	public static void cinitclone() {
		running = false;
		taskMobId = -1;
		taskKilled = 0;
		taskRequired = 0;
		taskReceived = false; // đã nhận nhiệm vụ hay chưa
		inZone = false; // vào zone thành công hay chưa
		retreating = false; // có cần về trường hay không?
		rewardReady = false; // nhận thưởng sẵn sàng?
		interrupted = false; // có bị trượt nhiệm vụ hay không?
		hasTarget = false;
		taskCount = 0;
		lastAttackTime = 0L;
		messages = new String[]{
			"Hôm nay con đã làm hết nhiệm vụ ta giao. Hãy quay lại vào ngày hôm sau.",
			"Đây là lần nhận nhiệm vụ thứ ",
			" trong ngày hôm nay. Mỗi ngày được nhận tối đa 20 lần con nhé."
		};
		cycleIndex = 0;
		waitingMove = false;
		moveSent = false;

		pendingTargets = new Hashtable();
	}

	/**
	 * Unlike cinitclone, this sets taskMobId to 0 rather than -1 and leaves messages and
	 * pendingTargets null. cinitclone must run again before the next start2.
	 */
	public static void clears() {
		running = false;
		state = 0;
		taskMobId = 0;
		taskKilled = 0;
		taskRequired = 0;
		taskReceived = false;
		inZone = false;
		retreating = false;
		rewardReady = false;
		interrupted = false;
		hasTarget = false;
		taskCount = 0;
		stateStartTime = 0L;
		lastAttackTime = 0L;
		messages = null;
		cycleIndex = 0;
		waitingMove = false;
		moveSent = false;

		pendingTargets = null;
	}
}
