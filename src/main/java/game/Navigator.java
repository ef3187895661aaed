package game;

/**
 * Travel between maps. The game's message code confirms a map change by raising
 * AutoQuestBot.mapChanged.
 */
public final class Navigator {
    public static boolean looting;
    public static boolean travelling;
    public static int speed;

    /**
     * Lowers looting as well as travelling; stop() lowers travelling alone.
     */
    public static void reset() {
        looting = false;
        travelling = false;
    }

    public static void stop() {
        travelling = false;
    }

    public static void changeMap(int mapId) {
        travelling = true;
        Client.client().changeMap(mapId);
    }
}
