package game2;

import java.util.Vector;

public final class Walker {

	public static void walkTo(int x, int y) {
		// The local position moves first, so readers see the target before any reply.
		Hero.current().x = x;
		Hero.current().y = y;
		Client.instance().move(x, y);
	}

	// J2ME has no String.split: the pieces around each separator, e.g. "a;b;" gives "a", "b", ""
	public static String[] split(String text, String separator) {
		Vector pieces = new Vector();
		int start = 0;
		int found;
		while ((found = text.indexOf(separator, start)) >= 0) {
			pieces.addElement(text.substring(start, found));
			start = found + separator.length();
		}
		// The tail is always added, so an empty text gives one empty piece, never an empty array.
		pieces.addElement(text.substring(start));
		String[] result = new String[pieces.size()];
		pieces.copyInto(result);
		return result;
	}
}
