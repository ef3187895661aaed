// Stands in for the game client's quest entry: the monster to kill, how many so far, and the goal.
package unnamed;

public class MapEntry {
    public int mobId;
    public int count;
    public int maxCount;
    public int type;

    public MapEntry(int mobId, int maxCount) {
        this.mobId = mobId;
        this.maxCount = maxCount;
    }
}
