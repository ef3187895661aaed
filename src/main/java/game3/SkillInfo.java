package game3;

/**
 * Data holder for one skill: id, type and level.
 */
public final class SkillInfo {
	public short id;
	public byte type;
	public byte level;
	// the skill's reach on each axis and its cooldown in ms, which QuestAutomation reads
	public int rangeX;
	public int rangeY;
	public long cooldown;
}
