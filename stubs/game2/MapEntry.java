// Stands in for the game client's quest entry: the monster to kill, how many so far, and the goal.
package game2;

public class MapEntry {

	public int monsterId;
	public int hp;
	public int maxHp;
	public int type;

	public MapEntry(int monsterId, int maxHp) {
		this.monsterId = monsterId;
		this.maxHp = maxHp;
	}
}
