package com.ra.maket;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;

public class LocateManager {
	public static final String vn = "vn";

	/**
	 * The user's country code in lower case: the SIM's, or else the locale's.
	 */
	public static String getUserCountry(Context mContext) {
		TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		String country = tm == null ? null : tm.getSimCountryIso();
		if (country == null || country.length() == 0) {
			country = Locale.getDefault().getCountry();
		}
		return country.toLowerCase(Locale.US);
	}
}
