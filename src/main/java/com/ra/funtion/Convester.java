/*
 * Scales a dp value by the screen density and truncates the result; for example, 3dp at density
 * 2.625 is 7.875, returned as 7.
 */
package com.ra.funtion;

import android.content.Context;
import android.util.TypedValue;

public class Convester {

	/**
	 * dp to px on this screen.
	 */
	public static int getDP(Context mContext, int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				mContext.getResources().getDisplayMetrics());
	}
}
