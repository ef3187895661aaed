package game2;

/**
 * Travel between map indexes. PacketDispatcher ends a move on opcode 117 after opcode 28.
 */
public final class Navigator {

	public static boolean moving;
	public static boolean waiting;
	public static int walkSpeed;

	/**
	 * Lowers moving too; halt() lowers waiting alone.
	 */
	public static void reset() {
		moving = false;
		waiting = false;
	}

	public static void halt() {
		waiting = false;
	}

	public static void moveToMap(int mapIndex) {
		// Raised before the request, so an early 117 cannot be followed by a stale true.
		waiting = true;
		Client.instance().moveToMap(mapIndex);
	}
}
