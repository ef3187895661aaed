// Stands in for the game client's quest entry: the monster to kill, how many so far, and the goal.
package quest.bot;

public class MapEntry {
   public int monsterId;
   public int progress;
   public int goal;
   public int status;

   public MapEntry(int monsterId, int goal) {
      this.monsterId = monsterId;
      this.goal = goal;
   }
}
