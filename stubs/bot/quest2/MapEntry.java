// Stands in for the game client's quest entry: the monster to kill, how many so far, and the goal.
package bot.quest2;

public class MapEntry
{
	public int type;
	public int targetId;
	public int progress;
	public int goal;

	public MapEntry(int targetId, int goal)
	{
		this.targetId = targetId;
		this.goal = goal;
	}
}
