// Stands in for the game client's task entry: the monster to kill, how many so far, and the goal.
package app.auto;

public class MapEntry {
    public int monsterId;
    public int count;
    public int maxCount;
    public int type;

    public MapEntry(int monsterId, int maxCount) {
        this.monsterId = monsterId;
        this.maxCount = maxCount;
    }
}
