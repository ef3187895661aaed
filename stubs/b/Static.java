// Stands in for the platform's class registry: it only keeps the ids.
package b;

import java.util.Vector;

public class Static {
	public static Vector classIds = new Vector();

	public static void regClass(int id) {
		classIds.addElement(new Integer(id));
	}
}
