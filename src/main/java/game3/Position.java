/*
 * Plain coordinate holder with range, mode and facing; mode starts at 0.
 */
package game3;

public final class Position {
	public int x;
	public int y;
	public int rangeX;
	public int rangeY;
	public int mode = 0;
	public int facing;
	public Position(int x2, int y2) {
		x = x2;
		y = y2;
	}
	public Position() {
		x = 0;
		y = 0;
	}
}
