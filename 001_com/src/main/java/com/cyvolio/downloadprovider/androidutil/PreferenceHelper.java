/*
 * Wraps Android SharedPreferences for typed reads and writes, through an instance bound to one
 * private file and through static methods that open a named file on each call. Objects are stored
 * as strings: writeObject serializes a value with ObjectOutputStream and Base64-encodes it,
 * readObject reverses this, and setObject and getObject pair the two. The static click flags live
 * in one fixed file. Every write here uses commit, which blocks until the write finishes.
 */
package com.cyvolio.downloadprovider.androidutil;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class PreferenceHelper {
	private final SharedPreferences preferences;

	public PreferenceHelper(Context context, String prefName) {
		preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
	}

	/**
	 * Returns false for any key that markClick has not yet set.
	 */
	public static boolean isClicked(Context context, String key) {
		return context.getSharedPreferences("isClickedRecode", Context.MODE_PRIVATE).getBoolean(
				key, false);
	}

	public static void markClick(Context context, String key) {
		SharedPreferences preferences = context.getSharedPreferences(
				"isClickedRecode", Context.MODE_PRIVATE);
		// Writes only while the flag is still false, so repeated calls skip a needless commit;
		// nothing in this class sets the flag back to false.
		if (!preferences.getBoolean(key, false)) {
			preferences.edit().putBoolean(key, true).commit();
		}
	}
    /**
     * Reads an int from the file named pkName, returning 0 when the key is absent.
     */
    public static int readFromPref(Context context ,String pkName,String key){
    	SharedPreferences sharePref = context.getSharedPreferences(pkName,
				Context.MODE_PRIVATE);
		return sharePref.getInt(key, 0);
    }
    
	/**
	 * The argument names the file, not the key; the fixed "countSuccess" key is read, matching
	 * what writeToPreference stores in the file it is given.
	 */
	public static int readFromPreference(Context context,String key) {
		SharedPreferences sharePref = context.getSharedPreferences(key,
				Context.MODE_PRIVATE);
		return sharePref.getInt("countSuccess", 0);
	}

	public static void removeKeyFromPref(Context context,String pkName,String key) {
		SharedPreferences sharePref = context.getSharedPreferences(pkName,
				Context.MODE_PRIVATE);
		Editor editor = sharePref.edit();
		editor.remove(key);
		editor.commit();
	}

	public static void writeToPref(Context context,String pkName,String key,int value) {
		SharedPreferences sharePref = context.getSharedPreferences(pkName,
				Context.MODE_PRIVATE);
		Editor editor = sharePref.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public static void writeToPreference(Context context,String pkName,int value) {
		SharedPreferences sharePref = context.getSharedPreferences(pkName,
				Context.MODE_PRIVATE);
		Editor editor = sharePref.edit();
		editor.putInt("countSuccess", value);
		editor.commit();
	}

	public boolean getBoolean(String key, boolean def) {
		return preferences.getBoolean(key, def);
	}

	public long getLong(String key, long def) {
		return preferences.getLong(key, def);
	}

	/**
	 * A missing key, bad Base64 or a failed deserialization all return def, since the exception is
	 * swallowed.
	 */
	public Object getObject(String key, Object def) {
		String objectVal = preferences.getString(key, null);
		if (objectVal != null) {
			try {
				return readObject(objectVal);
			} catch (Exception e) {
			}
		}
		return def;
	}

	public String getString(String key, String def) {
		return preferences.getString(key, def);
	}

	public Object readObject(String objectVal) throws IOException,
			ClassNotFoundException {
		// Decoding uses the same Base64.DEFAULT flag that writeObject encodes with, so the two
		// round-trip.
		byte[] buffer = Base64.decode(objectVal, Base64.DEFAULT);
		ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(
				buffer);
		ObjectInputStream objectInputStream = new ObjectInputStream(
				byteArrayInputStream);
		Object object = objectInputStream.readObject();
		byteArrayInputStream.close();
		objectInputStream.close();
		return object;
	}

	public void removeDataFromPref(String key) {
		Editor editor = preferences.edit();
		editor.remove(key);
		editor.commit();
	}

	public void setBoolean(String key, boolean value) {
		Editor editor = preferences.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public void setLong(String key, long value) {
		Editor editor = preferences.edit();
		editor.putLong(key, value);
		editor.commit();
	}

	public void setObject(String key, Object value) {
		Editor editor = preferences.edit();
		String objectState = null;
		try {
			// If serialization throws, objectState stays null and that null is what is put under
			// key.
			objectState = writeObject(value);
		} catch (Exception e) {
		}
		editor.putString(key, objectState);
		editor.commit();
	}

	public void setString(String key, String value) {
		Editor editor = preferences.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public String writeObject(Object value) throws IOException {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		ObjectOutputStream objStream = new ObjectOutputStream(outputStream);
		objStream.writeObject(value);
		objStream.flush();
		// Closing the object stream finishes its output before the bytes are read below; a
		// ByteArrayOutputStream still returns its bytes after close.
		objStream.close();
		outputStream.close();

		return Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT);
	}
}
