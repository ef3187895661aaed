// Stands in for the game client's task entry: the monster to kill, how many so far, and the goal.
package b;

public class Task {
	public int type;
	public int mobTemplateId;
	public int count;
	public int countRequired;

	public Task(int mobTemplateId, int countRequired) {
		this.mobTemplateId = mobTemplateId;
		this.countRequired = countRequired;
	}
}
