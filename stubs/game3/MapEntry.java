// Stands in for the game client's quest entry: the monster to kill, how many so far, and the goal.
package game3;

public class MapEntry {
	public int monsterId;
	public int count;
	public int required;
	public int type;

	public MapEntry(int monsterId, int required) {
		this.monsterId = monsterId;
		this.required = required;
	}
}
