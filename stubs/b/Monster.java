// Stands in for the game client's monster, and its templates by id.
package b;

public class Monster {
	public static Template[] templates;

	public int id;
	public int templateId;
	public int x;
	public int y;
	// 0 and 1 are dead or dying
	public int status = 2;
	public int levelBoss;
	public int typeId;

	public Monster(int id, int templateId, int x, int y) {
		this.id = id;
		this.templateId = templateId;
		this.x = x;
		this.y = y;
	}

	public static class Template {
		public String name;

		public Template(String name) {
			this.name = name;
		}
	}
}
