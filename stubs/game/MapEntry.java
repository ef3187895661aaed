// Stands in for the game client's quest entry: the monster to kill, how many so far, and the goal.
package game;

public class MapEntry {
    public int monsterId;
    public int count;
    public int total;
    public int kind;

    public MapEntry(int monsterId, int total) {
        this.monsterId = monsterId;
        this.total = total;
    }
}
