// Stands in for the game client's screen: messages are printed and kept; the popup flag and the
// held keys are plain fields.
package bot.quest2;

import java.util.Vector;

public class main
{
	public static main instance = new main();
	public static Vector alerts = new Vector();
	public Popup popup = new Popup();
	public boolean[] keys = new boolean[16];

	public void showMessage(String text)
	{
		System.out.println("alert " + text);
		alerts.addElement(text);
	}

	public static class Popup
	{
		public boolean visible;
	}
}
