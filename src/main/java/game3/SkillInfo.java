package game3;

/**
 * Data holder for one skill: id, type and level.
 */
public final class SkillInfo {
	public short id;
	public byte type;
	public byte level;
}
