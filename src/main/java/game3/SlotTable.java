/*
 * Holds a fixed-size array of skill slots sized by table type 0 to 3.
 */
package game3;

public final class SlotTable {
	public SkillInfo[] slots;
	/**
	 * Types other than 0 to 3 leave slots null.
	 */
	public SlotTable(int type) {
		if (type == 0) {
			slots = new SkillInfo[8];
		}
		if (type == 1) {
			slots = new SkillInfo[18];
		}
		if (type == 2) {
			slots = new SkillInfo[10];
		}
		if (type == 3) {
			slots = new SkillInfo[2];
		}
	}
}
