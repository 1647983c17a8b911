/*
 * A FrameLayout that shows a banner ad with two fallbacks, set up from XML attributes. The
 * attribute constructors read the mode, the ad unit string and the show-on-load flag, then build
 * an AdMob AdView. show() must be called afterwards to request an ad. When AdMob fails, modes
 * other than 5 replace the contents with a StartApp banner, and if that fails too, with a
 * self-drawn row promoting a random app from CommonMaket.appCenter. ReadyListener gets
 * onShowComplete on a network ad success and onFail when the chain ends without one.
 */
package com.ra.adsert;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ra.funtion.Convester;
import com.ra.libcollage.R;
import com.ra.maket.CommonMaket;
import com.ra.maket.Installer;
import com.ra.maket.RA_AdsApps;
import com.startapp.android.publish.banner.Banner;
import com.startapp.android.publish.banner.BannerListener;

import it.sephiroth.android.library.picasso.Picasso;

import java.util.List;
import java.util.Random;

public class BannerAds extends FrameLayout {

    private Context mContext;
    private AdView mAdView;
    private ReadyListener readyListener;
    /**
     * Banner mode from the modeads attribute. Values 2 to 5 pick a fixed AdMob size and any other
     * value gives SMART_BANNER. Mode 5 also turns off both fallbacks.
     */
    private int type = 1;
    /**
     * String resource holding the AdMob ad unit id; the appId attribute can replace it.
     */
    private int idApp = R.string.admob_banner;
    /**
     * Read from the showonload attribute; it decides whether the AdView is visible before any load
     * result arrives.
     */
    private boolean showonload = false;

    public interface ReadyListener {
        public void onShowComplete();

        public void onFail();
    }

    /**
     * Builds no AdView, since only the attribute constructors reach initAdmob, so show() does
     * nothing for a view made this way.
     */
    public BannerAds(Context context) {
        super(context);
        mContext = context;
    }

    public BannerAds(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initTypeArray(context, attrs);

    }

    public BannerAds(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initTypeArray(context, attrs);
    }

    public void setReadyListener(ReadyListener readyListener) {
        this.readyListener = readyListener;
    }

    /**
     * Reads the three custom attributes with their defaults (mode 1, the default ad unit, false)
     * and recycles the array before building the AdView, because initAdmob depends on the values
     * read here. Any exception, from the attributes or from building the ad, is printed and
     * swallowed, so construction still succeeds.
     */
    private void initTypeArray(Context context, AttributeSet attrs) {
        try {

            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Banner);
            type = a.getInteger(R.styleable.Banner_modeads, 1);
            idApp = a.getResourceId(R.styleable.Banner_appId, R.string.admob_banner);
            showonload = a.getBoolean(R.styleable.Banner_showonload, false);
            a.recycle();
            initAdmob();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initAdmob() {
        setBackgroundColor(Color.parseColor("#222222"));
        AdSize adSize = AdSize.SMART_BANNER;
        // Example: mode 3 gives LEADERBOARD, while mode 0 or 6 falls through to SMART_BANNER.
        if (type == 2) {
            adSize = AdSize.FULL_BANNER;
        } else if (type == 3) {
            adSize = AdSize.LEADERBOARD;
        } else if (type == 4) {
            adSize = AdSize.BANNER;
        } else if (type == 5) {
            adSize = AdSize.MEDIUM_RECTANGLE;
        }

        // Outside mode 5 the in-house row is drawn first, so the view is not empty while AdMob
        // loads. The AdView, added later, draws on top of it.
        if (type != 5) {
            setBannerAT();
        }
        // Ad unit and size are set before the view is added and before any loadAd from show().
        mAdView = new AdView(mContext);
        // AdMob banner id
        mAdView.setAdUnitId(getResources().getString(idApp));
        // set size
        mAdView.setAdSize(adSize);
        FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        viewParams.gravity = Gravity.CENTER;
        mAdView.setBackgroundColor(Color.parseColor("#222222"));
        mAdView.setLayoutParams(viewParams);
        addView(mAdView);
        if (!showonload) {
            mAdView.setVisibility(View.GONE);
        }// hidden until an ad is loaded
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (mAdView.getVisibility() != View.VISIBLE) {
                    mAdView.setVisibility(View.VISIBLE);
                }
                // The listener is optional and is told of a load, or of a failure with no fallback.
                if (readyListener != null) {
                    readyListener.onShowComplete();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Hiding the failed AdView first keeps it from taking space during the swap.
                if (mAdView.getVisibility() != View.GONE) {
                    mAdView.setVisibility(View.GONE);
                }
                // fall back to the StartApp banner
                if (type != 5) {
                    // removeAllViews drops the AdView and the in-house row drawn earlier, so only
                    // the StartApp banner remains.
                    removeAllViews();
                    setBannerStartapp();
                } else if (readyListener != null) {
                    readyListener.onFail();
                }
            }

        });
    }

    /**
     * The StartApp banner reports success to readyListener. On failure it is swapped for the
     * in-house row and readyListener is told of the failure.
     */
    private void setBannerStartapp() {
        // Built inside the AdMob failure callback. It takes the same layout rules as the AdView it
        // replaces: full width, wrapped height, centered.
        Banner startAppBanner = new Banner(mContext);
        FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        startAppBanner.setBackgroundColor(Color.parseColor("#222222"));
        viewParams.gravity = Gravity.CENTER;
        startAppBanner.setLayoutParams(viewParams);
        addView(startAppBanner);
        startAppBanner.setBannerListener(new BannerListener() {

            @Override
            public void onReceiveAd(View v) {
                if (readyListener != null) {
                    readyListener.onShowComplete();
                }

            }

            @Override
            public void onFailedToReceiveAd(View v) {
                // fall back to the in-house app banner
                removeAllViews();
                // The StartApp banner is removed first. setBannerAT then draws the in-house row
                // only if appCenter is set, otherwise the view stays empty. onFail is sent in both
                // cases.
                setBannerAT();
                if (readyListener != null) {
                    readyListener.onFail();
                }
            }

            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Draws the in-house promotion as three children of this FrameLayout: a square icon at the
     * left, a title and subtitle column, and a green install button at the right. Nothing is drawn
     * when CommonMaket.appCenter is null.
     */
    private void setBannerAT() {
        if (CommonMaket.appCenter != null) {
            int h = Convester.getDP(mContext, 50);//height
            int m = Convester.getDP(mContext, 15);//margin
            int tfSize = 15;//text size
            Configuration ss = getResources().getConfiguration();
            // Screen size class sets row height and text size: small and normal screens get
            // getDP(50) and 15, large get getDP(70) and 18, xlarge get getDP(90) and 23.
            int size = ss.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
            if (size == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                h = Convester.getDP(mContext, 70);
                tfSize = 18;
            }
            if (size == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                h = Convester.getDP(mContext, 90);
                tfSize = 23;
            }
            List<RA_AdsApps> listadsApp = CommonMaket.appCenter
                    .getListAdsApp(mContext);
            Random rnum = new Random();
            // The list must not be empty, because nextInt(0) throws IllegalArgumentException.
            final RA_AdsApps app = listadsApp.get(rnum.nextInt(listadsApp
                    .size()));
            ImageView image = new ImageView(mContext);

            FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(
                    h, h);
            image.setLayoutParams(viewParams);
            // The icon loads asynchronously, and a random placeholder from getPlaceHolder shows
            // until it arrives.
            Picasso.with(mContext).load(app.getIconUrl())
                    .placeholder(getPlaceHolder())
                    .into(image);
            LinearLayout title_app = new LinearLayout(mContext);
            viewParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);
            // Margins keep the text clear of the icon (h wide) on the left and the install button
            // (2h wide) on the right, plus m on each side. For example, h = 100 px and m = 30 px
            // give insets of 130 px left and 230 px right.
            viewParams.setMargins(h + m, 0, h * 2 + m, 0);
            title_app.setOrientation(LinearLayout.VERTICAL);
            title_app.setLayoutParams(viewParams);
            TextView title = new TextView(mContext);
            viewParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);
            title.setText(app.getName1());
            title.setTextColor(Color.WHITE);
            title.setLayoutParams(viewParams);
            title.setTextSize(tfSize);
            title.setSingleLine(true);
            // random rating between 4.4 and 5.0
            int star_value = 44 + rnum.nextInt(7);
            TextView description = new TextView(mContext);
            // Example: star_value 47 is shown as 4.7.
            description.setText((star_value / 10f) + "★ | Google Play Choice"
            );
            description.setTextColor(Color.LTGRAY);
            // description reuses the title's params object; viewParams is reassigned only
            // afterwards, for the button.
            description.setLayoutParams(viewParams);
            // Five units smaller than the title: 10, 13 or 18.
            description.setTextSize(tfSize - 5);
            description.setSingleLine(true);
            TextView install = new TextView(mContext);
            viewParams = new FrameLayout.LayoutParams(h * 2, h,
                    Gravity.RIGHT);
            install.setGravity(Gravity.CENTER);
            install.setText("INSTALL");
            install.setBackgroundColor(Color.parseColor("#71a142"));
            install.setTextColor(Color.WHITE);
            install.setLayoutParams(viewParams);
            install.setTextSize(tfSize);
            install.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Casts mContext to Activity, so a click needs this view to have been created
                    // with an Activity context, or it throws ClassCastException.
                    new Installer((Activity) mContext).goTOAppGP(
                            app.getPackageName(), app.getPackageId());

                }
            });
            title_app.addView(title);
            title_app.addView(description);
            addView(image);
            addView(title_app);
            addView(install);
        }
    }

    /**
     * Picks one of eleven drawables uniformly. nextInt(11) yields 0 to 10, and each value is
     * matched by one case, so the ico_more initial value only matters as the case-0 result.
     */
    public static int getPlaceHolder() {
        int rs = R.drawable.ico_more;
        Random s = new Random();
        switch (s.nextInt(11)) {
            case 0:
                rs = R.drawable.ico_more;
                break;
            case 1:
                rs = R.drawable.me_valentine;
                break;
            case 2:
                rs = R.drawable.me_love;
                break;
            case 3:
                rs = R.drawable.me_hat;
                break;
            case 4:
                rs = R.drawable.me_hand;
                break;
            case 5:
                rs = R.drawable.me_hair;
                break;
            case 6:
                rs = R.drawable.me_effects;
                break;
            case 7:
                rs = R.drawable.me_enimo;
                break;
            case 8:
                rs = R.drawable.me_gift;
                break;
            case 9:
                rs = R.drawable.me_halloween;
                break;
            case 10:
                rs = R.drawable.me_rageface;
                break;
        }
        return rs;
    }

    /**
     * Requests a new AdMob ad. The result arrives through the AdListener set in initAdmob, which
     * starts the fallback chain on failure. Only has an effect after an attribute constructor.
     */
    public void show() {
        if (mAdView != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
    }
}
