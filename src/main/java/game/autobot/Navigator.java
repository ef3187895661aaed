package game.autobot;

/**
 * Travel between zones. PacketRouter ends a zone change on opcode 117 after opcode 28.
 */
public final class Navigator {
    public static boolean enabled;
    public static boolean travelling;
    public static int speed;

    public static void stop() {
        travelling = false;
    }

    public static void clear() {
        enabled = false;
        travelling = false;
    }

    public static void changeZone(int zoneId) {
        // Raised before the request, so an early 117 cannot be followed by a stale true.
        travelling = true;
        Client.getInstance().changeZone(zoneId);
    }
}
