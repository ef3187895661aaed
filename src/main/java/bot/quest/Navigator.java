package bot.quest;

// travel between zones; the game's reply to the zone change ends it
public final class Navigator {
    public static boolean active;
    public static boolean travelling;
    public static int moveMode;

    public static void reset() {
        travelling = false;
    }

    public static void clearRoute() {
        active = false;
        travelling = false;
    }

    public static void changeZone(int zone) {
        // Raised before the request, so the game's reply cannot arrive first and leave it set.
        travelling = true;
        PacketSender.getInstance().changeZone(zone);
    }
}
