/*
 * Builds list entries that map a type byte to a fixed short code and keep a label. The first
 * constructor ties the entry to a character by id. It resolves that character to the hero or to
 * GameWorld.findChar, and refreshAll() and clearTarget() keep that link current across
 * GameWorld.npcEntries.
 */
package game3;

public final class NpcEntry {
	public int id;
	public short code;
	public int slot;
	public String label;
	public boolean hostile;
	public Hero target;
	public int count;
	/**
	 * Types outside 0 to 6 match no case and leave code at 0. The hero is checked first so that an
	 * entry for the player's own id points at the Hero singleton and not at a world lookup.
	 */
	public NpcEntry(int id2, byte type, String label2, boolean hostile2) {
		id = id2;
		hostile = hostile2;
		switch (type) {
		case 0: {
			code = 647;
			break;
		}
		case 2: {
			code = 1181;
			break;
		}
		case 3: {
			code = 643;
			break;
		}
		case 4: {
			code = 645;
			break;
		}
		case 5: {
			code = 676;
			break;
		}
		case 6: {
			code = 1119;
			break;
		}
		case 1: {
			code = 1182;
			break;
		}
		}
		label = label2;
		if (id2 == Hero.getInstance().charId) {
			target = Hero.getInstance();
		} else {
			target = GameWorld.findChar(id2);
		}
	}
	/**
	 * This form sets no id, so id stays 0 and target stays null. Only the slot and count are
	 * recorded alongside code and label.
	 */
	public NpcEntry(byte type, int slot, String label2, int count) {
		switch (type) {
		case 0: {
			code = 647;
			break;
		}
		case 2: {
			code = 1181;
			break;
		}
		case 3: {
			code = 643;
			break;
		}
		case 4: {
			code = 645;
			break;
		}
		case 5: {
			code = 676;
			break;
		}
		case 6: {
			code = 1119;
			break;
		}
		case 1: {
			code = 1182;
			break;
		}
		}
		label = label2;
		this.slot = slot;
		this.count = count;
	}
	/**
	 * Re-resolves targets after the world's character list changes. The hero's own entry is
	 * skipped because it already holds the Hero singleton.
	 */
	public static void refreshAll() {
		for (int i = 0; i < GameWorld.npcEntries.size(); ++i) {
			NpcEntry entity = (NpcEntry)GameWorld.npcEntries.elementAt(i);
			if (entity.id != Hero.getInstance().charId) {
				entity.target = GameWorld.findChar(entity.id);
			}
		}
	}
	/**
	 * Clears the first entry whose id matches and stops there. An id with no entry changes
	 * nothing.
	 */
	public static void clearTarget(int id) {
		for (int i = 0; i < GameWorld.npcEntries.size(); ++i) {
			NpcEntry entry = (NpcEntry)GameWorld.npcEntries.elementAt(i);
			if (entry.id == id) {
				entry.target = null;
				break;
			}
		}
	}
}
