/*
 * Wraps the app's default SharedPreferences. Every Pref instance opens that same store, so a value
 * set through one instance can be read through any other.
 */
package com.ra.funtion;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings in the default SharedPreferences; every set is written at once.
 */
public class Pref {
	private SharedPreferences pref;

	public Pref(Context mContext) {
		pref = PreferenceManager.getDefaultSharedPreferences(mContext);
	}

	public int getInt(String key, int def) {
		return pref.getInt(key, def);
	}

	public boolean getBoolean(String key, boolean def) {
		return pref.getBoolean(key, def);
	}

	public String getString(String key, String def) {
		return pref.getString(key, def);
	}

	public void set(String key, int value) {
		// commit writes synchronously on the calling thread, and its success result is ignored;
		// the other two setters do the same.
		pref.edit().putInt(key, value).commit();
	}

	public void set(String key, boolean value) {
		pref.edit().putBoolean(key, value).commit();
	}

	public void set(String key, String value) {
		pref.edit().putString(key, value).commit();
	}
}
