package game;

// a point to walk back to: x, y and the map it lies in
public final class MapTarget {
    /**
     * Public and mutable, with no range check on any of the three.
     */
    public int x;
    public int y;
    public int mapId;

    public MapTarget(int x, int y, int mapId) {
        this.x = x;
        this.y = y;
        this.mapId = mapId;
    }
}
