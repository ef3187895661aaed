package game3;

/**
 * Travel between zones. moving is the player's own auto navigation; targetZone is the zone last
 * asked for by changeZone, -1 when no zone change is under way.
 */
public final class Navigator {
	public static boolean moving;
	public static int moveMode;
	public static int targetZone = -1;

	public static void reset() {
		targetZone = -1;
	}

	public static void clearPath() {
		moving = false;
		targetZone = -1;
	}

	public static void changeZone(int zone) {
		// Because -1 stands for no change under way, asking for zone -1 reads as no change.
		targetZone = zone;
		Client.getInstance().changeZone(zone);
	}
}
