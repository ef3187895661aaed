package quest.bot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Before;
import org.junit.Test;

/**
 * Static state is shared by all tests, so each test starts from the reset done in setUp.
 */
public class MissionTest {
   /**
    * A separate Hero, not the singleton. Its id 7 is how Mission finds it in GameWorld.characters.
    */
   private Hero other = new Hero();

   @Before
   public void setUp() {
      Hero.getInstance().charId = 1;
      other.charId = 7;
      GameWorld.characters.removeAllElements();
      GameWorld.characters.addElement(other);
      GameWorld.missions.removeAllElements();
   }

   @Test
   public void eachTypeHasItsCodeAndOthersNone() {
      // The index is the type. Type 7 is past the types that have a code and must give 0. Both
      // constructors must agree.
      int[] codes = {647, 1182, 1181, 643, 645, 676, 1119, 0};
      for (int type = 0; type < codes.length; ++type) {
         assertEquals(codes[type], new Mission((byte) type, 1, "m", 1).iconId);
         assertEquals(codes[type], new Mission(7, (byte) type, "m", true).iconId);
      }
   }

   @Test
   public void ownerIsTheHeroForItsIdAndTheWorldsCharacterOtherwise() {
      assertSame(Hero.getInstance(), new Mission(1, (byte) 0, "m", true).owner);
      assertSame(other, new Mission(7, (byte) 0, "m", true).owner);
      // Id 8 is neither the hero's (1) nor any character's, so no owner is found.
      assertNull(new Mission(8, (byte) 0, "m", true).owner);
   }

   @Test
   public void refreshOwnersResolvesOthersAndLeavesTheHerosEntry() {
      Mission mine = new Mission(1, (byte) 0, "m", true);
      Mission theirs = new Mission(7, (byte) 0, "m", true);
      // Set to null by hand: refreshOwners must not resolve the hero's own entry again.
      mine.owner = null;
      GameWorld.missions.addElement(mine);
      GameWorld.missions.addElement(theirs);
      Hero back = new Hero();
      back.charId = 7;
      // A new object with the same id. assertSame then proves the owner was looked up again, not
      // kept from before.
      GameWorld.characters.setElementAt(back, 0);
      Mission.refreshOwners();
      assertNull(mine.owner);
      assertSame(back, theirs.owner);
   }

   @Test
   public void clearOwnerClearsOnlyTheFirstEntryWithThatId() {
      Mission first = new Mission(7, (byte) 0, "m", true);
      Mission second = new Mission(7, (byte) 0, "m", true);
      GameWorld.missions.addElement(first);
      GameWorld.missions.addElement(second);
      Mission.clearOwner(7);
      assertNull(first.owner);
      // clearOwner stops at the first match, so later entries with the same id keep their owner.
      assertSame(other, second.owner);
   }
}
