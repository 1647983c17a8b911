// Stand-in for Google Mobile Ads (not served here): a native ad view that never fills (see BaseAdView).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

public class NativeExpressAdView extends BaseAdView {
	public NativeExpressAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
