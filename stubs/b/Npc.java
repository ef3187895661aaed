// Stands in for the game client's NPC.
package b;

public class Npc {
	public Template template = new Template();
	public int x;
	public int y;

	public Npc(int templateId, int x, int y) {
		template.templateId = templateId;
		this.x = x;
		this.y = y;
	}

	public static class Template {
		public int templateId;
	}
}
