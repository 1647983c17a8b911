/*
 * Drives MainActivity's main-screen buttons and its menu under Robolectric, and checks the
 * intents, dialogs and saved preferences that each one produces. setUp builds a set-up activity
 * with storage writing granted, then waits for the first ad slot. The helpers find a view by its
 * exact visible text, click it, and run the main looper so that the click's posted work is done
 * before the next assertion. Results are read back in two ways: from the shadow activity's queue
 * of started intents, and through a Pref on the same activity.
 */
package com.ra.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ra.TestUtil;
import com.ra.data.ComonCenter;
import com.ra.dialog.DialogRA_Review;
import com.ra.dialog.DialogRA_Setting;
import com.ra.funtion.Pref;
import com.ra.funtion.SettingManager;
import com.ra.libblur.R;
import com.ra.maket.AppCenter;
import com.ra.maket.CommonMaket;
import com.ra.maket.RA_AdsApps;
import com.ra.maket.RA_App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActionsTest {
	/**
	 * A fresh activity from setUp for each test.
	 */
	private MainActivity main;
	/**
	 * Reads the preferences the app writes, so a test can check what a choice saved and not only
	 * what the screen shows.
	 */
	private Pref pref;

	@Before
	public void setUp() {
		// Granted before the activity is built: MainActivityTest shows that with the permission
		// denied, setup itself requests it.
		TestUtil.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		pref = new Pref(main);
		// the app-list check ends by filling the ad slots; after that it leaves CommonMaket.appCenter be
		TestUtil.idleUntil(() -> main.findViewById(R.id.adsframes1).getVisibility() == View.VISIBLE);
	}

	/**
	 * performClick runs the listener at once, and idle() then runs whatever the listener posted to
	 * the main looper, such as a dialog or popup being shown.
	 */
	private static void tap(View v) {
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	/**
	 * findViewsWithText matches any label that contains the text, ignoring case, so the loop keeps
	 * only an exact match. For example, a search for "Rate" could also return a longer label
	 * holding that word. The first exact match in traversal order wins.
	 */
	private static View withText(View root, String text) {
		ArrayList<View> found = new ArrayList<View>();
		root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		for (View v : found) {
			if (text(v).equals(text)) {
				return v;
			}
		}
		// A missing label fails the test and names the text that was sought.
		throw new AssertionError("no view says " + text);
	}

	/**
	 * Searches the main window only. Rows of a dialog live in that dialog's own window; choose
	 * handles those.
	 */
	private void tapMain(String text) {
		tap(withText(main.getWindow().getDecorView(), text));
	}

	/**
	 * Pops one intent from the queue, so each call consumes it. Gives null when nothing was
	 * started, which the rate test relies on.
	 */
	private static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	private LinearLayout openMenu() {
		tapMain("Menu");
		// The menu is the application's most recent popup. It must be showing, or the tap did not
		// open it.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		// The children of llActions are the menu rows in display order; the tests index them 0, 1
		// and 2.
		return (LinearLayout) popup.getContentView().findViewById(R.id.llActions);
	}

	/** Opens a list of the settings dialog and picks the row that says text. */
	private static void choose(Dialog setting, int row, String text) {
		tap(setting.findViewById(row));
		// The list opened by the first tap is the newest dialog, so the row is searched in its
		// window rather than in the settings dialog.
		tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
	}

	/**
	 * Non-zero only while the FLAG_FULLSCREEN bit is set on the activity's window.
	 */
	private boolean fullScreen() {
		return (main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
	}

	@Test
	public void menuListsItemsInOrderAndAClickActsAndCloses() {
		LinearLayout items = openMenu();
		String titles = "";
		for (int i = 0; i < items.getChildCount(); i++) {
			// Joining titles with ';' checks order and count together: exactly three rows, Setting
			// first.
			titles += text(items.getChildAt(i).findViewById(R.id.tv_title)) + ";";
		}
		assertEquals("Setting;Review;More apps;", titles);
		// Row 1 (Review) must close the popup and open the store page of the app's own package.
		tap(items.getChildAt(1));
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
		assertEquals("market://details?id=" + main.getPackageName(), next(main).getDataString());
		// The menu is reopened because the previous tap closed it; row 2 (More apps) starts
		// MaketActivity.
		tap(openMenu().getChildAt(2));
		assertEquals(MaketActivity.class.getName(), next(main).getComponent().getClassName());
	}

	@Test
	public void settingSavesEachChoiceAtOnce() {
		tap(openMenu().getChildAt(0));
		Dialog setting = ShadowDialog.getLatestDialog();
		assertTrue(setting instanceof DialogRA_Setting);

		tap(setting.findViewById(R.id.cbFullScreen));
		// Each default is the opposite of the expected value, so an unwritten key fails. The first
		// tap must store false and clear the flag; the second must store true and set it again.
		assertFalse(pref.getBoolean(SettingManager.KEY_FULLSCREEN, true) || fullScreen());
		tap(setting.findViewById(R.id.cbFullScreen));
		assertTrue(pref.getBoolean(SettingManager.KEY_FULLSCREEN, false) && fullScreen());

		choose(setting, R.id.llMethod, "The gallery, then crop");
		tapMain("Start now");
		// The method choice takes effect while the dialog is still open. After "The gallery, then
		// crop", Start now asks with request code 190; after "This app's picker", it asks with
		// 170.
		assertEquals(190, shadowOf(main).getNextStartedActivityForResult().requestCode);
		choose(setting, R.id.llMethod, "This app's picker");
		tapMain("Start now");
		assertEquals(170, shadowOf(main).getNextStartedActivityForResult().requestCode);

		// Choosing Vietnamese stores "vi" and relabels the main screen without a restart.
		choose(setting, R.id.llLanguage, "Tiếng Việt");
		assertEquals("vi", pref.getString(ComonCenter.KEY_LANGUAGE, ""));
		assertEquals("Làm mờ", text(main.findViewById(R.id.tvwBlur)));
		// Only the suffix is compared, because the label starts with the saved-photo count.
		assertTrue(text(main.findViewById(R.id.tvwPhotoSaved)).endsWith(" Thư viện"));
		choose(setting, R.id.llLanguage, "English");
		assertEquals("Grid", text(main.findViewById(R.id.tvwCollage)));

		tap(setting.findViewById(R.id.llFolder));
		Dialog folder = ShadowDialog.getLatestDialog();
		EditText name = (EditText) folder.findViewById(R.id.editText1);
		// The folder dialog opens filled with the default folder name.
		assertEquals(ComonCenter.FOLDER_DEFAULT, text(name));
		// A name of only a space is refused: the dialog stays open and its error text is shown.
		name.setText(" ");
		tap(folder.findViewById(R.id.dialog_positive));
		assertTrue(folder.isShowing() && folder.findViewById(R.id.tvwError).getVisibility() == View.VISIBLE);
		name.setText("Trips");
		tap(folder.findViewById(R.id.dialog_positive));
		// The default null makes the assertion fail if the key was never written.
		assertEquals("Trips", pref.getString(ComonCenter.KEY_FOLDERNAME, null));

		// The positive button closes the settings dialog; every choice above was already saved
		// before this point.
		tap(setting.findViewById(R.id.dialog_positive));
		assertFalse(setting.isShowing());
	}

	@Test
	public void moreAppsListsTheAppsOrSaysThereAreNone() throws Exception {
		// An 8×8 red image whose file path becomes the app's icon.
		File icon = TestUtil.image(main.getCacheDir(), "icon.png", Color.RED, 8, 8);
		// The test puts its own one-app list in the static field; setUp's wait keeps the app's own
		// list check from replacing it.
		CommonMaket.appCenter = new AppCenter(main, new ArrayList<RA_App>(), new ArrayList<RA_AdsApps>(Arrays.asList(
				new RA_AdsApps("Notes", "com.example.notes", "com.example.notes.id", "file://" + icon, 1, true, false, false))),
				false, "");
		tapMain("More apps");
		// MaketActivity is built from the very intent main started, so it gets the same extras.
		Activity maket = Robolectric.buildActivity(MaketActivity.class, next(main)).setup().get();
		ListView list = (ListView) maket.findViewById(R.id.lvApps);
		// ListView rows do not exist until layout; populateItems creates them so child 0 can be
		// read.
		shadowOf(list).populateItems();
		assertEquals("Notes", text(list.getChildAt(0).findViewById(R.id.tvwName)));
		final ImageView img = (ImageView) list.getChildAt(0).findViewById(R.id.imgIcon);
		// The icon loads later, so the test waits until the row holds a bitmap whose first pixel
		// is close to red.
		TestUtil.idleUntil(() -> img.getDrawable() instanceof BitmapDrawable
				&& TestUtil.near(Color.RED, ((BitmapDrawable) img.getDrawable()).getBitmap().getPixel(0, 0)));
		shadowOf(list).performItemClick(0);
		// A click opens the store page of the third constructor argument (com.example.notes.id),
		// not of the package name.
		assertEquals("market://details?id=com.example.notes.id", next(maket).getDataString());

		CommonMaket.appCenter = null;
		tapMain("More apps");
		maket = Robolectric.buildActivity(MaketActivity.class, next(main)).setup().get();
		// With no list at all, MaketActivity shows its empty message.
		assertEquals(View.VISIBLE, maket.findViewById(R.id.tvwEmpty).getVisibility());
	}

	@Test
	public void rateAsksThenOpensTheStorePageOrWaits() {
		tapMain("Rate");
		Dialog review = ShadowDialog.getLatestDialog();
		assertTrue(review instanceof DialogRA_Review);
		// No closes the dialog, starts nothing and leaves KEY_RATE unset.
		tap(review.findViewById(R.id.dialog_negative));
		assertFalse(review.isShowing());
		assertNull(next(main));
		assertFalse(pref.getBoolean(ComonCenter.KEY_RATE, false));
		tapMain("Rate");
		// OK opens the store page of the app's own package and records KEY_RATE as true.
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive));
		assertEquals("market://details?id=" + main.getPackageName(), next(main).getDataString());
		assertTrue(pref.getBoolean(ComonCenter.KEY_RATE, false));
	}

	@Test
	public void editorOpensItsStorePageOrPicksAPhotoForIt() throws Exception {
		String editor = ComonCenter.getHDPhotoEditorPackage();
		tapMain("Editor");
		// While the editor package is not installed, Editor sends the user to its store page.
		assertEquals("market://details?id=" + editor, next(main).getDataString());

		// A bare PackageInfo in the shadow package manager is enough for the app to treat the
		// editor as installed.
		PackageInfo info = new PackageInfo();
		info.packageName = editor;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
		tapMain("Editor");
		ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
		// Once the editor is installed, Editor asks for a photo with ACTION_PICK and request code
		// 305.
		assertEquals(305, pick.requestCode);
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

		// Only the path of this file is compared, in the "patch" extra of the ACTION_HDPhotoEditor
		// intent that a RESULT_OK answer starts.
		File photo = new File(main.getCacheDir(), "p.jpg");
		shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		Intent hd = next(main);
		assertEquals(ComonCenter.ACTION_HDPhotoEditor, hd.getAction());
		assertEquals(photo.getPath(), hd.getStringExtra("patch"));
	}
}
