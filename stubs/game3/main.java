// Stands in for the game client's main screen: alerts are printed and kept; the popup flag and the
// held keys are plain fields.
package game3;

import java.util.Vector;

public class main {
	public static main screen = new main();

	public Vector alerts = new Vector();
	public Popup popup = new Popup();
	public boolean[] keyHeld = new boolean[16];

	public void showAlert(String text) {
		System.out.println("alert " + text);
		alerts.addElement(text);
	}

	public static class Popup {
		public boolean open;
	}
}
