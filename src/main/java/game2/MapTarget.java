package game2;

// a point to walk back to: x, y and the map index it lies in
public final class MapTarget {

	/**
	 * Public and mutable, with no range check on any of the three.
	 */
	public int x;
	public int y;
	public int mapIndex;

	public MapTarget(int x, int y, int mapIndex) {
		this.x = x;
		this.y = y;
		this.mapIndex = mapIndex;
	}
}
