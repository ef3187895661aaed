/*
 * Checks how NpcEntry gets its code from a type and its target from a character id. The hero has
 * id 1 and a single other character with id 2 sits in GameWorld.chars. setUp resets both lists
 * before every test.
 */
package game3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Before;
import org.junit.Test;

public class NpcEntryTest {
	/**
	 * A second character, id 2, that targets other than the hero should resolve to.
	 */
	private final Hero other = new Hero();

	@Before
	public void setUp() {
		// The world holds only the other character, so the hero can be found only through its own
		// id.
		Hero.getInstance().charId = 1;
		other.charId = 2;
		GameWorld.chars.removeAllElements();
		GameWorld.chars.addElement(other);
		GameWorld.npcEntries.removeAllElements();
	}

	@Test
	public void mapsEachListedTypeToItsCodeAndAnyOtherToZero() {
		// Types 0 to 6 map to the listed codes and type 7, outside the list, gives 0; both
		// constructors must agree.
		short[] codes = {647, 1182, 1181, 643, 645, 676, 1119, 0};
		for (int type = 0; type < codes.length; ++type) {
			assertEquals(codes[type], new NpcEntry((byte) type, 0, "slot", 1).code);
			assertEquals(codes[type], new NpcEntry(2, (byte) type, "char", false).code);
		}
	}

	@Test
	public void targetIsTheHeroForItsIdAndTheWorldsCharacterOtherwise() {
		assertSame(Hero.getInstance(), new NpcEntry(1, (byte) 0, "hero", false).target);
		assertSame(other, new NpcEntry(2, (byte) 0, "other", false).target);
		// Id 3 matches no one, so the target is null.
		assertNull(new NpcEntry(3, (byte) 0, "gone", false).target);
	}

	@Test
	public void refreshAllResolvesTheOthersAgainAndLeavesTheHeroAlone() {
		NpcEntry hero = new NpcEntry(1, (byte) 0, "hero", false);
		NpcEntry entry = new NpcEntry(2, (byte) 0, "other", false);
		GameWorld.npcEntries.addElement(hero);
		GameWorld.npcEntries.addElement(entry);
		// The hero's target is cleared first, so refreshAll is seen to leave it null rather than
		// set it again.
		hero.target = null;
		Hero newcomer = new Hero();
		newcomer.charId = 2;
		// A new character with the same id replaces the old one, so only a fresh lookup finds it.
		GameWorld.chars.setElementAt(newcomer, 0);
		NpcEntry.refreshAll();
		assertNull(hero.target);
		assertSame(newcomer, entry.target);
	}

	@Test
	public void clearTargetClearsOnlyTheFirstEntryWithThatId() {
		NpcEntry first = new NpcEntry(2, (byte) 0, "first", false);
		NpcEntry second = new NpcEntry(2, (byte) 0, "second", false);
		GameWorld.npcEntries.addElement(first);
		GameWorld.npcEntries.addElement(second);
		// Only the first entry with id 2 loses its target; the second keeps the other character.
		NpcEntry.clearTarget(2);
		assertNull(first.target);
		assertSame(other, second.target);
	}
}
