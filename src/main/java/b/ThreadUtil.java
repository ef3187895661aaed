/*
 * Sleeps the calling thread; an interrupt ends the sleep early, silently.
 */
package b;

public final class ThreadUtil {
	public static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
		}
	}
}
