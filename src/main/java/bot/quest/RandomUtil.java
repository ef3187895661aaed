package bot.quest;

import java.util.Random;

public final class RandomUtil {
    private static final Random generator = new Random();

    // 0 to max, both included: callers pass the highest index
    public static int random(int max) {
        // max must be at least 0; for example, max 2 gives 0, 1 or 2.
        return generator.nextInt(max + 1);
    }
}
