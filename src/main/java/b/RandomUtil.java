package b;

import java.util.Random;

public final class RandomUtil {
	private static final Random random = new Random();

	// 0 to max, both included: callers pass the highest index
	public static int nextInt(int max) {
		// max must be at least 0; for example, max 2 gives 0, 1 or 2.
		return random.nextInt(max + 1);
	}
}
