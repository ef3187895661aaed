// Stands in for the game client's screen: alerts are printed and kept; the menu flag and the
// held keys are plain fields.
package game;

import java.util.Vector;

public class Main {
    public static Main chat = new Main();

    public Vector alerts = new Vector();
    public Ui ui = new Ui();
    public boolean[] keys = new boolean[16];

    public void show(String text) {
        System.out.println("alert " + text);
        alerts.addElement(text);
    }

    public static class Ui {
        public boolean enabled;
    }
}
