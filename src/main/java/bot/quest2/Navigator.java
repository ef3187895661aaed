/*
 * Tracks zone travel: changeZone raises travelling before sending the request; reset lowers only
 * travelling, clear also running.
 */
package bot.quest2;

// Travel between zones.
public final class Navigator
{
	public static boolean running;
	public static boolean travelling;
	public static int mode;

	public static void reset()
	{
		travelling = false;
	}

	public static void clear()
	{
		running = false;
		travelling = false;
	}

	public static void changeZone(int zone)
	{
		travelling = true;
		Client.getInstance().changeZone(zone);
	}
}
