/*
 * Wraps a Context to open an app's store page and to tell whether a package is installed on the
 * device.
 */
package com.ra.maket;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class Installer {
	private Context mContext;

	public Installer(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * Opens the store page of packageId: the store app, or else its web page.
	 */
	public void goTOAppGP(String packageName, String packageId) {
		try {
			// The market scheme needs a store app to handle it. With none, startActivity throws
			// and the web page is opened instead.
			mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageId)));
		} catch (ActivityNotFoundException e) {
			mContext.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=" + packageId)));
		}
	}

	public boolean isInstalled(String packageName) {
		try {
			// Flags 0 asks for no extra info, because only the lookup's success matters.
			mContext.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static boolean isInstalled(Activity mActivity, String packageName) {
		return new Installer(mActivity).isInstalled(packageName);
	}
}
