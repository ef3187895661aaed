// Stands in for the game client's screen: messages are printed and kept; the paused flag and the
// held keys are plain fields.
package bot.quest.main;

import java.util.Vector;

public class Console {
    public static Vector messages = new Vector();
    public static Console screen = new Console();
    public static boolean[] keyPressed = new boolean[16];

    public boolean paused;

    public static void showMessage(String text) {
        System.out.println("message " + text);
        messages.addElement(text);
    }
}
