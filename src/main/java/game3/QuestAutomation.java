/*
 * Automates the daily kill quest through shared static state and a worker thread. start() checks
 * its preconditions, resets every flag, and switches off Combat's automatic modes and Navigator
 * movement. It then sets state 1 and launches run(), which ticks every 50 ms. Each tick copies
 * progress from the hero's first kill task and then acts on the current state: it talks to NPC
 * template 25, hunts the target template while collecting nearby drops and cycling zones, returns
 * home when interrupted and claims the reward. cinitclone() seeds the statics at class load, and
 * clears() empties them.
 */
package game3;

import java.util.Hashtable;

/**
 * Daily-quest automation driven as a state machine on its own thread. All state is static, so only
 * one run can exist at a time. States are 1 (at the quest giver), 6 (task requested), 2 (hunting),
 * 3 (back to claim), 4 (back to resume) and 5 (reward requested). The loop only waits on taskReceived,
 * hasTarget, rewardReady, interrupted and pendingMove, and nothing in this class sets them true,
 * so they have to be set from outside.
 */
public final class QuestAutomation implements Runnable {
	/**
	 * When false, start() only stops any run and sets state -1, which run()'s default branch
	 * treats as stop.
	 */
	private final boolean enabled;
	/**
	 * Loop condition for run(). Any branch that sets it false ends the worker once the current
	 * tick finishes.
	 */
	public static boolean running;
	// the loop's thread: one left from an earlier start ends at its next tick
	private static Thread worker;
	/**
	 * States 0 and -1 match no case and fall to the default branch, which stops the loop.
	 */
	private static int state;
	/**
	 * Monster template id copied from the task each tick. A value of -1 means no task is held, so
	 * state 1 requests one with menu option 0.
	 */
	private static int targetId;
	/**
	 * killCount and killGoal are compared for equality to decide that the task is complete.
	 */
	private static int killCount;
	private static int killGoal;
	public static boolean taskReceived;
	public static boolean hasTarget;
	/**
	 * Set once the goal is reached while hunting. On interruption it decides between state 3
	 * (claim) and state 4 (resume the hunt).
	 */
	private static boolean killedTarget;
	public static boolean rewardReady;
	public static boolean interrupted;
	/**
	 * Set when an interruption comes before the goal. The next hunting tick walks back to the
	 * point stored for the current map, then clears the flag so the walk happens once.
	 */
	private static boolean returnToDeathPoint;
	/**
	 * Only read for the chat prefix. start() resets it to 0, and any value above 0 prints as
	 * "n/20".
	 */
	public static int questCount;
	/**
	 * Time of the last state change or menu request. Waiting states give up once more than 10000
	 * ms have passed since it.
	 */
	private static long stateStartTime;
	/**
	 * Throttles Combat.attack() to the skill's cooldown minus 50 ms.
	 */
	private static long lastAttackTime;
	public static String[] questMessages;
	/**
	 * Index into createSlotOrder() of the next zone to try while hunting. It is reset to 0 once it
	 * reaches 30.
	 */
	private static int slotIndex;
	/**
	 * While true, the hunting branch does nothing. It is set when a zone change is requested and
	 * cleared once pendingMove is seen true.
	 */
	private static boolean moveInProgress;
	public static boolean pendingMove;
	/**
	 * Keyed by a Short map id, with MapTarget values holding x, y and zone. This class only reads
	 * and clears it.
	 */
	public static Hashtable deathPoints;
	static {
		Static.regClass(62);
		cinitclone();
	}
	public QuestAutomation(boolean enable) {
		enabled = enable;
	}
	/**
	 * Returns without doing anything if a run is already active or the player is below level 20.
	 * Otherwise it resets all progress, turns off each Combat automation and Navigator movement so
	 * they do not steer the hero at the same time, and only then starts the worker.
	 */
	public final void start() {
		if (!enabled) {
			QuestAutomation.running = false;
			QuestAutomation.state = -1;
			return;
		}
		if (QuestAutomation.running) {
			return;
		}
		if (GameWorld.player.level < 20) {
			return;
		}
		QuestAutomation.rewardReady = false;
		QuestAutomation.taskReceived = false;
		QuestAutomation.interrupted = false;
		QuestAutomation.killedTarget = false;
		QuestAutomation.hasTarget = false;
		QuestAutomation.targetId = -1;
		QuestAutomation.killCount = QuestAutomation.killGoal = 0;
		QuestAutomation.questCount = 0;
		QuestAutomation.lastAttackTime = 0L;
		QuestAutomation.slotIndex = 0;
		QuestAutomation.returnToDeathPoint = false;
		QuestAutomation.pendingMove = false;
		QuestAutomation.moveInProgress = false;
		QuestAutomation.deathPoints.clear();
		if (Combat.autoAttack) {
			Combat.setAutoAttack(false);
		}
		if (Combat.autoBuff) {
			Combat.setAutoBuff(false);
		}
		if (Combat.autoPickup) {
			Combat.setAutoPickup(false);
		}
		if (Combat.autoHunt) {
			Combat.setAutoHunt(false);
		}
		if (Navigator.moving) {
			Navigator.moving = false;
		}
		Combat.reset();
		Navigator.reset();
		Navigator.clearPath();
		// state, stateStartTime and running are all set before the thread starts, so the first
		// loop check passes and state 1 begins with a fresh clock.
		QuestAutomation.state = 1;
		QuestAutomation.stateStartTime = System.currentTimeMillis();
		QuestAutomation.running = true;
		worker = new Thread(this);
		worker.start();
	}
	/**
	 * Loops only while running holds and this thread is still the current worker.
	 */
	public final void run() {
		// lastKills is the last kill count reported to chat. tick counts 50 ms loops, so a report
		// goes out at most about every 5 s and only when kills have risen. For example, at tick
		// 100 with killCount 7 and lastKills 5, one line ending "7/10" is sent, tick returns to 0
		// and lastKills becomes 7.
		int lastKills = 0;
		int tick = 0;
		while (QuestAutomation.running && worker == Thread.currentThread()) {
			MapEntry mapEntry;
			int n;
			// Copies progress from the first task of type 0 or 3 only. killCount holds the entry's
			// count and killGoal its required number.
			for (n = 0; n < Hero.getInstance().tasks.size(); ++n) {
				if ((mapEntry = (MapEntry)Hero.getInstance().tasks.elementAt(n)) == null) {
					continue;
				}
				if (mapEntry.type != 0 && mapEntry.type != 3) {
					continue;
				}
				QuestAutomation.targetId = mapEntry.monsterId;
				QuestAutomation.killCount = mapEntry.count;
				QuestAutomation.killGoal = mapEntry.required;
				if (tick >= 100 && QuestAutomation.killCount > lastKills) {
					// The prefix shows the quest number out of 20 when questCount is above 0, and
					// the plain "autoquest" tag otherwise.
					Client.getInstance().chat("[" + (QuestAutomation.questCount > 0 ? "nhiệm vụ " + QuestAutomation.questCount + "/20" : "autoquest") + "] tiêu diệt " + Monster.templates[QuestAutomation.targetId].name + " " + QuestAutomation.killCount + "/" + QuestAutomation.killGoal);
					tick = 0;
					lastKills = QuestAutomation.killCount;
				}
				break;
			}
		 switch(QuestAutomation.state) {
			 // Looks for NPC template 25 in GameWorld.npcs, walks to it and focuses it. If none is
			 // in the world, the run stops with an alert.
			 case 1: {
				 if (Hero.getInstance().focusNpc == null || Hero.getInstance().focusNpc.template.id != 25) {
					 for (n = 0; n < GameWorld.npcs.size(); ++n) {
						 Npc npc;
						 if ((npc = (Npc)GameWorld.npcs.elementAt(n)) != null && npc.template != null && npc.template.id == 25) {
							 Walker.moveTo(npc.x, npc.y);
							 Hero.getInstance().focusNpc = npc;
							 break;
						 }
					 }
				 }
				 if (Hero.getInstance().focusNpc == null || Hero.getInstance().focusNpc.template.id != 25) {
					 main.screen.showAlert("Bạn cần phải đến trường bất kỳ để làm NV hàng ngày!");
					 QuestAutomation.running = false;
					 break;
				 }
				 // A task is already held. If it is complete, option 2 is sent and state 5 waits
				 // for rewardReady; for example, 10 of 10 kills goes here. If it is incomplete,
				 // option 3 is sent and state 2 waits for hasTarget.
				 if (QuestAutomation.targetId != -1) {
					 if (QuestAutomation.killCount == QuestAutomation.killGoal) {
						 QuestAutomation.rewardReady = false;
						 QuestAutomation.stateStartTime = System.currentTimeMillis();
						 Client.getInstance().npcMenu(25, 0, 2);
						 QuestAutomation.state = 5;
						 break;
					 }
					 QuestAutomation.hasTarget = false;
					 QuestAutomation.killedTarget = false;
					 QuestAutomation.stateStartTime = System.currentTimeMillis();
					 Client.getInstance().npcMenu(25, 0, 3);
					 QuestAutomation.state = 2;
					 break;
				 }
				 // No task is held, so option 0 is sent and state 6 waits up to 10 s for
				 // taskReceived.
				 QuestAutomation.taskReceived = false;
				 QuestAutomation.stateStartTime = System.currentTimeMillis();
				 Client.getInstance().npcMenu(25, 0, 0);
				 QuestAutomation.state = 6;
				 break;
			 }
			 case 6: {
				 if (QuestAutomation.taskReceived) {
					 QuestAutomation.hasTarget = false;
					 QuestAutomation.killedTarget = false;
					 QuestAutomation.stateStartTime = System.currentTimeMillis();
					 Client.getInstance().npcMenu(25, 0, 3);
					 QuestAutomation.state = 2;
					 break;
				 }
				 if (System.currentTimeMillis() - QuestAutomation.stateStartTime > 10000L) {
					 main.screen.showAlert("Lỗi. Không nhận dc NV!");
					 QuestAutomation.running = false;
				 }
				 break;
			 }
			 // Until hasTarget arrives, this state only counts toward the 10 s timeout. After it
			 // arrives, each tick does one piece of hunting work.
			 case 2: {
				 if (QuestAutomation.hasTarget) {
					 // A completed zone change, signalled from outside through pendingMove,
					 // releases the hunting branch.
					 if (QuestAutomation.pendingMove) {
						 QuestAutomation.moveInProgress = false;
					 }
					 if (!QuestAutomation.moveInProgress) {
						 MapTarget mapTarget;
						 // The walk to the death point needs a stored point for this exact map id.
						 // The zone change is requested only when the stored zone differs from the
						 // current one.
						 if (!QuestAutomation.interrupted && QuestAutomation.returnToDeathPoint && QuestAutomation.deathPoints.containsKey(new Short(CurrentMap.mapId))) {
							 mapTarget = (MapTarget)QuestAutomation.deathPoints.get(new Short(CurrentMap.mapId));
							 Delay.sleep(250L);
							 Walker.moveTo(mapTarget.x, mapTarget.y);
							 if (CurrentMap.zoneId != mapTarget.zone) {
								 QuestAutomation.pendingMove = false;
								 QuestAutomation.moveInProgress = true;
								 Navigator.changeZone(mapTarget.zone);
							 }
							 QuestAutomation.returnToDeathPoint = false;
						 } else {
							 TargetList targetList;
							 int m;
							 int heroX;
							 int heroY;
							 // collect drops lying near killed monsters
							 if (!QuestAutomation.interrupted && Combat.killedMonsters.size() > 0) {
								 if (!Hero.pickAll) {
									 Hero.pickAll = true;
									 Hero.pickGold = false;
									 Hero.pickEquip = false;
									 Hero.pickItems = false;
								 }
								 heroX = Hero.getInstance().x;
								 heroY = Hero.getInstance().y;
								 m = 0;
								 targetList = new TargetList();
								 Monster monster;
								 int i;
								 int j;
								 int dx;
								 int dy;
								 Drop drop;
								 for (i = 0; i < GameWorld.drops.size(); ++i) {
									 if ((drop = (Drop)GameWorld.drops.elementAt(i)) != null && !drop.skipped) {
										 if (drop.template.type != 16 && drop.template.type != 17 && drop.template.type != 19) {
											 continue;
										 }
										 for (j = 0; j < Combat.killedMonsters.size(); ++j) {
											 monster = (Monster)Combat.killedMonsters.elementAt(j);
											 dx = Math.abs(monster.x - drop.x);
											 dy = Math.abs(monster.y - drop.y);
											 if (dx <= 80 && dy <= 80) {
												 targetList.addElement(drop);
												 break;
											 }
										 }
									 }
								 }
								 // The hero walks to each drop only when it is more than 35 away
								 // on either axis. m records that a walk happened, so the hero
								 // returns to heroX/heroY afterwards.
								 if (targetList.size() > 0) {
									 i = 0;
									 while (true) {
										 if (i >= targetList.size()) {
											 break;
										 }
										 drop = (Drop)targetList.elementAt(i);
										 dx = Math.abs(Hero.getInstance().x - drop.x);
										 dy = Math.abs(Hero.getInstance().y - drop.y);
										 if (dx > 35 || dy > 35) {
											 Walker.moveTo(drop.x, drop.y);
											 m = 1;
										 }
										 // Combat.picking is expected to be cleared by other code.
										 // The inner wait gives up after more than 30 rounds of
										 // 100 ms (about 3 s), on a pickup, on a stop request, or
										 // when the bag is full and the item is neither stackable
										 // nor type 19. It resends the pick request whenever
										 // waited is a multiple of 5.
										 Combat.picking = true;
										 Combat.pickedUp = false;
										 Client.getInstance().pickItem(drop.itemId);
										 int waited = 0;
										 while (Combat.picking) {
											 if (Combat.bagFull && !drop.template.stackable && drop.template.type != 19 || Combat.pickedUp || Combat.shouldStopPicking() || waited > 30) {
												 // Only this exit marks the drop skipped, so later
												 // scans ignore it. If picking ends on its own, the
												 // flag stays as the last resend left it.
												 drop.skipped = true;
												 break;
											 }
											 if (waited % 5 == 0) {
												 drop.skipped = false;
												 Client.getInstance().pickItem(drop.itemId);
											 }
											 ++waited;
											 Delay.sleep(100L);
										 }
										 // A 500 ms pause separates pickups but is left out after
										 // the last drop.
										 if (targetList.size() - 1 > i) {
											 Delay.sleep(500L);
										 }
										 ++i;
									 }
								 }
								 // The kill list is emptied even when nothing was picked, so the
								 // next scan only looks near new kills.
								 if (Combat.killedMonsters.size() > 0) {
									 Combat.killedMonsters.removeAllElements();
								 }
								 if (m != 0) {
									 Delay.sleep(250L);
									 Walker.moveTo(heroX, heroY);
								 }
							 }
							 int dy;
							 // On interruption the hero is sent home. A finished goal leads to
							 // state 3 (claim), and an unfinished one leads to state 4 with
							 // returnToDeathPoint set.
							 if (QuestAutomation.interrupted) {
								 QuestAutomation.hasTarget = false;
								 QuestAutomation.stateStartTime = System.currentTimeMillis();
								 Client.getInstance().returnHome();
								 if (QuestAutomation.killedTarget) {
									 QuestAutomation.state = 3;
								 } else {
									 QuestAutomation.returnToDeathPoint = true;
									 QuestAutomation.state = 4;
								 }
							 } else {
								 // Reaching the goal only sets killedTarget and moves the hero.
								 // The state changes on a later interruption, which then goes to
								 // state 3 rather than 4.
								 if (QuestAutomation.killCount == QuestAutomation.killGoal) {
									 QuestAutomation.killedTarget = true;
									 Walker.moveTo(0, 0);
								 } else {
									 // The current focus is kept if it is alive (status neither 0
									 // nor 1), of the target template and has special 0. For
									 // example, with a 1000 ms cooldown, an attack fires once 950
									 // ms have passed since the last one.
									 if (Hero.getInstance().focusMonster != null && Hero.getInstance().focusMonster.status != 1 && Hero.getInstance().focusMonster.status != 0 && Hero.getInstance().focusMonster.templateId == targetId && Hero.getInstance().focusMonster.special == 0) {
										 Hero.getInstance().focusItem = null;
										 final int dx = Math.abs(Hero.getInstance().x - Hero.getInstance().focusMonster.x);
										 dy = Math.abs(Hero.getInstance().y - Hero.getInstance().focusMonster.y);
										 if (dx > Hero.getInstance().mySkill.rangeX || dy > Hero.getInstance().mySkill.rangeY) {
											 Walker.moveTo(Hero.getInstance().focusMonster.x, Hero.getInstance().focusMonster.y);
										 }
										 if (System.currentTimeMillis() - QuestAutomation.lastAttackTime >= Hero.getInstance().mySkill.cooldown - 50L) {
											 Combat.attack();
											 QuestAutomation.lastAttackTime = System.currentTimeMillis();
										 }
									 } else if (GameWorld.monsters.size() > 0) {
										 m = 0;
										 // On map 14 with target 42, monsters are scanned in order
										 // and must have subType 1, 19 or 27. Elsewhere the
										 // scan starts at a random index and looks at each monster
										 // once.
										 int randomPick = CurrentMap.mapId == 14 && targetId == 42 ? 0 : 1;
										 int randomStart = RandomUtil.nextInt(GameWorld.monsters.size() - 1);
										 for (int i = 0; i < GameWorld.monsters.size(); ++i) {
											 int pickIndex;
											 if (randomPick != 0) {
												 // With 5 monsters and randomStart 3, the scan visits
												 // indices 3, 4, 0, 1 and 2.
												 pickIndex = (randomStart + i) % GameWorld.monsters.size();
											 } else {
												 pickIndex = i;
											 }
											 Monster monster3;
											 if ((monster3 = (Monster)GameWorld.monsters.elementAt(pickIndex)) != null && monster3.status != 0 && monster3.status != 1 && monster3.templateId == targetId && monster3.special == 0 && (CurrentMap.mapId != 14 || targetId != 42 || monster3.subType == 1 || monster3.subType == 19 || monster3.subType == 27)) {
												 int n1 = Math.abs(Hero.getInstance().x - monster3.x);
												 dy = Math.abs(Hero.getInstance().y - monster3.y);
												 if (n1 > Hero.getInstance().mySkill.rangeX || dy > Hero.getInstance().mySkill.rangeY) {
													 Walker.moveTo(monster3.x, monster3.y);
													 // If the walk ends exactly on the monster's
													 // coordinates, key 6 is held with moveMode 2 for up
													 // to 100 rounds of 10 ms (about 1 s) until the hero
													 // moves off. Both the key and moveMode are then put
													 // back.
													 if (!main.screen.popup.open && !QuestAutomation.interrupted && Hero.getInstance().x == monster3.x && Hero.getInstance().y == monster3.y) {
														 int curNav = Navigator.moveMode;
														 Navigator.moveMode = 2;
														 n1 = 0;
														 while (!main.screen.popup.open && !QuestAutomation.interrupted && Hero.getInstance().x == monster3.x && Hero.getInstance().y == monster3.y) {
															 main.screen.keyHeld[6] = true;
															 ++n1;
															 if (n1 >= 100) {
																 break;
															 }
															 Delay.sleep(10L);
														 }
														 Navigator.moveMode = curNav;
														 main.screen.keyHeld[6] = false;
													 }
												 }
												 // The chosen monster becomes the focus, so the next
												 // tick takes the attack branch above.
												 Hero.getInstance().focusItem = null;
												 Hero.getInstance().focusMonster = monster3;
												 m = 1;
												 break;
											 }
										 }
										 // No suitable monster was found, so the next zone in the
										 // cycle is requested. The current zone is skipped. For
										 // example, slotIndex 29 in zone 29 wraps to 0, the
										 // request is for zone 0, and slotIndex ends at 1.
										 if (m == 0) {
											 int[] positions;
											 if (QuestAutomation.slotIndex >= (positions = createSlotOrder()).length) {
												 QuestAutomation.slotIndex = 0;
											 }
											 if (positions[QuestAutomation.slotIndex] == CurrentMap.zoneId) {
												 if (QuestAutomation.slotIndex < positions.length - 1) {
													 ++QuestAutomation.slotIndex;
												 } else {
													 QuestAutomation.slotIndex = 0;
												 }
											 }
											 QuestAutomation.pendingMove = false;
											 // Hunting is blocked from here until pendingMove
											 // reports the move done.
											 QuestAutomation.moveInProgress = true;
											 Navigator.changeZone(positions[QuestAutomation.slotIndex]);
											 ++QuestAutomation.slotIndex;
										 }
									 } else {
										 int[] positions;
										 if (QuestAutomation.slotIndex >= (positions = createSlotOrder()).length) {
											 QuestAutomation.slotIndex = 0;
										 }
										 if (positions[QuestAutomation.slotIndex] == CurrentMap.zoneId) {
											 if (QuestAutomation.slotIndex < positions.length - 1) {
												 ++QuestAutomation.slotIndex;
											 } else {
												 QuestAutomation.slotIndex = 0;
											 }
										 }
										 QuestAutomation.pendingMove = false;
										 QuestAutomation.moveInProgress = true;
										 Navigator.changeZone(positions[QuestAutomation.slotIndex]);
										 ++QuestAutomation.slotIndex;
									 }
									 break;
								 }
							 }
						 }
					 }
				 } else if (System.currentTimeMillis() - QuestAutomation.stateStartTime > 10000L) {
					 main.screen.showAlert("Lỗi. Không đến dc nơi làm NV!");
					 QuestAutomation.running = false;
				 }
				 break;
			 }
			 // hasTarget was cleared before returnHome, so it marks arrival. If NPC 25 is not
			 // found yet, the state is retried on the next tick; there is no timeout on this path.
			 case 3: {
				 if (QuestAutomation.hasTarget) {
					 QuestAutomation.interrupted = false;
					 if (Hero.getInstance().focusNpc == null || Hero.getInstance().focusNpc.template.id != 25) {
						 for (n = 0; n < GameWorld.npcs.size(); ++n) {
							 Npc npc2;
							 if ((npc2 = (Npc)GameWorld.npcs.elementAt(n)) != null && npc2.template != null && npc2.template.id == 25) {
								 Walker.moveTo(npc2.x, npc2.y);
								 Hero.getInstance().focusNpc = npc2;
								 break;
							 }
						 }
					 }
					 if (Hero.getInstance().focusNpc == null || Hero.getInstance().focusNpc.template.id != 25) {
						 break;
					 }
					 QuestAutomation.rewardReady = false;
					 QuestAutomation.stateStartTime = System.currentTimeMillis();
					 Client.getInstance().npcMenu(25, 0, 2);
					 QuestAutomation.state = 5;
					 break;
				 } else {
					 // A timeout here means hasTarget did not arrive within 10 s of the trip home.
					 if (System.currentTimeMillis() - QuestAutomation.stateStartTime > 10000L) {
						 main.screen.showAlert("Lỗi. Không về được trường!");
						 QuestAutomation.running = false;
					 }
					 break;
				 }
			 }
			 // This mirrors state 3 but sends option 3 and returns to state 2. returnToDeathPoint
			 // is still true, so the hunt resumes by walking to the stored point.
			 case 4: {
				 if (QuestAutomation.hasTarget) {
					 QuestAutomation.interrupted = false;
					 if (Hero.getInstance().focusNpc == null || Hero.getInstance().focusNpc.template.id != 25) {
						 for (n = 0; n < GameWorld.npcs.size(); ++n) {
							 Npc npc3;
							 if ((npc3 = (Npc)GameWorld.npcs.elementAt(n)) != null && npc3.template != null && npc3.template.id == 25) {
								 Walker.moveTo(npc3.x, npc3.y);
								 Hero.getInstance().focusNpc = npc3;
								 break;
							 }
						 }
					 }
					 if (Hero.getInstance().focusNpc == null || Hero.getInstance().focusNpc.template.id != 25) {
						 break;
					 }
					 QuestAutomation.hasTarget = false;
					 QuestAutomation.killedTarget = false;
					 QuestAutomation.stateStartTime = System.currentTimeMillis();
					 Client.getInstance().npcMenu(25, 0, 3);
					 QuestAutomation.state = 2;
					 break;
				 } else {
					 if (System.currentTimeMillis() - QuestAutomation.stateStartTime > 10000L) {
						 main.screen.showAlert("Lỗi. Không thể hồi sinh!");
						 QuestAutomation.running = false;
					 }
					 break;
				 }
			 }
			 case 5: {
				 // Clearing targetId makes state 1 request a new task, unless the next tick's task
				 // scan finds a kill task again. lastKills is reset so that progress chat starts
				 // over.
				 if (QuestAutomation.rewardReady) {
					 QuestAutomation.targetId = -1;
					 lastKills = 0;
					 QuestAutomation.stateStartTime = System.currentTimeMillis();
					 QuestAutomation.state = 1;
					 break;
				 }
				 if (System.currentTimeMillis() - QuestAutomation.stateStartTime > 10000L) {
					 main.screen.showAlert("Lỗi. Không thể nhận thưởng!");
					 QuestAutomation.running = false;
				 }
				 break;
			 }
			 // This branch catches every state without a case, including 0 from clears() and -1
			 // from a disabled start().
			 default: {
				 QuestAutomation.running = false;
			 }
		 }
			++tick;
			Delay.sleep(50L);
		}
	}
	/**
	 * Builds a new array holding zones 0 to 29 on each call. Its length of 30 is the bound that
	 * slotIndex wraps against.
	 */
	private static int[] createSlotOrder() {
		int[] slots = new int[30];
		for (int i1 = 0; i1 <= 29; ++i1) {
			slots[i1] = i1;
		}
		return slots;
	}
	/**
	 * Leaves state unchanged. start() sets it to 1 before running.
	 */
	public static void cinitclone() {
		QuestAutomation.running = false;
		QuestAutomation.targetId = -1;
		QuestAutomation.killCount = 0;
		QuestAutomation.killGoal = 0;
		QuestAutomation.taskReceived = false;
		QuestAutomation.hasTarget = false;
		QuestAutomation.killedTarget = false;
		QuestAutomation.rewardReady = false;
		QuestAutomation.interrupted = false;
		QuestAutomation.returnToDeathPoint = false;
		QuestAutomation.questCount = 0;
		QuestAutomation.lastAttackTime = 0L;
		QuestAutomation.questMessages = new String[]{"Hôm nay con đã làm hết nhiệm vụ ta giao. Hãy quay lại vào ngày hôm sau.", "Đây là lần nhận nhiệm vụ thứ ", " trong ngày hôm nay. Mỗi ngày được nhận tối đa 20 lần con nhé."};
		QuestAutomation.slotIndex = 0;
		QuestAutomation.moveInProgress = false;
		QuestAutomation.pendingMove = false;
		QuestAutomation.deathPoints = new Hashtable();
	}
	/**
	 * Leaves state 0 and a null deathPoints table, so start() fails on its clear() until cinitclone()
	 * runs again.
	 */
	public static void clears() {
	 QuestAutomation.running = false;
	 QuestAutomation.state = 0;
	 // clears() sets targetId to 0, unlike -1 in cinitclone(), but start() sets it back to -1
	 // before run() reads it.
	 QuestAutomation.targetId = 0;
  QuestAutomation.killCount = 0;
  QuestAutomation.killGoal = 0;
  QuestAutomation.taskReceived = false;
  QuestAutomation.hasTarget = false;
  QuestAutomation.killedTarget = false;
  QuestAutomation.rewardReady = false;
  QuestAutomation.interrupted = false;
  QuestAutomation.returnToDeathPoint = false;
  QuestAutomation.questCount = 0;
  QuestAutomation.stateStartTime = 0L;
  QuestAutomation.lastAttackTime = 0L;
 	 QuestAutomation.questMessages = null;
	 QuestAutomation.slotIndex = 0;
	 QuestAutomation.moveInProgress = false;
	 QuestAutomation.pendingMove = false;
	 QuestAutomation.deathPoints = null;
	}
}
