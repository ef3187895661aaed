/*
 * Lets the user edit the auto-message text in a text box of up to 1024 characters, kept under the
 * "AutoSMS" setting. Saving a non-empty text turns each "/n" into a line break, splits the text
 * into AutoPlay.autoSmsLines, stores it and reapplies config. Cancel or an empty save only returns
 * to the main menu.
 */
package b;

import b.main.AngelChip;
import b.main.GameScreen;
import b.main.MainMenu;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

public final class AutoSmsForm implements CommandListener {

	public static AutoSmsForm instance;
	private Command saveCommand = new Command("Lưu", Command.OK, 0);
	private Command cancelCommand = new Command("Hủy", Command.CANCEL, 1);
	private TextBox autoSMSTextBox = new TextBox("Tin nhắn riêng", null, 1024, TextField.ANY);

	static {
		Static.regClass(61);
		cinitclone();
	}

	/** Creates a new instance of AutoSMS */
	public AutoSmsForm() {
		autoSMSTextBox.addCommand(saveCommand);
		autoSMSTextBox.addCommand(cancelCommand);
		autoSMSTextBox.setCommandListener(this);
	}

	public final void openAutoSmsForm() {
		String str = Settings.load("AutoSMS");
		// The stored text is put in the box only once AutoPlay.autoSmsLines has been set.
		// Otherwise the box keeps whatever string it held from its last use.
		if (AutoPlay.autoSmsLines != null) {
			autoSMSTextBox.setString(str);
		}
		showScreen(autoSMSTextBox);
	}

	private static void showScreen(Displayable displayable) {
		Display.getDisplay(AngelChip.instance).setCurrent(displayable);
	}

	public final void commandAction(Command command, Displayable displayable) {
		if (command == saveCommand) {
			String msg;
			msg = autoSMSTextBox.getString().trim();
			// Blank or all-whitespace input leaves both the stored setting and the line array
			// unchanged.
			if (msg == null || msg.length() <= 0) {
				showScreen(MainMenu.screen);
				return;
			}
			// "/n" trong nội dung được đổi thành xuống dòng, mỗi dòng là một tin
			msg = Util.replace(msg, "/n", "\n");
			AutoPlay.autoSmsLines = Util.split(msg, "\n");
			Settings.save("AutoSMS", msg);
			showScreen(MainMenu.screen);
			GameScreen.showInfo("Lưu cài đặt thành công");
			// Config is applied and refreshed only after the new lines and the saved setting are
			// in place.
			Util.applyConfig();
			Util.refreshConfig();
			return;
		} else {
			showScreen(MainMenu.screen);
		}
	}

	public static void cinitclone() {
	}

	public static void clears() {
		instance = null;
	}
}
