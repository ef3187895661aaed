// Stands in for the game client's NPC.
package game2;

public class Npc {

	public Template template = new Template();
	public int x;
	public int y;

	public Npc(int typeId, int x, int y) {
		template.typeId = typeId;
		this.x = x;
		this.y = y;
	}

	public static class Template {
		public int typeId;
	}
}
