/*
 * Keeps navigation state in static flags. changeZone sets travelling before it asks the client to
 * switch zones. reset clears travelling only, while clear also turns active off.
 */
package unnamed;

// Travel between zones.
public final class Navigator {
    public static boolean active;
    public static boolean travelling;
    public static int moveMode;

    public static void reset() {
        travelling = false;
    }

    public static void clear() {
        active = false;
        travelling = false;
    }

    public static void changeZone(int zoneId) {
        travelling = true;
        Client.getInstance().changeZone(zoneId);
    }
}
