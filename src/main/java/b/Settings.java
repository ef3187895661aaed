package b;

import java.util.Hashtable;

/**
 * The add-on's settings by name. Util.applyConfig() stores them and Util.refreshConfig() reads
 * them back.
 */
public final class Settings {
	static Hashtable table = new Hashtable();

	/**
	 * Null for a name never saved; save() throws NullPointerException on a null name or value.
	 */
	public static String load(String key) {
		return (String) table.get(key);
	}

	public static void save(String key, String value) {
		table.put(key, value);
	}
}
