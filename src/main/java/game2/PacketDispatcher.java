/*
 * Turns incoming packets into flag changes that the polling loops in AutoTaskRunner, Combat and
 * Navigator read. handlePacket tests each opcode case on its own. Two cases read the payload: -4
 * moves a monster from pendingPackets into Combat.monsters by a one-byte id, and 38 reads an NPC
 * reply to stop the runner or take the daily task count.
 */
package game2;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

public final class PacketDispatcher {

	/**
	 * Only opcode 117 reads this value in this class, and it resets it.
	 */
	public static byte lastOpcode;
	/**
	 * Maps a Byte id to a Monster until an opcode -4 packet with that id moves it into
	 * Combat.monsters.
	 */
	public static Hashtable pendingPackets;

	public static void handlePacket(byte opcode, byte[] data) {
		
		// -14 ends the pickup wait in AutoTaskRunner, and -24 and -26 feed its abort test.
		if (opcode == -14) {
			Combat.pickingUp = false;
		}
		
		if (opcode == -24) {
			Combat.stopped = true;
		}
		
		if (opcode == -26) {
			Combat.cancelled = true;
		}
		
		if (opcode == -11) {
			AutoTaskRunner.interrupted = true;
			Combat.battleEnded = true;
			
			// remember where the hero was when the fight was interrupted
			if (Combat.inCombat && !Combat.combatStarted) {
				Combat.targets.clear();
				Combat.targets.put(new Short(CurrentMap.mapId), new MapTarget(Hero.current().x, Hero.current().y, CurrentMap.mapIndex));
				Combat.combatStarted = true;
			}
			
			if (AutoTaskRunner.running) {
				AutoTaskRunner.deathPoints.clear();
				AutoTaskRunner.deathPoints.put(new Short(CurrentMap.mapId), new MapTarget(Hero.current().x, Hero.current().y, CurrentMap.mapIndex));
			}
		}
		
		if (opcode == 117) {
			if (Combat.inCombat && Combat.combatStarted && (lastOpcode == -17 || lastOpcode == -9 || lastOpcode == 29)) {
				Combat.skillPending = true;
			} else if (lastOpcode == 28) {
				Navigator.waiting = false;
			}
			
			if (AutoTaskRunner.running) {
				AutoTaskRunner.atSchool = true;
				AutoTaskRunner.moveRequested = true;
			}
			
			// lastOpcode is reset after every 117, whichever branch ran.
			lastOpcode = 0;
		}
		
		// The first byte of the payload is the key. A read failure leaves both tables unchanged.
		if ((Combat.autoAttack || AutoTaskRunner.running) && opcode == -4) {
			if (pendingPackets.size() > 0) {
				try {
					DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data));
					byte id = dis.readByte();
					
					Byte key = new Byte(id);
					if (pendingPackets.containsKey(key)) {
						Monster monster = (Monster) pendingPackets.get(key);
						Combat.monsters.addElement(monster);
						pendingPackets.remove(key);
					}
				} catch (IOException e) {
				}
			}
		}
		
		if (AutoTaskRunner.running) {
			if (opcode == 96) {
				AutoTaskRunner.taskAccepted = true;
			}
			
			if (opcode == 98) {
				AutoTaskRunner.rewardReady = true;
			}

			if (opcode == 38) {
				try {
					ByteArrayInputStream bais = new ByteArrayInputStream(data);
					DataInputStream dis;
					// Only replies whose leading short is 25 are handled.
					if ((dis = new DataInputStream(bais)).readShort() == 25) {
						String msg;
						// An exact match with messages[0] stops the runner through an inactive
						// start.
						if ((msg = dis.readUTF()).equals(AutoTaskRunner.messages[0])) {
							(new AutoTaskRunner(false)).start();
							return;
						}

						// extract the daily task number from the NPC's reply
						if (msg.endsWith(AutoTaskRunner.messages[2])) {
							String[] split = Walker.split(msg, AutoTaskRunner.messages[2]);
							split = Walker.split(split[0], AutoTaskRunner.messages[1]);
							try {
								AutoTaskRunner.dailyTaskCount = Integer.parseInt(split[1]);
							} catch (NumberFormatException e) {
							}
						}
					}
				} catch (IOException e) {
				}
			}
		}
	}

	public static void cinitclone() {
		lastOpcode = 0;
		pendingPackets = new Hashtable();
	}

	public static void clears() {
		lastOpcode = 0;
		pendingPackets = null;
	}

	static {
		Static.regClass(60);
		cinitclone();
	}
}
