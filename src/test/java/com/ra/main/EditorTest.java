package com.ra.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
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
import com.ra.libcollage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
	static final int PHOTO = Color.rgb(40, 120, 200);

	static ItemActivity open(Uri uri) {
		Intent intent = new Intent(Intent.ACTION_SEND).setData(uri);
		return Robolectric.buildActivity(ItemActivity.class, intent).setup().get();
	}

	static ItemActivity openPhoto() throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
		return open(Uri.fromFile(TestUtil.image(dir, "p.jpg", PHOTO, 400, 300)));
	}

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
		final DialogRA_Edit d = (DialogRA_Edit) ShadowDialog.getLatestDialog();
		TestUtil.idleUntil(() -> ((ImageView) d.findViewById(R.id.img)).getDrawable() instanceof BitmapDrawable);
		return d;
	}

	static int centre(ImageView img) {
		Bitmap b = ((BitmapDrawable) img.getDrawable()).getBitmap();
		return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
	}

	@Test
	public void photoGetsFrameAndStickersAndIsSaved() throws Exception {
		TestUtil.mediaStore();
		TestUtil.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
		final ItemActivity a = openPhoto();
		final ImageView frame = (ImageView) a.findViewById(R.id.imgFrame);
		assertTrue(((ImageView) a.findViewById(R.id.imgPhoto)).getDrawable() instanceof BitmapDrawable);

		a.findViewById(R.id.btnFrames).performClick();
		assertTrue(a.getSlidingMenu().isMenuShowing());
		final GridView grid = (GridView) a.findViewById(R.id.lvItem);
		TestUtil.idleUntil(() -> grid.getAdapter() != null);
		grid.performItemClick(null, 0, 0);
		TestUtil.idleUntil(() -> frame.getDrawable() instanceof BitmapDrawable);
		assertFalse(a.getSlidingMenu().isMenuShowing());

		DialogRA_Edit d = sticker(a, "Hat");
		int plain = centre((ImageView) d.findViewById(R.id.img));
		d.findViewById(R.id.btnC2).performClick();
		d.findViewById(R.id.btnOk).performClick();
		d = sticker(a, "Chat");
		((SeekBar) d.findViewById(R.id.sbAlPha)).setProgress(128);
		d.findViewById(R.id.btnOk).performClick();

		ImageView tinted = (ImageView) a.panel.getChildAt(2);
		ImageView half = (ImageView) a.panel.getChildAt(3);
		assertEquals(4, a.panel.getChildCount());
		assertEquals(a.widthSticker, tinted.getLayoutParams().width);
		assertTrue(TestUtil.near(Color.rgb(Color.red(plain) * 0x4a / 255, Color.green(plain) * 0x2b / 255,
				Color.blue(plain) * 0x2b / 255), centre(tinted)));
		assertEquals(255, tinted.getImageAlpha());
		assertEquals(128, half.getImageAlpha());

		a.findViewById(R.id.btnSave).performClick();
		TestUtil.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent result = shadowOf(a).getNextStartedActivity();
		assertEquals(Resuit_Activty.class.getName(), result.getComponent().getClassName());
		File saved = new File(result.getData().getPath());
		assertEquals(ComonCenter.getPathToSave(a), saved.getParent() + "/");
		Bitmap b = BitmapFactory.decodeFile(saved.getPath());
		assertEquals(a.panel.getWidth(), b.getWidth());
		assertEquals(a.panel.getHeight(), b.getHeight());
		int ring = BitmapFactory.decodeStream(a.getAssets().open("Frames/love (1).png")).getPixel(0, 0);
		assertTrue(TestUtil.near(ring, b.getPixel(2, b.getHeight() / 2)));
		assertTrue(TestUtil.near(PHOTO, b.getPixel(b.getWidth() / 5, b.getHeight() / 2)));
	}

	@Test
	public void lockedEntryAsksFirstThenStaysOpen() throws Exception {
		ItemActivity a = openPhoto();
		final LinearLayout child = (LinearLayout) a.findViewById(R.id.llChild);
		entry(a, "Trace").performClick();
		DialogRA_Setup setup = (DialogRA_Setup) ShadowDialog.getLatestDialog();
		assertEquals(a.getString(R.string.usepackage, "Trace"),
				((TextView) setup.findViewById(R.id.tvwMess)).getText().toString());
		assertEquals(0, child.getChildCount());
		setup.findViewById(R.id.btnOk).performClick();
		TestUtil.idleUntil(() -> child.getChildCount() == 3);

		a = openPhoto();
		entry(a, "Trace").performClick();
		assertEquals(setup, ShadowDialog.getLatestDialog());
		assertEquals(3, ((LinearLayout) a.findViewById(R.id.llChild)).getChildCount());
	}

	@Test
	public void missingPhotoClosesWithToast() {
		ItemActivity a = open(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "none.jpg")));
		assertTrue(a.isFinishing());
		assertEquals(a.getString(R.string.nophoto), ShadowToast.getTextOfLatestToast());
	}
}
