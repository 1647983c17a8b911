// Stand-in for Google Mobile Ads (not served here): a banner that never fills (see BaseAdView).
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends BaseAdView {
	private String adUnitId;
	private AdSize adSize;

	public AdView(Context context) {
		super(context, null);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}
}
