/*
 * Pauses the calling thread; an interrupt ends the pause early, silently.
 */
package game2;

public final class Delay {

	public static void pause(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
		}
	}
}
