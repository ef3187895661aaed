/*
 * Tests the MIDlet's auto-SMS text form through the emulator's display. enter opens the form from
 * the main list, types the text and presses OK or Cancel. The tests then read back, by reflection,
 * the stored setting, the parsed lines and the info messages. The MIDlet is started once for the
 * whole class, so state carries between tests, and each test ends back on the main list.
 */
package b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Runs the MIDlet in MicroEmulator with no window. The emulator loads the MIDlet's classes in a
 * class loader of its own, so their static fields are read there.
 */
public class AutoSmsFormTest {
	/**
	 * Loader that holds the MIDlet's classes; field, call and savedText read statics through it.
	 */
	private static ClassLoader midletClasses;
	private static DisplayAccess display;

	@BeforeClass
	public static void startMidlet() throws Exception {
		// Starts the emulator with no window and runs the named MIDlet class.
		Headless.main(new String[]{"b.main.AngelChip"});
		midletClasses = MIDletBridge.getCurrentMIDlet().getClass().getClassLoader();
		display = MIDletBridge.getMIDletAccess().getDisplayAccess();
		// The main menu is a List, so seeing one means the MIDlet is up.
		awaitScreen(List.class);
	}

	private static Displayable awaitScreen(Class type) throws InterruptedException {
		// Polls every 10 ms for up to 5000 ms; the assert then fails here rather than in a later
		// cast.
		for (int waited = 0; waited < 5000 && !type.isInstance(display.getCurrent()); waited += 10) {
			Thread.sleep(10);
		}
		assertTrue(type.isInstance(display.getCurrent()));
		return display.getCurrent();
	}

	private static Object field(String className, String name) throws Exception {
		// Reads a public static field from the MIDlet's copy of the class, not the test's.
		return midletClasses.loadClass(className).getField(name).get(null);
	}

	private static Object call(String className, String name) throws Exception {
		return midletClasses.loadClass(className).getMethod(name).invoke(null);
	}

	// picks the menu entry, then gives the form this text and presses the command of this type
	private static void enter(String text, int commandType) throws Exception {
		// SELECT on the list opens the form for the current entry.
		display.commandAction(List.SELECT_COMMAND, awaitScreen(List.class));
		TextBox form = (TextBox) awaitScreen(TextBox.class);
		form.setString(text);
		Vector commands = display.getCurrentUI().getCommandsUI();
		for (int i = 0; i < commands.size(); i++) {
			Command command = ((CommandUI) commands.elementAt(i)).getCommand();
			// Every command of the wanted type is pressed, in the order the UI lists them.
			if (command.getCommandType() == commandType) {
				display.commandAction(command, form);
			}
		}
		awaitScreen(List.class);
	}

	private static Object savedText() throws Exception {
		return midletClasses.loadClass("b.Settings").getMethod("load", String.class).invoke(null, "AutoSMS");
	}

	@Test
	public void saveStoresTheLinesAndTheyComeBackAfterARestart() throws Exception {
		// The typed /n comes back from storage as a real line break, so the form turns /n into
		// newlines.
		enter("hi/nbye", Command.OK);
		assertEquals("hi\nbye", savedText());
		assertEquals(Arrays.asList("hi", "bye"), Arrays.asList((String[]) field("b.AutoPlay", "autoSmsLines")));
		assertTrue(((Vector) field("b.main.GameScreen", "infos")).contains("Lưu cài đặt thành công"));

		// a restart: the settings in memory are gone, and the MIDlet reads them back at start
		Field settings = midletClasses.loadClass("b.Settings").getDeclaredField("table");
		// The table field is private, so reflection must open it before it can be cleared.
		settings.setAccessible(true);
		((Hashtable) settings.get(null)).clear();
		// Called as the MIDlet does at start; the form's text afterwards can only come from
		// storage.
		call("b.Util", "refreshConfig");
		display.commandAction(List.SELECT_COMMAND, awaitScreen(List.class));
		assertEquals("hi\nbye", ((TextBox) awaitScreen(TextBox.class)).getString());
		// Back to the main menu, so the next test starts from the list.
		display.setCurrent((Displayable) field("b.main.MainMenu", "screen"));
	}

	@Test
	public void spacesOnlyAndCancelChangeNothing() throws Exception {
		Object lines = field("b.AutoPlay", "autoSmsLines");
		Object saved = savedText();
		enter("   ", Command.OK);
		enter("other", Command.CANCEL);
		// assertSame checks that the array is the same object, not just equal, so neither entry
		// replaced it.
		assertSame(lines, field("b.AutoPlay", "autoSmsLines"));
		assertEquals(saved, savedText());
	}
}
