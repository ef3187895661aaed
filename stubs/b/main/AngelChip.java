// Stands in for the game client's MIDlet: at start it reads the saved settings back and shows the
// game's menu.
package b.main;

import b.Util;
import javax.microedition.midlet.MIDlet;
import javax.microedition.lcdui.Display;

public class AngelChip extends MIDlet {
	public static AngelChip instance;

	protected void startApp() {
		instance = this;
		Util.refreshConfig();
		Display.getDisplay(this).setCurrent(MainMenu.screen);
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}
}
