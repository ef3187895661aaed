package app.auto;

/**
 * Travel between zones. The game client's message code ends a zone change when the hero arrives.
 */
public final class Navigator {
    public static boolean busy;
    public static boolean travelling;
    public static int moveMode;

    public static void reset() {
        travelling = false;
    }

    public static void clear() {
        busy = false;
        travelling = false;
    }

    public static void changeZone(int zone) {
        // Raised before the request goes out, so an arrival handled at once cannot leave it stuck
        // true.
        travelling = true;
        Client.getInstance().changeZone(zone);
    }
}
