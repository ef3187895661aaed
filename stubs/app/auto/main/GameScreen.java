// Stands in for the game client's screen: alerts are printed and kept; the menu flag and the
// held keys are plain fields.
package app.auto.main;

import java.util.Vector;

public class GameScreen {
    public static Vector alerts = new Vector();
    public static Menu menu = new Menu();
    public static boolean[] keyHold = new boolean[16];

    public static void showAlert(String text) {
        System.out.println("alert " + text);
        alerts.addElement(text);
    }

    public static class Menu {
        public boolean showing;
    }
}
