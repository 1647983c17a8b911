// Stand-in for the StartApp SDK (not served here): a banner that never fills; once a listener is
// set it hears onFailedToReceiveAd, posted to the main thread.
package com.startapp.android.publish.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {
	public Banner(Context context) {
		super(context);
	}

	public void setBannerListener(final BannerListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onFailedToReceiveAd(Banner.this);
			}
		});
	}
}
