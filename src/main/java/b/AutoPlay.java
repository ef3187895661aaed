package b;

/**
 * Travel between zones, and the auto-SMS lines that AutoSmsForm saves.
 */
public final class AutoPlay {
	public static boolean busy;
	public static boolean travelling;
	public static int autoMode;
	/**
	 * Util.refreshConfig() sets this only when an AutoSMS setting exists.
	 */
	public static String[] autoSmsLines;

	public static void stop() {
		travelling = false;
	}

	public static void reset() {
		busy = false;
		travelling = false;
	}

	public static void changeZone(int zoneId) {
		travelling = true;
		Service.getInstance().changeZone(zoneId);
	}
}
