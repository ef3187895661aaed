// Stands in for the game client's menu: a plain list whose one entry opens the auto-SMS form.
package b.main;

import b.AutoSmsForm;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class MainMenu {
	public static List screen = new List("Menu", List.IMPLICIT, new String[]{"Auto SMS"}, null);

	static {
		screen.setCommandListener(new CommandListener() {
			public void commandAction(Command command, Displayable displayable) {
				if (AutoSmsForm.instance == null) {
					AutoSmsForm.instance = new AutoSmsForm();
				}
				AutoSmsForm.instance.openAutoSmsForm();
			}
		});
	}
}
