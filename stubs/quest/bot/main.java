// Stands in for the game client's main class: its canvas prints and keeps alerts; the popup flag
// and the held keys are plain fields.
package quest.bot;

import java.util.Vector;

public class main {
   public static Canvas canvas = new Canvas();

   public static class Canvas {
      public Vector alerts = new Vector();
      public Popup popup = new Popup();
      public boolean[] keys = new boolean[16];

      public void showAlert(String text) {
         System.out.println("alert " + text);
         alerts.addElement(text);
      }
   }

   public static class Popup {
      public boolean visible;
   }
}
