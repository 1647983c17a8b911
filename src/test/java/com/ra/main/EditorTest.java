/*
 * Tests ItemActivity, the photo editor, which opens from an ACTION_SEND intent carrying a file
 * URI. The static helpers open a photo, find a menu entry by its text, add a sticker through
 * DialogRA_Edit, apply the first frame and save. save() returns the file that Resuit_Activty is
 * started with. The tests cover a photo with a frame and two stickers saved at panel size,
 * portrait and landscape photos reached through MainActivity's pick flow, an entry that asks once
 * and then stays open, and a missing photo that finishes the activity with a toast. CaptionsTest
 * reuses openPhoto.
 */
package com.ra.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ra.TestUtil;
import com.ra.data.ComonCenter;
import com.ra.dialog.DialogRA_Edit;
import com.ra.dialog.DialogRA_Setup;
import com.ra.funtion.Pref;
import com.ra.libcollage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
	/**
	 * The single colour of the test photo, checked again inside the frame of the saved image.
	 */
	static final int PHOTO = Color.rgb(40, 120, 200);

	/**
	 * setup() runs the lifecycle to resume, so the photo is loaded, or the activity is finishing,
	 * by the time this returns.
	 */
	static ItemActivity open(Uri uri) {
		Intent intent = new Intent(Intent.ACTION_SEND).setData(uri);
		return Robolectric.buildActivity(ItemActivity.class, intent).setup().get();
	}

	/**
	 * Writes a 400 by 300 JPEG to DCIM on external storage, replacing the one from any earlier
	 * call.
	 */
	static ItemActivity openPhoto() throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
		return open(Uri.fromFile(TestUtil.image(dir, "p.jpg", PHOTO, 400, 300)));
	}

	/**
	 * Only direct children of llMenu are searched, for a Button whose text equals name exactly;
	 * when none matches, the AssertionError carries the name.
	 */
	static Button entry(ItemActivity a, String name) {
		LinearLayout menu = (LinearLayout) a.findViewById(R.id.llMenu);
		for (int i = 0; i < menu.getChildCount(); i++) {
			View v = menu.getChildAt(i);
			if (v instanceof Button && name.equals(((Button) v).getText().toString())) {
				return (Button) v;
			}
		}
		throw new AssertionError(name);
	}

	/** Opens a menu entry, taps its first thumb and waits for the edit dialog's image. */
	static DialogRA_Edit sticker(ItemActivity a, String name) {
		entry(a, name).performClick();
		((LinearLayout) a.findViewById(R.id.llChild)).getChildAt(0).performClick();
		// The cast fails if the dialog shown last is not an edit dialog.
		final DialogRA_Edit d = (DialogRA_Edit) ShadowDialog.getLatestDialog();
		TestUtil.idleUntil(() -> ((ImageView) d.findViewById(R.id.img)).getDrawable() instanceof BitmapDrawable);
		return d;
	}

	/**
	 * Samples the middle of the drawable's bitmap, for example (200, 150) for a 400 by 300 bitmap.
	 */
	static int centre(ImageView img) {
		Bitmap b = ((BitmapDrawable) img.getDrawable()).getBitmap();
		return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
	}

	/** Opens the frames menu and picks its first frame. */
	static void firstFrame(ItemActivity a) {
		final ImageView frame = (ImageView) a.findViewById(R.id.imgFrame);
		a.findViewById(R.id.btnFrames).performClick();
		// btnFrames opens the sliding menu, and choosing an item closes it again.
		assertTrue(a.getSlidingMenu().isMenuShowing());
		final GridView grid = (GridView) a.findViewById(R.id.lvItem);
		TestUtil.idleUntil(() -> grid.getAdapter() != null);
		// Item 0 is clicked with a null view; the click goes through the grid's item-click
		// listener.
		grid.performItemClick(null, 0, 0);
		TestUtil.idleUntil(() -> frame.getDrawable() instanceof BitmapDrawable);
		// past Picasso's fade-in
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
	}

	/** Saves and returns the file that the result screen is started with. */
	static File save(final ItemActivity a) {
		a.findViewById(R.id.btnSave).performClick();
		// Unlike BlurryTest, no toast is watched here, so a failed save only surfaces after
		// idleUntil's fifteen seconds.
		TestUtil.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent result = shadowOf(a).getNextStartedActivity();
		assertEquals(Resuit_Activty.class.getName(), result.getComponent().getClassName());
		// The result's file URI path is the saved file.
		return new File(result.getData().getPath());
	}

	@Test
	public void photoGetsFrameAndStickersAndIsSaved() throws Exception {
		TestUtil.mediaStore();
		TestUtil.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
		final ItemActivity a = openPhoto();
		// The photo must already be decoded into imgPhoto once setup returns.
		assertTrue(((ImageView) a.findViewById(R.id.imgPhoto)).getDrawable() instanceof BitmapDrawable);

		firstFrame(a);
		assertFalse(a.getSlidingMenu().isMenuShowing());

		DialogRA_Edit d = sticker(a, "Hat");
		// The sticker's centre colour before tinting, the base for the tint check below.
		int plain = centre((ImageView) d.findViewById(R.id.img));
		d.findViewById(R.id.btnC2).performClick();
		d.findViewById(R.id.btnOk).performClick();
		d = sticker(a, "Chat");
		((SeekBar) d.findViewById(R.id.sbAlPha)).setProgress(128);
		d.findViewById(R.id.btnOk).performClick();

		// The stickers are added in order after the panel's first two children, at indexes 2 and
		// 3.
		ImageView tinted = (ImageView) a.panel.getChildAt(2);
		ImageView half = (ImageView) a.panel.getChildAt(3);
		assertEquals(4, a.panel.getChildCount());
		assertEquals(a.widthSticker, tinted.getLayoutParams().width);
		// btnC2 scales each channel of the plain colour: red by 0x4a/255 and green and blue by
		// 0x2b/255, so a red of 255 becomes 74.
		assertTrue(TestUtil.near(Color.rgb(Color.red(plain) * 0x4a / 255, Color.green(plain) * 0x2b / 255,
				Color.blue(plain) * 0x2b / 255), centre(tinted)));
		// The tinted sticker keeps full opacity; only the second one was given 128.
		assertEquals(255, tinted.getImageAlpha());
		assertEquals(128, half.getImageAlpha());

		File saved = save(a);
		// getParent has no trailing slash, so one is added to compare with the save path.
		assertEquals(ComonCenter.getPathToSave(a), saved.getParent() + "/");
		Bitmap b = BitmapFactory.decodeFile(saved.getPath());
		assertEquals(a.panel.getWidth(), b.getWidth());
		assertEquals(a.panel.getHeight(), b.getHeight());
		// The first frame's top-left pixel gives the frame colour; the saved image shows it at x
		// 2, while one fifth across shows the photo.
		int ring = BitmapFactory.decodeStream(a.getAssets().open("Frames/love (1).png")).getPixel(0, 0);
		assertTrue(TestUtil.near(ring, b.getPixel(2, b.getHeight() / 2)));
		assertTrue(TestUtil.near(PHOTO, b.getPixel(b.getWidth() / 5, b.getHeight() / 2)));
	}

	/**
	 * Each test photo has a purple top half and a green bottom half, to check that nothing is
	 * cropped.
	 */
	static final int TOP = Color.rgb(128, 0, 128), BOTTOM = Color.rgb(0, 255, 0);

	@Test
	public void portraitAndLandscapePhotosShowAndSaveWhole() throws Exception {
		TestUtil.mediaStore();
		TestUtil.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
		MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowActivity sm = shadowOf(m);
		// 180 is stored under this key before tvwMagic is tapped; the test then takes the next
		// activity started for result as the picker.
		new Pref(m).set("KEY_METHOD_SELECTPHOTO", 180);
		File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
		dir.mkdirs();
		// One portrait size, 300 by 420, and one landscape size, 480 by 360.
		for (int[] size : new int[][] { { 300, 420 }, { 480, 360 } }) {
			Bitmap photo = Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(photo);
			c.drawColor(BOTTOM);
			// Clipping to the top half makes the second fill cover only that half; PNG is
			// lossless, so the halves stay exact.
			c.clipRect(0, 0, size[0], size[1] / 2);
			c.drawColor(TOP);
			File f = new File(dir, size[0] + ".png");
			FileOutputStream out = new FileOutputStream(f);
			photo.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();

			m.onStartClick(m.findViewById(R.id.tvwMagic));
			ShadowActivity.IntentForResult r = sm.getNextStartedActivityForResult();
			sm.receiveResult(r.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
			// MainActivity starts the editor on receiving the picked URI; clearing the queue keeps
			// the next loop's lookups off this pass's intents.
			ItemActivity a = Robolectric.buildActivity(ItemActivity.class, sm.getNextStartedActivity()).setup().get();
			sm.clearNextStartedActivities();
			View shown = a.findViewById(R.id.imgPhoto);
			View area = (View) a.panel.getParent();
			// The panel must fit inside its parent, and the photo view must be the same size as
			// the panel.
			assertTrue(a.panel.getWidth() <= area.getWidth() && a.panel.getHeight() <= area.getHeight());
			assertEquals(a.panel.getWidth(), shown.getWidth());
			assertEquals(a.panel.getHeight(), shown.getHeight());
			// Checks the photo keeps its aspect: |300h − 420w| ≤ 420 means w is within 1 of
			// 300h/420, so h = 840 needs w = 600 ± 1.
			assertEquals(size[0] * shown.getHeight(), size[1] * shown.getWidth(), size[1]);
			firstFrame(a);
			View frame = a.findViewById(R.id.imgFrame);
			assertEquals(shown.getWidth(), frame.getWidth());
			assertEquals(shown.getHeight(), frame.getHeight());
			// a style strip opened afterwards lowers the photo's area; the frame and panel follow it
			entry(a, "Hat").performClick();
			shadowOf(Looper.getMainLooper()).idle();
			// Width may differ by 1 after the strip shrinks the area, perhaps from rounding;
			// height must match exactly.
			assertEquals(shown.getWidth(), frame.getWidth(), 1);
			assertEquals(shown.getWidth(), a.panel.getWidth(), 1);
			assertEquals(shown.getHeight(), a.panel.getHeight());

			// The saved image matches the shown photo; the frame colour must appear at both sides,
			// and the purple and green halves at one fifth and four fifths down, so nothing is cut
			// off.
			Bitmap b = BitmapFactory.decodeFile(save(a).getPath());
			assertEquals(shown.getWidth(), b.getWidth(), 1);
			assertEquals(shown.getHeight(), b.getHeight());
			int ring = BitmapFactory.decodeStream(a.getAssets().open("Frames/love (1).png")).getPixel(0, 0);
			assertTrue(TestUtil.near(ring, b.getPixel(2, b.getHeight() / 2)));
			assertTrue(TestUtil.near(ring, b.getPixel(b.getWidth() - 3, b.getHeight() / 2)));
			assertTrue(TestUtil.near(TOP, b.getPixel(b.getWidth() / 2, b.getHeight() / 5)));
			assertTrue(TestUtil.near(BOTTOM, b.getPixel(b.getWidth() / 2, b.getHeight() * 4 / 5)));
		}
	}

	@Test
	public void lockedEntryAsksFirstThenStaysOpen() throws Exception {
		ItemActivity a = openPhoto();
		final LinearLayout child = (LinearLayout) a.findViewById(R.id.llChild);
		entry(a, "Trace").performClick();
		// A locked entry shows DialogRA_Setup with the usepackage message for "Trace" and loads no
		// thumbs until OK.
		DialogRA_Setup setup = (DialogRA_Setup) ShadowDialog.getLatestDialog();
		assertEquals(a.getString(R.string.usepackage, "Trace"),
				((TextView) setup.findViewById(R.id.tvwMess)).getText().toString());
		assertEquals(0, child.getChildCount());
		setup.findViewById(R.id.btnOk).performClick();
		// After OK, three Trace thumbs load.
		TestUtil.idleUntil(() -> child.getChildCount() == 3);

		// A new activity instance must open Trace at once: the latest dialog is still the first
		// one, so none was shown again.
		a = openPhoto();
		entry(a, "Trace").performClick();
		assertEquals(setup, ShadowDialog.getLatestDialog());
		assertEquals(3, ((LinearLayout) a.findViewById(R.id.llChild)).getChildCount());
	}

	@Test
	public void missingPhotoClosesWithToast() {
		// none.jpg is never created, so the editor must finish and show the nophoto toast.
		ItemActivity a = open(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "none.jpg")));
		assertTrue(a.isFinishing());
		assertEquals(a.getString(R.string.nophoto), ShadowToast.getTextOfLatestToast());
	}
}
