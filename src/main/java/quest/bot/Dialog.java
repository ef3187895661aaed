/*
 * Plain holder pairing an id with a title and body text.
 */
package quest.bot;

public final class Dialog {

   public int id;
   public String title;
   public String text;

}
