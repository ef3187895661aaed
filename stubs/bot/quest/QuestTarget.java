// Stands in for the game client's quest entry: the monster to kill, how many so far, and the goal.
package bot.quest;

public class QuestTarget {
    public int monsterId;
    public int count;
    public int required;
    public int status;

    public QuestTarget(int monsterId, int required) {
        this.monsterId = monsterId;
        this.required = required;
    }
}
