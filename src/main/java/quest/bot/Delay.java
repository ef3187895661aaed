/*
 * Sleeps the calling thread; an interrupt ends the sleep early, silently.
 */
package quest.bot;

public final class Delay {
   public static void sleep(long millis) {
      try {
         Thread.sleep(millis);
      } catch (InterruptedException e) {
      }
   }
}
