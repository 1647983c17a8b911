/*
 * Shows an exit confirmation dialog that also carries promotion content. Without a listener, OK
 * finishes the host activity and No closes the dialog; with a listener, both choices go to it
 * instead. onCreate sets the layout, dims the background, wires the buttons, then fills two promo
 * panels from the app list in CommonMaket.appCenter and starts a native express ad. When the ad
 * loads, a ViewFlipper switches to it.
 */
package com.ra.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.ra.adsert.BannerAds;
import com.ra.data.ComonCenter;
import com.ra.libcollage.R;
import com.ra.maket.CommonMaket;
import com.ra.maket.Installer;
import com.ra.maket.RA_AdsApps;

import it.sephiroth.android.library.picasso.Picasso;

import java.util.List;
import java.util.Locale;
import java.util.Random;

public class DialogRA_ExitApp extends Dialog {

	private Activity mActivity;

	private ReadyListener readyListener;

	/**
	 * This constructor uses the default dialog theme, while the one-argument form uses DialogTheme
	 * and leaves readyListener null.
	 */
	public DialogRA_ExitApp(Activity macti, ReadyListener readyListener) {
		super(macti);
		this.mActivity = macti;
		this.readyListener = readyListener;
	}

	public DialogRA_ExitApp(Activity macti) {
		super(macti, R.style.DialogTheme);
		this.mActivity = macti;
	}

	public interface ReadyListener {
		void onOk();

		void onNo();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be set before init and initAds, because both look up views by id.
		setContentView(R.layout.dialogra_exit);

		setBackgroundDim();
		setCanceledOnTouchOutside(true);

		init();

		initAds();
	}

	private void setBackgroundDim() {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// 0.80 darkens whatever lies behind the dialog to 80%.
		lp.dimAmount = 0.80f;
		getWindow().setAttributes(lp);
	}

	private void init() {

		Button btnOk = (Button) findViewById(R.id.dialog_positive);
		Button btnNo = (Button) findViewById(R.id.dialog_negative);

		// Locale.US keeps the uppercasing the same on every device, so a Turkish locale, for
		// example, does not change how "i" is converted.
		btnOk.setText(btnOk.getText().toString()
				.toUpperCase(Locale.US));
		btnNo.setText(btnNo.getText().toString()
				.toUpperCase(Locale.US));

		if (btnOk != null) {
			btnOk.setText(btnOk.getText().toString()
					.toUpperCase(Locale.US));
			btnOk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// When a listener is present, the dialog does not close itself; what happens
					// next is left to onOk.
					if (readyListener == null) {
						mActivity.finish();
					} else {
						readyListener.onOk();
					}
				}
			});
		}
		if (btnNo != null) {
			btnNo.setText(btnNo.getText().toString()
					.toUpperCase(Locale.US));
			btnNo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (readyListener == null) {
						dismiss();
					} else {
						readyListener.onNo();
					}

				}
			});
		}
	}

	private void loadCAD() {
		// If appCenter is null, neither panel is filled, and both keep their layout defaults.
		if (CommonMaket.appCenter != null) {

			List<RA_AdsApps> listItem = CommonMaket.appCenter
					.getListNoRandom(mActivity);

			// An empty or missing list fills both panels with the default entry.
			if (listItem == null || listItem.size() <= 0) {
				try {
					fillAds(R.id.adsframes1, R.id.imgad1, R.id.name1,
							null);
					fillAds(R.id.adsframes2, R.id.imgad2, R.id.name2,
							null);
				} catch (NoSuchFieldError e) {
				}
				return;
			}

			int size = listItem.size();
			try {
				// nextInt(size) returns an index from 0 to size-1, and the two panels draw
				// independently, so they can show the same app; with size 1 they always do. Any
				// throwable caught here falls back to the default entry for that panel.
				fillAds(R.id.adsframes1, R.id.imgad1, R.id.name1,
						listItem.get(new Random().nextInt(size)));
			} catch (NoSuchFieldError e) {
				fillAds(R.id.adsframes1, R.id.imgad1, R.id.name1,
						null);
			} catch (IndexOutOfBoundsException e) {
				fillAds(R.id.adsframes1, R.id.imgad1, R.id.name1,
						null);
			} catch (Exception e) {
				fillAds(R.id.adsframes1, R.id.imgad1, R.id.name1,
						null);
			}

			try {
				fillAds(R.id.adsframes2, R.id.imgad2, R.id.name2,
						listItem.get(new Random().nextInt(size)));
			} catch (NoSuchFieldError e) {
				fillAds(R.id.adsframes2, R.id.imgad2, R.id.name2,
						null);
			} catch (IndexOutOfBoundsException e) {
				fillAds(R.id.adsframes2, R.id.imgad2, R.id.name2,
						null);
			} catch (Exception e) {
				fillAds(R.id.adsframes2, R.id.imgad2, R.id.name2,
						null);
			}

		}
	}

	/**
	 * A panel that is missing from the layout makes setVisibility throw a NullPointerException.
	 * That leaves isVail false, and the panel is skipped without any further change.
	 */
	private void fillAds(int idadspanel, int idimg, int idname,
			final RA_AdsApps app) {

		ImageView img = null;
		TextView name = null;
		LinearLayout adspanel = null;
		boolean isVail = false;
		try {
			img = (ImageView) findViewById(idimg);
			name = (TextView) findViewById(idname);
			adspanel = (LinearLayout) findViewById(idadspanel);
			adspanel.setVisibility(View.VISIBLE);
			isVail = true;
		} catch (NullPointerException e) {
		}

		if (isVail) {

			if (app != null) {

				if (img != null) {
					Picasso
							.with(mActivity)
							.load(app.getIconUrl())
							.priority(Picasso.Priority.LOW)
							.placeholder(BannerAds.getPlaceHolder())
							.into(img);
				}

				if (name != null) {
					name.setText(app.getName1());
				}

				if (adspanel != null) {
					adspanel.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Tapping the panel opens the app's store page through Installer,
							// using its package name and id.
							new Installer(mActivity)
									.goTOAppGP(
											app.getPackageName(),
											app.getPackageId());
						}
					});
				}

			} else {
				if (img != null) {
					img.setImageResource(R.drawable.ico_main_gift);
				}

				if (name != null) {
					name.setText(ComonCenter.getHDPhotoEditorName());
				}

				if (adspanel != null) {
					adspanel.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// The default entry passes the same package string as both name and
							// id.
							new Installer(mActivity)
									.goTOAppGP(
											ComonCenter.getHDPhotoEditorPackage(),
											ComonCenter.getHDPhotoEditorPackage());
						}
					});
				}
			}
		}

	}

	private void showBanner() {
		// The ViewFlipper is switched to child 1 only on a successful load. A failed load changes
		// nothing, so the flipper stays on whatever it showed before.
		final NativeExpressAdView mAdView = (NativeExpressAdView) findViewById(R.id.adView);

		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder().build();

		// Start loading the ad.
		mAdView.loadAd(adRequest);

		// Once the ad has loaded, show it in place of the fallback panel.
		mAdView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				if (mAdView.getVisibility() != View.VISIBLE) {
					mAdView.setVisibility(View.VISIBLE);
				}

				ViewFlipper vf = (ViewFlipper) findViewById(R.id.vfAd);
				vf.setDisplayedChild(1);

			}

			@Override
			public void onAdFailedToLoad(int errorCode) {

			}
		});
	}

	/**
	 * onCreate calls this, filling the promo panels before the ad request starts.
	 */
	public void initAds() {
		loadCAD();
		showBanner();
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public void cancel() {
		super.cancel();
	}

	@Override
    public void show() {
		super.show();

	}

}
