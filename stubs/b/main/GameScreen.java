// Stands in for the game client's screen: info texts are printed and kept; the menu flag and the
// pressed keys are plain fields.
package b.main;

import java.util.Vector;

public class GameScreen {
	public static Vector infos = new Vector();
	public static Menu menu = new Menu();
	public static boolean[] keyPressed = new boolean[16];

	public static void showInfo(String text) {
		System.out.println("info " + text);
		infos.addElement(text);
	}

	public static class Menu {
		public boolean showing;
	}
}
