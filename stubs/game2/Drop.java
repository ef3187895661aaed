// Stands in for the game client's item lying on the ground.
package game2;

public class Drop {

	public int pickupId;
	public int x;
	public int y;
	public boolean skipped;
	public Info info = new Info();

	public Drop(int pickupId, int infoId, int x, int y) {
		this.pickupId = pickupId;
		info.id = infoId;
		this.x = x;
		this.y = y;
	}

	public static class Info {
		public int id;
		public boolean lootable;
	}
}
