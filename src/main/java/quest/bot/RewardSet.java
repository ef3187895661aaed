package quest.bot;

public final class RewardSet {

   public Reward[] entries;

   /**
    * Slot counts by type: 0→8, 1→18, 2→10, 3→2; other types leave entries null.
    */
   public RewardSet(int type) {
      if (type == 0) {
         this.entries = new Reward[8];
      }

      if (type == 1) {
         this.entries = new Reward[18];
      }

      if (type == 2) {
         this.entries = new Reward[10];
      }

      if (type == 3) {
         this.entries = new Reward[2];
      }
   }
}
