/*
 * Static helpers that start the StartApp SDK and show its full-screen ads. init reads the app id
 * from the startapp_appid string and passes it to StartAppSDK.init, swallowing any failure. The
 * popup methods show an ad and at once queue the next one.
 */
package com.ra.adsert;

import android.app.Activity;

import com.ra.libcollage.R;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class MCCenter {
    public static void init(Activity mActivity) {
        // Kept when the string resource cannot be read, so the SDK call still runs with this
        // value.
        String id = "YOUR_STARTAPP_APP_ID";
        try {
            id = mActivity.getString(R.string.startapp_appid);
        } catch (Exception e) {

        }
        try {
            StartAppSDK.init(mActivity, id, true);
        } catch (Exception e) {

        }
    }

    /**
     * Same as the one-argument init, except returnAds is passed through instead of the fixed true.
     */
    public static void init(Activity mActivity, boolean returnAds) {
        String id = "YOUR_STARTAPP_APP_ID";
        try {
            id = mActivity.getString(R.string.startapp_appid);
        } catch (Exception e) {

        }
        try {
            StartAppSDK.init(mActivity, id, returnAds);
        } catch (Exception e) {

        }


    }

    public static void showStickerNow(Activity mActivity, Boolean isHandler) {
    }

    public static void showSticker(Activity mActivity, Boolean isHandler) {
    }

    /**
     * Each call creates a new StartAppAd, shows it, then starts loading another.
     */
    public static void showPopup(Activity mActivity) {
        final StartAppAd startAppAd = new StartAppAd(mActivity);
        startAppAd.showAd();
        startAppAd.loadAd();
    }

    /**
     * Finishes the activity whether the ad is dismissed or never displayed. A click alone does not
     * finish it.
     */
    public static void showPopupExit(final Activity mActivity) {
        final StartAppAd startAppAd = new StartAppAd(mActivity);

        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adNotDisplayed(Ad ad) {
                mActivity.finish();
            }

            @Override
            public void adHidden(Ad ad) {
                mActivity.finish();
            }

            @Override
            public void adDisplayed(Ad ad) {
            }

            @Override
            public void adClicked(Ad ad) {
            }
        }); // Show an ad, then finish the activity
        startAppAd.loadAd(); // Load your next ad
    }

}
