// Stands in for the game client's item lying on the ground.
package b;

public class Drop {
	public int itemId;
	public int x;
	public int y;
	public boolean ignored;
	public Template template = new Template();

	public Drop(int itemId, int type, int x, int y) {
		this.itemId = itemId;
		template.type = type;
		this.x = x;
		this.y = y;
	}

	public static class Template {
		public int type;
		public boolean stackable;
	}
}
