/*
 * Home screen that leads the user to pick or shoot a photo, then opens the editing or blur screen
 * with it, while filling a banner ad and three promoted-app tiles. The start, blur and camera
 * buttons check permissions first. Once access is granted, a picker opens with a request code that
 * encodes the target: base 170, 180 or 190 for the in-app, system and crop pickers, plus 1 for
 * blur, or 11 for the camera. onActivityResult decodes that code to start ItemActivity or
 * BlurryActivity. mImageCaptureUri carries the chosen image from the launch to the result.
 */
package com.ra.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.plus.PlusOneButton;
import com.ra.adsert.MCCenter;
import com.ra.data.ComonCenter;
import com.ra.dialog.DialogRA_ExitApp;
import com.ra.dialog.DialogRA_Review;
import com.ra.dialog.DialogRA_Setting;
import com.ra.funtion.EditorManager;
import com.ra.funtion.FileManager;
import com.ra.funtion.LanguageManager;
import com.ra.funtion.MainActivityManager;
import com.ra.funtion.Pref;
import com.ra.funtion.SettingManager;
import com.ra.libblur.R;
import com.ra.maket.AppCenter;
import com.ra.maket.CheckForUpdate;
import com.ra.maket.CommonMaket;
import com.ra.maket.Installer;
import com.ra.maket.RA_AdsApps;

import it.sephiroth.android.library.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Random;

import net.sjava.advancedasynctask.AdvancedAsyncTask;
import net.sjava.advancedasynctask.AdvancedAsyncTaskCancelTimer;

public class MainActivity extends Activity {
	/**
	 * Image location shared between launching a picker or the camera and onActivityResult. The
	 * camera path sets it before launch and the pickers overwrite it from the returned data. A
	 * case whose data is null reuses whatever value an earlier pick left.
	 */
	private Uri mImageCaptureUri;
	DialogRA_ExitApp dialogExit;
	Pref spref;
	/**
	 * The in-app, system and crop pickers use the computed codes 170, 180 and 190 plus 0 or 1
	 * instead of these constants, and onActivityResult also handles 305.
	 */
	public static final int PICK_FROM_CAMERA = 11;
	public static final int PICK_FROM_FILE = 22;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Initialization and window setup run before setContentView, so the layout is inflated
		// after the language and full-screen settings have been applied.
		MCCenter.init(this);
		SettingManager.setFullScreen(this);
		LanguageManager.changeLanguage(this);
		SettingManager.setStatusBarColor(this,
				getResources().getColor(R.color.menubar));
		setContentView(R.layout.activity_main);
		MobileAds.initialize(getApplicationContext(),
				getString(R.string.admob_id));
		spref = new Pref(MainActivity.this);
		// Kept in a field so onResume can initialize it on every resume.
		mPlusOneButton = (PlusOneButton) findViewById(R.id.plus_one_button);

		// The banner loads on its own. The update check below runs on the shared thread pool with
		// a cancel timer, and both of its callbacks call loadCAD, so the tiles are filled whether
		// the check completes or is cut off.
		showBanner();
		CheckForUpdate check = new CheckForUpdate(
				MainActivity.this,
				new CheckForUpdate.ReadyListener() {

					@Override
					public void onTimeOutOrCancel(AppCenter appCenter) {
						loadCAD(appCenter);
					}

					@Override
					public void onReady(AppCenter appCenter) {
						loadCAD(appCenter);
					}
				},
				new AdvancedAsyncTaskCancelTimer(5000L, 5000L));
		check.executeOnExecutor(AdvancedAsyncTask.getThreadPoolExecutor(),
				new String[] { "" });
	}

	/**
	 * Loads one native ad into adView. When it loads, the view is made visible and vfAd flips to
	 * its second child; a failed load changes nothing, so the flipper keeps its first child.
	 */
	private void showBanner() {

		final NativeExpressAdView mAdView = (NativeExpressAdView) findViewById(R.id.adView);

		AdRequest adRequest = new AdRequest.Builder().build();

		mAdView.loadAd(adRequest);

		mAdView.setAdListener(new AdListener() {
			

			@Override
			public void onAdLoaded() {
				if (mAdView.getVisibility() != View.VISIBLE) {
					mAdView.setVisibility(View.VISIBLE);

				}
				ViewFlipper vfAd = (ViewFlipper) findViewById(R.id.vfAd);
				vfAd.setDisplayedChild(1);
			}

			public void onAdFailedToLoad(int errorCode) {
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Removes the temporary crop output that pickFromFile creates for the crop method.
		FileManager.deleteFile(ComonCenter.SDCARD_TEMP_FILE + ComonCenter.IMG_TEMP_FILE);
		super.onDestroy();
	}

	// load ads
	private void loadCAD(AppCenter objAppCenter) {
		// The argument only decides whether anything happens; the list itself is read from the
		// shared CommonMaket.appCenter, so a null argument leaves the tiles untouched.
		if (null != objAppCenter) {
			AppCenter appCenter = CommonMaket.appCenter;
			List<RA_AdsApps> listItem = appCenter.getListNoRandom(this);
			if (null != listItem && listItem.size() > 0) {
				int listSize = listItem.size();
				RA_AdsApps item1;
				try {
					// Each of the three tiles draws its own random index, so the same app can
					// appear more than once; with a one-app list, all three show it. Any error
					// while picking or filling falls back to the default tile for that slot only.
					item1 = listItem.get(new Random().nextInt(listSize));
					fillAds(R.id.adsframes1, R.id.imgad1, R.id.name1, item1);

				} catch (NoSuchFieldError e) {
					fillAds(R.id.adsframes1, R.id.imgad1, R.id.name1, null);
				} catch (IndexOutOfBoundsException io) {
					fillAds(R.id.adsframes1, R.id.imgad1, R.id.name1, null);
				} catch (Exception e2) {
					fillAds(R.id.adsframes1, R.id.imgad1, R.id.name1, null);
				}

				RA_AdsApps item2;
				try {
					item2 = listItem.get(new Random().nextInt(listSize));
					fillAds(R.id.adsframes2, R.id.imgad2, R.id.name2, item2);

				} catch (NoSuchFieldError e) {
					fillAds(R.id.adsframes2, R.id.imgad2, R.id.name2, null);
				} catch (IndexOutOfBoundsException e1) {
					fillAds(R.id.adsframes2, R.id.imgad2, R.id.name2, null);

				} catch (Exception e2) {
					fillAds(R.id.adsframes2, R.id.imgad2, R.id.name2, null);
				}

				RA_AdsApps item3;
				try {
					item3 = listItem.get(new Random().nextInt(listSize));
					fillAds(R.id.adsframes3, R.id.imgad3, R.id.name3, item3);
				} catch (NoSuchFieldError e) {

					fillAds(R.id.adsframes3, R.id.imgad3, R.id.name3, null);
				} catch (IndexOutOfBoundsException e1) {
					fillAds(R.id.adsframes3, R.id.imgad3, R.id.name3, null);
				} catch (Exception e2) {
					fillAds(R.id.adsframes3, R.id.imgad3, R.id.name3, null);
				}

			} else {
				// An empty or null list gives all three tiles the default content.
				try {
					fillAds(R.id.adsframes3, R.id.imgad3, R.id.name3, null);
					fillAds(R.id.adsframes1, R.id.imgad1, R.id.name1, null);
					fillAds(R.id.adsframes2, R.id.imgad2, R.id.name2, null);
				} catch (NoSuchFieldError e) {

				}
			}
		}
	}

	/**
	 * Fills one tile by looking up its image, label and panel, then showing the panel. With an
	 * app, Picasso loads its icon at low priority behind a progress placeholder and a click opens
	 * it through Installer. With null, the tile shows a gift icon with the HD photo editor name
	 * and package.
	 */
	private void fillAds(int idadspanel, int idimg, int idname,
			final RA_AdsApps app) {
		ImageView img = null;
		TextView name = null;
		LinearLayout adspanel = null;
		boolean isVail = false;
		// setVisibility throws when the panel id is not in the layout; isVail then stays false and
		// the tile is left alone.
		try {
			img = (ImageView) findViewById(idimg);
			name = (TextView) findViewById(idname);
			adspanel = (LinearLayout) findViewById(idadspanel);
			adspanel.setVisibility(View.VISIBLE);
			isVail = true;
		} catch (NullPointerException e) {
		}

		if (isVail) {
			if (null != app) {

				if (null != img) {

					Picasso.with(this).load(app.getIconUrl())
							.priority(Picasso.Priority.LOW)
							.placeholder(R.drawable.progress_animation)
							.into(img);

				}
				if (null != name) {
					name.setText(app.getName1());
				}
				if (null != adspanel) {
					adspanel.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							new Installer(MainActivity.this).goTOAppGP(
									app.getPackageName(), app.getPackageId());
						}
					});
				}

			} else {
				if (null != img) {
					img.setImageResource(R.drawable.ico_main_gift);
				}

				if (null != name) {
					name.setText(ComonCenter.getHDPhotoEditorName());
				}
				if (null != adspanel) {
					adspanel.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							new Installer(MainActivity.this).goTOAppGP(
									ComonCenter.getHDPhotoEditorPackage(),
									ComonCenter.getHDPhotoEditorPackage());
						}
					});
				}
			}
		}

	}

	/**
	 * Request code passed to the +1 button when it is initialized.
	 */
	private static final int PLUS_ONE_REQUEST_CODE = 0;
	PlusOneButton mPlusOneButton;
	/**
	 * Set once the gallery permission has been requested, so onCheckPermission_Gallery asks at
	 * most once per activity instance.
	 */
	boolean askedGallery;

	@Override
	protected void onResume() {
		// Runs on every resume so the saved-photo count on the gallery button stays current after
		// returning from other screens.
		onCheckPermission_Gallery();
		// Points the +1 button at the store page for this app's own package name.
		mPlusOneButton.initialize("https://play.google.com/store/apps/details?id="
				+ getPackageName(), PLUS_ONE_REQUEST_CODE);
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	public void onRateClick(final View view) {
		view.startAnimation(AnimationUtils.loadAnimation(getBaseContext(),
				com.ra.muiltipicklib.R.anim.scale_press));

		DialogRA_Review review = new DialogRA_Review(MainActivity.this);
		review.show();
	}

	/**
	 * Normal single-photo flow: the storage check leads to pickFromFile with offset 0.
	 */
	public void onStartClick(View view) {
		view.startAnimation(AnimationUtils.loadAnimation(getBaseContext(),
				com.ra.muiltipicklib.R.anim.scale_press));
		onCheckPermission();
	}

	/**
	 * Same as start, but uses permission code 5 and offset 1, so the result goes to the blur
	 * screen.
	 */
	public void onBlurClick(View view) {
		view.startAnimation(AnimationUtils.loadAnimation(getBaseContext(),
				com.ra.muiltipicklib.R.anim.scale_press));
		onCheckPermission_Blur();
	}

	/**
	 * Opens a single-photo picker according to the stored selection method. addonrequest is 0 for
	 * the normal flow and 1 for blur, and it is added to the request code so onActivityResult
	 * knows where to go. The view parameter is not read; callers pass null. For example, a blur
	 * pick uses 181 with the gallery method, 191 with crop and 171 with the in-app picker.
	 */
	public void pickFromFile(final View view, int addonrequest) {
		int method = new Pref(getBaseContext()).getInt(
				SettingManager.KEY_METHOD_SELECTPHOTO, SettingManager.Method_Default);
		if (method == SettingManager.Method_gallery) {
			try {
				Intent getIntent = new Intent(Intent.ACTION_GET_CONTENT);
				getIntent.setType("image/*");

				Intent pickIntent = new Intent(Intent.ACTION_PICK,
						android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				pickIntent.setType("image/*");

				Intent chooserIntent = Intent.createChooser(getIntent,
						"Select a photo");
				// Offers the content picker in a chooser, with the media-store pick as an extra
				// option; both are limited to images.
				chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
						new Intent[] { pickIntent });

				startActivityForResult(chooserIntent, (addonrequest + 180));
			} catch (ActivityNotFoundException atf) {

				// When no app can handle the chooser, this falls back to the in-app MultiActivity
				// picker for one photo. It also stores Method_thisapp plus the offset as the
				// selection method.
				Intent myIntent = new Intent(MainActivity.this,
						MultiActivity.class);
				myIntent.setAction(ComonCenter.ACTION_PICK);
				myIntent.putExtra(MultiActivity.KEY_NUMBER_PHOTO, 1);
				// 170 or 171, so a blur pick still reaches the blur screen.
				startActivityForResult(myIntent, (170 + addonrequest));
				new Pref(getBaseContext()).set(
						SettingManager.KEY_METHOD_SELECTPHOTO,
						(SettingManager.Method_thisapp + addonrequest));
			} catch (IllegalStateException ie) {
				// Same fallback as above when launching the chooser throws IllegalStateException.
				Intent myIntent = new Intent(MainActivity.this,
						MultiActivity.class);
				myIntent.setAction(ComonCenter.ACTION_PICK);
				myIntent.putExtra(MultiActivity.KEY_NUMBER_PHOTO, 1);
				startActivityForResult(myIntent, (170 + addonrequest));
				new Pref(getBaseContext()).set(
						SettingManager.KEY_METHOD_SELECTPHOTO,
						(SettingManager.Method_thisapp + addonrequest));
			}

		} else if (method == SettingManager.Method_crop) {

			// Crop method: asks the media picker to crop and write the result into a fixed temp
			// file. onActivityResult reads that path back under code 190 or 191.
			Intent intentcrop = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intentcrop.setType("image/*");
			intentcrop.putExtra("crop", "true");

			// Any previous crop output is removed and an empty file recreated in the temp folder.
			// If createNewFile fails, the File object is still passed as the output location.
			FileManager.deleteFile(ComonCenter.SDCARD_TEMP_FILE + ComonCenter.IMG_TEMP_FILE);
			File file2 = new File(ComonCenter.SDCARD_TEMP_FILE);
			file2.mkdir();

			File file = null;

			try {
				file = new File(ComonCenter.SDCARD_TEMP_FILE, ComonCenter.IMG_TEMP_FILE);
				file.createNewFile();

			} catch (IOException e) {
			}

			intentcrop.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
			intentcrop.putExtra("outputFormat", Bitmap.CompressFormat.JPEG);
			startActivityForResult(intentcrop, (180 + addonrequest + 10));
		} else {
			// Any other method value goes straight to the in-app picker with one photo.
			Intent myIntent = new Intent(MainActivity.this, MultiActivity.class);
			myIntent.setAction(ComonCenter.ACTION_PICK);
			myIntent.putExtra(MultiActivity.KEY_NUMBER_PHOTO, 1);
			startActivityForResult(myIntent, (170 + addonrequest));
		}
	}

	/**
	 * Below API 23, storage access is granted at install, so the pick starts directly. Otherwise a
	 * missing permission is requested with code 1 and the pick resumes in
	 * onRequestPermissionsResult.
	 */
	@SuppressLint("NewApi")
	public void onCheckPermission() {
		if (Build.VERSION.SDK_INT >= 23) {
			if (this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
				haveGrand();

			} else {
				ActivityCompat.requestPermissions(this,
						new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
						1);
			}
		} else {
			haveGrand();
		}
	}

	/**
	 * Maps each permission request code back to its action: 1 start pick, 2 camera, 4 saved-photo
	 * count, 5 blur pick. Only the first result is checked, since each request asks for a single
	 * permission.
	 */
	@Override
	@SuppressLint("NewApi")
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// an interrupted request delivers no results
		if (grantResults.length == 0) {
			return;
		}
		switch (requestCode) {
		case 1:
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				haveGrand();
			}

			break;
		case 2:
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				haveGrand_Camera();
			}
			break;
		case 4:
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				haveGrand_Gallery();
				// Runs the update check again, with the same timer values and callbacks as
				// onCreate, but only while the shared AppCenter is still null.
				if (null==CommonMaket.appCenter) {
					CheckForUpdate check = new CheckForUpdate(
							MainActivity.this,
							new CheckForUpdate.ReadyListener() {

								@Override
								public void onTimeOutOrCancel(AppCenter appCenter) {
									loadCAD(appCenter);
								}

								@Override
								public void onReady(AppCenter appCenter) {
									loadCAD(appCenter);
								}
							},
							new AdvancedAsyncTaskCancelTimer(5000L, 5000L));
					check.executeOnExecutor(AdvancedAsyncTask.getThreadPoolExecutor(),
							new String[] { "" });
				}
			}
			break;
		case 5:
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				haveGrand_Blur();

			}

			break;

		}
	}

	/**
	 * Both helpers enter the same picker and differ only in the offset: 1 for blur, 0 for the
	 * normal flow.
	 */
	private void haveGrand_Blur() {
		pickFromFile(null, 1);
	}

	private void haveGrand() {
		pickFromFile(null, 0);
	}

	/**
	 * The view is unused; the camera opens only after the permission check.
	 */
	public void pickFromCamera(final View view) {
		onCheckPermission_Camera();
	}

	/**
	 * Same flow as onCheckPermission, but with request code 5 and the blur offset.
	 */
	@SuppressLint("NewApi")
	public void onCheckPermission_Blur() {
		if (Build.VERSION.SDK_INT >= 23) {
			if (this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
				haveGrand_Blur();

			} else {
				ActivityCompat.requestPermissions(this,
						new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
						5);
			}
		} else {
			haveGrand_Blur();
		}
	}

	/**
	 * Camera permission check; a missing grant is requested with code 2.
	 */
	@SuppressLint("NewApi")
	public void onCheckPermission_Camera() {
		if (Build.VERSION.SDK_INT >= 23) {
			if (this.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
				haveGrand_Camera();

			} else {
				ActivityCompat.requestPermissions(this,
						new String[] { Manifest.permission.CAMERA }, 2);
			}
		} else {
			haveGrand_Camera();
		}
	}

	/**
	 * Creates Android/temp under external storage and asks the camera app to write temp.jpg there.
	 * The Uri is kept in mImageCaptureUri because the PICK_FROM_CAMERA result forwards that Uri,
	 * not anything from data. If no camera app exists, the error is only logged.
	 */
	private void haveGrand_Camera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		File file = new File(Environment.getExternalStorageDirectory()
				.toString() + "/Android/");
		file.mkdirs();
		File folder = new File(Environment.getExternalStorageDirectory()
				.toString() + "/Android/temp/");
		folder.mkdirs();

		mImageCaptureUri = Uri.fromFile(new File(
				Environment.getExternalStorageDirectory(),
				"Android/temp/temp.jpg"));
		intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);

		try {
			intent.putExtra("return-data", true);
			startActivityForResult(intent, PICK_FROM_CAMERA);
		} catch (ActivityNotFoundException e) {

			e.printStackTrace();
		}
	}


	/**
	 * Back always opens the exit dialog, created on first use and reused after that. super is not
	 * called for back, so back alone never finishes this screen; other keys get default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (null == dialogExit) {
				dialogExit = new DialogRA_ExitApp(MainActivity.this);
			}
			dialogExit.show();
			handled = true;
			break;

		default:
			handled = super.onKeyDown(keyCode, event);
			break;
		}
		return handled;
	}

	public void onRecomandClick(View view) {
		Intent myIntent = new Intent(MainActivity.this, MaketActivity.class);
		startActivity(myIntent);
	}

	public void onGridClick(View view) {
		view.startAnimation(AnimationUtils.loadAnimation(getBaseContext(),
				com.ra.muiltipicklib.R.anim.scale_press));

		Intent myIntent = new Intent(MainActivity.this, GridFramesActivity.class);
		startActivity(myIntent);

	}

	/**
	 * Hands the editor launch to EditorManager with no image.
	 */
	public void onEditorClick(View view) {
		EditorManager.freeEditor(MainActivity.this, view, null);
	}

	public void onGalleryClick(View view) {
		view.startAnimation(AnimationUtils.loadAnimation(getBaseContext(),
				com.ra.muiltipicklib.R.anim.scale_press));
		Intent myIntent = new Intent(MainActivity.this, Saved_Activity.class);
		startActivity(myIntent);

	}

	public void showMenu(View view) {
		MainActivityManager.showMenu(this, view,
				new DialogRA_Setting.ReadyListener() {

					@Override
					public void onOk() {
					}

					@Override
					public void onChangeLanguage() {
						// Reloads the three labels and the gallery count in the new language. A
						// missing view throws NullPointerException, which is ignored and skips the
						// remaining updates.
						try {
							((TextView) findViewById(R.id.tvwBlur))
									.setText(R.string.Blur);
							((TextView) findViewById(R.id.tvwMagic))
									.setText(R.string.StartNow);
							((TextView) findViewById(R.id.tvwCollage))
									.setText(R.string.Grid);
							haveGrand_Gallery();
						} catch (NullPointerException nu) {

						}

					}
				});
	}

	/**
	 * Only RESULT_OK is handled; any other result, canceled included, does nothing. Each case
	 * turns the request code back into its target screen.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_CANCELED)
			return;
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case PICK_FROM_CAMERA:

				Intent myIntent = new Intent(MainActivity.this,
						ItemActivity.class);
				myIntent.setAction(Intent.ACTION_SEND);
				myIntent.setData(mImageCaptureUri);
				startActivity(myIntent);

				break;
			case PICK_FROM_FILE:
				// Keeps the previous mImageCaptureUri when no data comes back.
				if (data != null)
					mImageCaptureUri = data.getData();

				Intent myIntent1 = new Intent(MainActivity.this,
						ItemActivity.class);
				myIntent1.setAction(Intent.ACTION_SEND);
				myIntent1.setData(mImageCaptureUri);
				startActivity(myIntent1);
				break;
			// pick from multi picker
			case 170:
				// The in-app picker returns file paths in all_path and the first one becomes a
				// file Uri. ItemActivity is started even if the array is empty, with the old Uri.
				if (data != null) {
					String[] all_path = data.getStringArrayExtra("all_path");
					if (all_path.length > 0) {
						mImageCaptureUri = Uri.parse("file://" + all_path[0]);
					}
					Intent myIntent3 = new Intent(MainActivity.this,
							ItemActivity.class);
					myIntent3.setAction(Intent.ACTION_SEND);
					myIntent3.setData(mImageCaptureUri);
					startActivity(myIntent3);
				}
				break;
			// Blur receives the whole path array as LISTPHOTO.
			case (170 + 1)://blur
				if (data != null) {
					Intent intent = new Intent(MainActivity.this,
							BlurryActivity.class);
					intent.putExtra("LISTPHOTO",
							data.getStringArrayExtra("all_path"));
					startActivity(intent);
				}
				break;
			// System picker result: the content Uri is resolved to a file path through FileManager
			// and rewrapped as a file Uri before ItemActivity opens.
			case 180:
				if (data != null) {
					mImageCaptureUri = data.getData();
				}
				String single_path = FileManager.getPathFromURI(this,
						mImageCaptureUri);
				mImageCaptureUri = Uri.parse("file://" + single_path);
				if (mImageCaptureUri != null) {
					Intent myIntent4 = new Intent(MainActivity.this,
							ItemActivity.class);
					myIntent4.setAction(Intent.ACTION_SEND);
					myIntent4.setData(mImageCaptureUri);
					startActivity(myIntent4);
				}
				break;

			// The single resolved path is sent twice in LISTPHOTO, so BlurryActivity gets the same
			// image for both entries.
			case 180 + 1://blur
				if (data != null) {
					mImageCaptureUri = data.getData();
				}
				if (mImageCaptureUri != null) {
					String single_path2 = FileManager.getPathFromURI(this,
							mImageCaptureUri);
					Intent intent = new Intent(MainActivity.this,
							BlurryActivity.class);
					intent.putExtra("LISTPHOTO", new String[] { single_path2,
							single_path2 });
					startActivity(intent);
				}
				break;
			// The crop result is read from the temp file named in pickFromFile, and only when
			// external storage is mounted; the returned data is not used.
			case 180 + 10:// crop pick
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					File file = new File(ComonCenter.SDCARD_TEMP_FILE
							+ ComonCenter.IMG_TEMP_FILE);
					Intent myIntent2 = new Intent(MainActivity.this,
							ItemActivity.class);
					myIntent2.setAction(Intent.ACTION_SEND);
					myIntent2.setData(Uri.fromFile(file));
					startActivity(myIntent2);
				}
				break;
			case 180 + 10+ 1://Blur
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					File file = new File(ComonCenter.SDCARD_TEMP_FILE
							+ ComonCenter.IMG_TEMP_FILE);
					Intent intent = new Intent(MainActivity.this,
							BlurryActivity.class);
					intent.putExtra("LISTPHOTO", new String[] { file.getPath(),
							file.getPath() });
					startActivity(intent);
				}
				break;
			// Opens the external HD photo editor with the file path under the extra name "patch";
			// without that app, a toast reports the error.
			case 305:
				if (data != null) {
					mImageCaptureUri = data.getData();
				}
				try {
					Intent editorIntent = new Intent(ComonCenter.ACTION_HDPhotoEditor);
					editorIntent.putExtra("patch",
							FileManager.getPathFromURI(this, mImageCaptureUri));
					startActivity(editorIntent);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(getBaseContext(),
							"ActivityNotFoundException", Toast.LENGTH_LONG)
							.show();
				}
				break;
			}

		}
	}

	/**
	 * Updates the saved-photo count when storage access is granted; otherwise it requests access
	 * with code 4, at most once.
	 */
	@SuppressLint("NewApi")
	public void onCheckPermission_Gallery() {
		if (Build.VERSION.SDK_INT >= 23) {
			if (this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
				haveGrand_Gallery();
			} else if (!askedGallery) {
				// asked once per screen, so a refusal does not bring the prompt back on resume
				askedGallery = true;
				ActivityCompat.requestPermissions(this,
						new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
						4);
			}
		} else {
			haveGrand_Gallery();
		}
	}

	/**
	 * Creates the save folder if missing and shows its entry count on the button; for example,
	 * three files give "3 " followed by the gallery label. A null listing shows "0 ".
	 */
	private void haveGrand_Gallery() {
		File file2 = new File(ComonCenter.getPathToSave(getBaseContext()));
		file2.mkdir();
		File[] files = file2.listFiles();
		Button tvwPhotoSaved = (Button) findViewById(R.id.tvwPhotoSaved);
		String gall = getString(R.string.gallerystr);
		if (null != files && files.length > 0) {
			tvwPhotoSaved.setText(files.length + " " + gall);
		} else {
			tvwPhotoSaved.setText("0 " + gall);
		}
	}
}
