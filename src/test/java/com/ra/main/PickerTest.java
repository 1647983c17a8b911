/*
 * Tests MultiActivity, the multi-photo picker, on three images written to external storage, and
 * tests MainActivity's routing from each photo-selection method to ItemActivity or BlurryActivity.
 * seed fixes the images' ages, so the grid order (newest first) and the ids the media provider
 * gives out (oldest first) are known. picker builds the activity and waits for grid rows; next
 * presses OK and returns the "all_path" array from the result. route takes the main screen's
 * pending for-result request and answers it, either with given data or by running the real picker
 * and passing back its pick.
 */
package com.ra.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ra.TestUtil;
import com.ra.bean.RA_Item;
import com.ra.data.ComonCenter;
import com.ra.funtion.Pref;
import com.ra.muiltipicklib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PickerTest {
	/**
	 * Read permission for storage, which every test that shows photos grants first.
	 */
	static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;

	/** Trip/a (red, oldest), Trip/b (green), Home/c (blue, newest); returns their paths. */
	private String[] seed() throws Exception {
		// Folder and file names in pairs, read as f[2*i] and f[2*i+1].
		String[] f = { "DCIM/Trip", "a.jpg", "DCIM/Trip", "b.jpg", "Pictures/Home", "c.jpg" };
		int[] colour = { Color.RED, Color.GREEN, Color.BLUE };
		String[] paths = new String[3];
		for (int i = 0; i < 3; i++) {
			File dir = new File(Environment.getExternalStorageDirectory(), f[2 * i]);
			File img = TestUtil.image(dir, f[2 * i + 1], colour[i], 40, 30);
			// Modified at 1e9, 2e9 and 3e9 ms, so a is oldest and c newest. Ids are given oldest
			// first, so a=1, b=2 and c=3; the content URI with id 2 in the routing test therefore
			// means b.
			img.setLastModified((i + 1) * 1000000000L);
			paths[i] = img.getPath();
		}
		TestUtil.mediaStore();
		return paths;
	}

	/**
	 * Waits until the grid has child views, so row taps and marks can be read.
	 */
	private MultiActivity picker(Intent intent) {
		final MultiActivity p = Robolectric.buildActivity(MultiActivity.class, intent).setup().get();
		TestUtil.idleUntil(() -> p.gridGallery.getChildCount() > 0);
		return p;
	}

	/**
	 * Adds KEY_FIXMAX; the permission test builds its intent without it.
	 */
	private MultiActivity picker(int max) {
		return picker(new Intent(MultiActivity.ACTION_MULTIPLE_PICK).putExtra(MultiActivity.KEY_NUMBER_PHOTO, max)
				.putExtra(MultiActivity.KEY_FIXMAX, true));
	}

	/**
	 * Reads the adapter's items rather than child views, so every row counts.
	 */
	private String[] shown(GridView g) {
		String[] s = new String[g.getCount()];
		for (int i = 0; i < s.length; i++) {
			s[i] = ((RA_Item) g.getItemAtPosition(i)).getSdcardPath();
		}
		return s;
	}

	/**
	 * Passes the row view, its position and the same number as id, then runs what the click
	 * posted.
	 */
	private void tap(GridView g, int pos) {
		g.performItemClick(g.getChildAt(pos), pos, pos);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * A row counts as picked while its imgQueueMultiSelected overlay is visible.
	 */
	private boolean marked(GridView g, int pos) {
		return g.getChildAt(pos).findViewById(R.id.imgQueueMultiSelected).getVisibility() == View.VISIBLE;
	}

	/**
	 * Pressing OK must set RESULT_OK; the paths come back in the "all_path" extra.
	 */
	private String[] next(MultiActivity p) {
		p.findViewById(R.id.btnGalleryOk).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(p).getResultCode());
		return shadowOf(p).getResultIntent().getStringArrayExtra("all_path");
	}

	@Test
	public void randomDeleteAndTapReturnThePathsInOrderPicked() throws Exception {
		String[] f = seed();
		TestUtil.grant(READ);
		MultiActivity p = picker(2);
		GridView g = p.findViewById(R.id.gridGallery);
		// The grid lists newest first: c, b, a.
		assertArrayEquals(new String[] { f[2], f[1], f[0] }, shown(g));
		LinearLayout strip = p.findViewById(R.id.llPreview);
		// Random fills the limit of 2: two previews appear, and viewFlipper2 switches to child 1.
		p.findViewById(R.id.btnRandom).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, strip.getChildCount());
		assertEquals(1, ((ViewFlipper) p.findViewById(R.id.viewFlipper2)).getDisplayedChild());
		int left = -1, marks = 0;
		// Deleting a preview also unmarks its grid row, leaving exactly one mark.
		strip.getChildAt(0).findViewById(R.id.btnDelete).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, strip.getChildCount());
		for (int i = 0; i < 3; i++) {
			if (marked(g, i)) {
				left = i;
				marks++;
			}
		}
		assertEquals(1, marks);
		// Always an unmarked row, since only row left is marked.
		int other = left == 0 ? 1 : 0;
		tap(g, other);
		assertTrue(marked(g, other));
		// The result follows pick order, so the kept pick comes first and the new tap second,
		// whatever their grid positions.
		assertArrayEquals(new String[] { shown(g)[left], shown(g)[other] }, next(p));
		// the fade pair brings the new preview in from clear and takes the old one out to clear
		p.vfPreview.setAnim(ViewFliperManager.TYPE_TRANS_ALPHA);
		p.vfPreview.nextView(0);
		Animation in = p.vfPreview.getVfMainView().getInAnimation(), out = p.vfPreview.getVfMainView().getOutAnimation();
		assertEquals(0f, alpha(in, 0), 0);
		assertEquals(0f, alpha(out, out.getDuration()), 0);
	}

	/**
	 * With start time 0, at is the elapsed ms; getTransformation writes the alpha for that moment
	 * into t.
	 */
	private static float alpha(Animation a, long at) {
		Transformation t = new Transformation();
		a.setStartTime(0);
		a.getTransformation(at, t);
		return t.getAlpha();
	}

	@Test
	public void aPickPastTheLimitIsRefused() throws Exception {
		String[] f = seed();
		TestUtil.grant(READ);
		// The limit is 1, so a second pick must be refused.
		MultiActivity p = picker(1);
		GridView g = p.findViewById(R.id.gridGallery);
		// Row 0 is the newest photo, c.
		tap(g, 0);
		// Refused: the limit toast shows, row 1 stays unmarked, and the strip keeps one preview.
		tap(g, 1);
		assertEquals(p.getString(R.string.msg_amount_limit), ShadowToast.getTextOfLatestToast());
		assertFalse(marked(g, 1));
		assertEquals(1, ((LinearLayout) p.findViewById(R.id.llPreview)).getChildCount());
		assertArrayEquals(new String[] { f[2] }, next(p));
	}

	@Test
	public void theFolderPopupFiltersTheGrid() throws Exception {
		String[] f = seed();
		TestUtil.grant(READ);
		MultiActivity p = picker(3);
		Button folder = p.findViewById(R.id.category_btn);
		folder.performClick();
		final PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		final ListView list = (ListView) pop.getContentView();
		// Waits for all three folder rows and the Trip row's cover bitmap.
		TestUtil.idleUntil(() -> list.getChildCount() == 3
				&& ((ImageView) list.getChildAt(1).findViewById(R.id.imgFolder)).getDrawable() instanceof BitmapDrawable);
		String rows = "";
		for (int i = 0; i < 3; i++) {
			View row = list.getChildAt(i);
			rows += ((TextView) row.findViewById(R.id.tvwFolderName)).getText() + " "
					+ ((TextView) row.findViewById(R.id.tvwFolderCount)).getText() + ";";
		}
		// The All row has an empty count; then Trip with 2 photos and Home with 1.
		assertEquals("All ;Trip 2;Home 1;", rows);
		// the cover of Trip is its newest photo
		BitmapDrawable cover = (BitmapDrawable) ((ImageView) list.getChildAt(1).findViewById(R.id.imgFolder)).getDrawable();
		// Green is b, modified at 2e9 against red a at 1e9; (10,10) lies inside the 40×30 image.
		assertTrue(TestUtil.near(Color.GREEN, cover.getBitmap().getPixel(10, 10)));
		list.performItemClick(list.getChildAt(1), 1, 1);
		// Advances the looper clock 150 ms, so work posted with a delay up to that runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
		GridView g = p.findViewById(R.id.gridGallery);
		// The grid keeps only Trip's photos, newest first, and the button shows the folder name.
		assertArrayEquals(new String[] { f[1], f[0] }, shown(g));
		assertEquals("Trip", folder.getText().toString());
		assertFalse(pop.isShowing());
	}

	@Test
	public void withoutPermissionTheGridStaysEmpty() throws Exception {
		seed();
		Intent intent = new Intent(MultiActivity.ACTION_MULTIPLE_PICK).putExtra(MultiActivity.KEY_NUMBER_PHOTO, 3);
		// Built directly rather than with picker(), because the grid never gets rows here.
		MultiActivity p = Robolectric.buildActivity(MultiActivity.class, intent).setup().get();
		// The picker asks for read permission with request code 1.
		assertEquals(1, shadowOf(p).getLastRequestedPermission().requestCode);
		// After a denial, the grid stays empty and the no-media text shows.
		p.onRequestPermissionsResult(1, new String[] { READ }, new int[] { PackageManager.PERMISSION_DENIED });
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, ((GridView) p.findViewById(R.id.gridGallery)).getCount());
		assertEquals(View.VISIBLE, p.findViewById(R.id.tvwNoMedia).getVisibility());
	}

	/** Answers the main screen's last request (data null: through the real picker); returns what starts next. */
	private Intent route(MainActivity m, int code, Intent data) {
		ShadowActivity sm = shadowOf(m);
		// Pops the pending request; its code must be the one the method under test uses.
		ShadowActivity.IntentForResult r = sm.getNextStartedActivityForResult();
		assertEquals(code, r.requestCode);
		if (data == null) {
			// The picker gets the very intent main sent, so its extras apply.
			MultiActivity p = picker(r.intent);
			tap((GridView) p.findViewById(R.id.gridGallery), 0);
			// Picks row 0, the newest photo c, and wraps the picker's paths as its own result
			// would.
			data = new Intent().putExtra("all_path", next(p));
		}
		// Delivers the answer to main as the result of that request.
		sm.receiveResult(r.intent, Activity.RESULT_OK, data);
		return sm.getNextStartedActivity();
	}

	private void assertItem(Intent i, Uri data) {
		assertEquals(ItemActivity.class.getName(), i.getComponent().getClassName());
		assertEquals(data, i.getData());
	}

	/**
	 * The photo paths must arrive in the LISTPHOTO string array.
	 */
	private void assertBlur(Intent i, String... list) {
		assertEquals(BlurryActivity.class.getName(), i.getComponent().getClassName());
		assertArrayEquals(list, i.getStringArrayExtra("LISTPHOTO"));
	}

	@Test
	public void mainScreenRoutesStartTheEditorOrBlurWithThePhoto() throws Exception {
		String[] f = seed();
		TestUtil.grant(READ, Manifest.permission.CAMERA);
		// Storage is marked as mounted for the start and camera paths.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
		View v = new View(m);
		Pref pref = new Pref(m);
		Uri content = Uri.parse("content://media/external/images/media/2");

		pref.set("KEY_METHOD_SELECTPHOTO", 180);
		// WRITE is not granted yet, so Start first asks for it with code 1; the granted answer
		// then lets it go on to request 180.
		m.onStartClick(v);
		assertEquals(1, shadowOf(m).getLastRequestedPermission().requestCode);
		TestUtil.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		m.onRequestPermissionsResult(1, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
				new int[] { PackageManager.PERMISSION_GRANTED });
		// Id 2 resolves to b, so ItemActivity receives the file URI of f[1].
		assertItem(route(m, 180, new Intent().setData(content)), Uri.parse("file://" + f[1]));
		m.onBlurClick(v);
		// Blur with method 180 uses code 181 and lists f[1] twice.
		assertBlur(route(m, 181, new Intent().setData(content)), f[1], f[1]);
		// without a system chooser, blur goes through this app's picker and still reaches blur
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// With activity checks on, a start that no activity resolves fails, so blur uses this
		// app's picker with code 171 and gets c.
		m.onBlurClick(v);
		assertBlur(route(m, 171, null), f[2]);
		// Checks are turned off again, so the later starts need no resolvable activity.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

		// With this app's picker, Start uses 170 and blur 171; both get the newest photo, c.
		pref.set("KEY_METHOD_SELECTPHOTO", 170);
		m.onStartClick(v);
		assertItem(route(m, 170, null), Uri.parse("file://" + f[2]));
		m.onBlurClick(v);
		assertBlur(route(m, 171, null), f[2]);

		// With method 190, both routes answer with an empty intent and use this fixed temp file;
		// blur lists it twice.
		String temp = ComonCenter.SDCARD_TEMP_FILE + "temp.jpg";
		pref.set("KEY_METHOD_SELECTPHOTO", 190);
		m.onStartClick(v);
		assertItem(route(m, 190, new Intent()), Uri.fromFile(new File(temp)));
		m.onBlurClick(v);
		assertBlur(route(m, 191, new Intent()), temp, temp);

		// The camera route yields Android/temp/temp.jpg under external storage.
		m.pickFromCamera(v);
		assertItem(route(m, MainActivity.PICK_FROM_CAMERA, new Intent()),
				Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "Android/temp/temp.jpg")));
	}
}
