// Stands in for the game client's main screen: logged text is printed and kept; the settings flag
// and the held keys are plain fields.
package game2;

import java.util.Vector;

public class main {

	public static main instance = new main();
	public static Vector logs = new Vector();

	public Settings settings = new Settings();
	public boolean[] keysDown = new boolean[16];

	public void log(String text) {
		System.out.println("log " + text);
		logs.addElement(text);
	}

	public static class Settings {
		public boolean running;
	}
}
