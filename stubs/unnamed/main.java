// Stands in for the game client's main class and its screen (canvas): alerts are printed and
// kept; the menu flag and the held keys are plain fields.
package unnamed;

import java.util.Vector;

public class main {
    public static main canvas = new main();
    public static Vector alerts = new Vector();
    public Menu menu = new Menu();
    public boolean[] keyPressed = new boolean[16];

    public void showAlert(String text) {
        System.out.println("alert " + text);
        alerts.addElement(text);
    }

    public static class Menu {
        public boolean visible;
    }
}
