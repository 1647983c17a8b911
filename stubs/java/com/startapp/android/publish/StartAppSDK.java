// Stand-in for the StartApp SDK (not served here): there is no ad service to set up.
package com.startapp.android.publish;

import android.app.Activity;

public class StartAppSDK {
	public static void init(Activity activity, String appId, boolean returnAds) {
	}
}
