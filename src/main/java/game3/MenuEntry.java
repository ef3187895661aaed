/*
 * Plain holder pairing a numeric id with a label and an action string.
 */
package game3;

public final class MenuEntry {
	public int id;
	public String label;
	public String action;
}
