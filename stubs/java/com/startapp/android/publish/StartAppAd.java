// Stand-in for the StartApp SDK (not served here): there is no ad service, so no ad is ever shown;
// showAd(listener) ends in adNotDisplayed, posted to the main thread.
package com.startapp.android.publish;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class StartAppAd extends Ad {
	public StartAppAd(Context context) {
	}

	public void showAd() {
	}

	public void showAd(final AdDisplayListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.adNotDisplayed(StartAppAd.this);
			}
		});
	}

	public void loadAd() {
	}
}
