package b;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class Util {
	// the record store that keeps the settings, one record a setting: its name, then its value
	private static final String STORE = "settings";

	public static void moveTo(int x, int y) {
		Player.getInstance().x = x;
		Player.getInstance().y = y;
		Service.getInstance().move(x, y);
	}

	public static String replace(String text, String from, String to) {
		// Joins the pieces with to between them, so "a-b-c", "-", "+" gives "a+b+c"; with no match
		// the text comes back as it was.
		StringBuffer result = new StringBuffer();
		String[] pieces = split(text, from);
		for (int i = 0; i < pieces.length; i++) {
			if (i > 0) {
				result.append(to);
			}
			result.append(pieces[i]);
		}
		return result.toString();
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
		pieces.addElement(text.substring(start));
		String[] result = new String[pieces.size()];
		pieces.copyInto(result);
		return result;
	}

	// writes every setting to the record store, in place of what it held
	public static void applyConfig() {
		try {
			try {
				// Deleting first drops names no longer in the table and stops records piling up,
				// since each run only adds.
				RecordStore.deleteRecordStore(STORE);
			} catch (RecordStoreException e) {
				// there was none yet
			}
			RecordStore store = RecordStore.openRecordStore(STORE, true);
			for (Enumeration keys = Settings.table.keys(); keys.hasMoreElements();) {
				String key = (String) keys.nextElement();
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				DataOutputStream out = new DataOutputStream(bytes);
				out.writeUTF(key);
				// Hashtable holds no null values, so the value for a name from keys() is never
				// null.
				out.writeUTF(Settings.load(key));
				store.addRecord(bytes.toByteArray(), 0, bytes.size());
			}
			store.closeRecordStore();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// reads the settings back from the record store and sets the auto-SMS lines from them
	public static void refreshConfig() {
		try {
			// Passing true gives an empty store on the first run instead of an exception.
			RecordStore store = RecordStore.openRecordStore(STORE, true);
			RecordEnumeration records = store.enumerateRecords(null, null, false);
			while (records.hasNextElement()) {
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(records.nextRecord()));
				// Reads the name, then the value, in the order applyConfig() writes them; entries
				// already in the table are overwritten, never cleared.
				Settings.save(in.readUTF(), in.readUTF());
			}
			records.destroy();
			store.closeRecordStore();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// This runs even when reading failed; without an AutoSMS setting, autoSmsLines keeps its
		// old value.
		String text = Settings.load("AutoSMS");
		if (text != null) {
			AutoPlay.autoSmsLines = split(text, "\n");
		}
	}
}
