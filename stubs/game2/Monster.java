// Stands in for the game client's monster, and its infos by type id.
package game2;

public class Monster {

	public static Info[] infos;

	public int id;
	public int typeId;
	public int x;
	public int y;
	// 0 and 1 are dead or dying
	public int aiState = 2;
	public int status;
	public int subType;

	public Monster(int id, int typeId, int x, int y) {
		this.id = id;
		this.typeId = typeId;
		this.x = x;
		this.y = y;
	}

	public static class Info {
		public String name;

		public Info(String name) {
			this.name = name;
		}
	}
}
