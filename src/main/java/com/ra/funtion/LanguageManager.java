package com.ra.funtion;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.ra.data.ComonCenter;

import java.util.Locale;

public class LanguageManager {

	/**
	 * Applies the language stored under ComonCenter.KEY_LANGUAGE to the activity's resources; with
	 * nothing stored, the device's own language.
	 */
	public static void changeLanguage(Activity mActivity) {
		String language = new Pref(mActivity).getString(ComonCenter.KEY_LANGUAGE, "");
		Locale locale = language.length() == 0 ? Resources.getSystem().getConfiguration().getLocales().get(0)
				: new Locale(language);
		Resources res = mActivity.getResources();
		Configuration config = res.getConfiguration();
		config.setLocale(locale);
		res.updateConfiguration(config, res.getDisplayMetrics());
	}
}
