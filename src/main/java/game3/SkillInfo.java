package game3;

/**
 * Data holder for one skill: id, type, level, its reach on each axis and its cooldown in ms.
 */
public final class SkillInfo {
	public short id;
	public byte type;
	public byte level;
	public int rangeX;
	public int rangeY;
	public long cooldown;
}
