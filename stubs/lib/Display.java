// Stands in for the platform library's Display helper: hands on to MicroEmulator's lcdui Display.
package lib;

import javax.microedition.midlet.MIDlet;

public class Display {
	public static javax.microedition.lcdui.Display getDisplay(MIDlet midlet) {
		return javax.microedition.lcdui.Display.getDisplay(midlet);
	}
}
