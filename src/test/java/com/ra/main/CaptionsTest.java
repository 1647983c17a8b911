/*
 * Drives two dialogs of ItemActivity on the photo that EditorTest.openPhoto opens. In the caption
 * dialog a test types text, picks a font, a size, a colour, a bubble background and a shadow,
 * checks the rendered caption's pixels on the panel, and checks that reopening brings back the
 * text and the size. Another test steps the bubble backgrounds past both ends. The last test picks
 * a photo through MultiActivity, sets a border colour and size, checks the added bitmap, and
 * checks that a second add starts from the same border. latest(), swatch() and count() do the
 * shared dialog lookup, palette taps and pixel counting.
 */
package com.ra.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ra.TestUtil;
import com.ra.adsert.BannerAds;
import com.ra.libcollage.R;
import com.ra.maket.AppCenter;
import com.ra.maket.CommonMaket;
import com.ra.maket.RA_AdsApps;
import com.ra.maket.RA_App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CaptionsTest {
	/**
	 * Idles the main looper first, so a dialog shown by posted work is already the latest one.
	 */
	static android.app.Dialog latest() {
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowDialog.getLatestDialog();
	}

	/** Taps the swatch at row, column of the colour picker that is showing. */
	static void swatch(int row, int column) {
		// Each child of llColor is one row, a LinearLayout of swatches; row and column are
		// zero-based child indexes.
		LinearLayout palette = (LinearLayout) latest().findViewById(R.id.llColor);
		((LinearLayout) palette.getChildAt(row)).getChildAt(column).performClick();
	}

	/**
	 * Scans every pixel and counts those within near()'s tolerance, under 24 on each of red, green
	 * and blue.
	 */
	static int count(Bitmap b, int color) {
		int n = 0;
		for (int x = 0; x < b.getWidth(); x++) {
			for (int y = 0; y < b.getHeight(); y++) {
				n += TestUtil.near(color, b.getPixel(x, y)) ? 1 : 0;
			}
		}
		return n;
	}

	@Test
	public void captionGoesOnPanelAndTextAndSizeComeBack() throws Exception {
		ItemActivity a = EditorTest.openPhoto();
		a.findViewById(R.id.btnText).performClick();
		android.app.Dialog d = latest();
		EditText edt = (EditText) d.findViewById(R.id.tvw);
		edt.setText("Hello");
		d.findViewById(R.id.btnF).performClick();
		// btnF opens another dialog, so the font list is looked up through latest(), and the test
		// waits until that list becomes visible.
		final ListView fonts = (ListView) latest().findViewById(R.id.lv);
		TestUtil.idleUntil(() -> fonts.getVisibility() == View.VISIBLE);
		// Exactly two fonts are offered; index 1 is the one the button later shows as DejaVuSerif.
		assertEquals(2, fonts.getAdapter().getCount());
		fonts.getAdapter().getView(1, null, fonts).performClick();
		d.findViewById(R.id.btnFSize).performClick();
		ListView sizes = (ListView) latest().findViewById(R.id.lv);
		// Size row 8 is the one the test later expects as 60: the text size equals 60 ×
		// scaledDensity, shown on the button as "FontSize: 60".
		sizes.getAdapter().getView(8, null, sizes).performClick();
		d.findViewById(R.id.btnColor).performClick();
		// The caption later needs more than 20 near-red pixels, the colour this swatch is expected
		// to give.
		swatch(1, 0);
		// A single Next from the starting background; the caption is later checked for the colour
		// at chat2p's centre.
		d.findViewById(R.id.btnNext).performClick();
		((CheckBox) d.findViewById(R.id.tbShadow)).setChecked(true);
		assertEquals("DejaVuSerif", ((Button) d.findViewById(R.id.btnF)).getText().toString());
		d.findViewById(R.id.btnOk).performClick();

		// The caption is added as the third child of the panel, index 2.
		assertEquals(3, a.panel.getChildCount());
		Bitmap caption = ((BitmapDrawable) ((ImageView) a.panel.getChildAt(2)).getDrawable()).getBitmap();
		Bitmap bubble = ((BitmapDrawable) a.getDrawable(R.drawable.chat2p)).getBitmap();
		// More than 100 pixels matching the bubble's centre colour show the bubble background was
		// drawn into the caption.
		assertTrue(count(caption, bubble.getPixel(bubble.getWidth() / 2, bubble.getHeight() / 2)) > 100);
		assertTrue(count(caption, Color.RED) > 20);
		assertTrue(count(caption, Color.BLACK) > 5);
		// getTextSize returns pixels; with scaledDensity 1.5, for example, 60 sp is 90 pixels, to
		// within 0.1.
		assertEquals(60 * a.getResources().getDisplayMetrics().scaledDensity, edt.getTextSize(), 0.1);

		// Reopening the dialog must show the last text and size again rather than defaults.
		a.findViewById(R.id.btnText).performClick();
		d = latest();
		assertEquals("Hello", ((EditText) d.findViewById(R.id.tvw)).getText().toString());
		assertEquals(a.getString(R.string.FontSize) + ": 60", ((Button) d.findViewById(R.id.btnFSize)).getText().toString());
	}

	@Test
	public void backAndNextStopAtTheEnds() throws Exception {
		ItemActivity a = EditorTest.openPhoto();
		a.findViewById(R.id.btnText).performClick();
		android.app.Dialog d = latest();
		EditText edt = (EditText) d.findViewById(R.id.tvw);
		// Back from the start leaves the "none" background; drawables are compared by constant
		// state because each getDrawable call returns a new object.
		d.findViewById(R.id.btnBack).performClick();
		assertEquals(a.getDrawable(R.drawable.none).getConstantState(), edt.getBackground().getConstantState());
		// 80 taps on Next are more than the bubbles need, so ending on chat78p shows Next stops at
		// the last bubble instead of wrapping.
		for (int i = 0; i < 80; i++) {
			d.findViewById(R.id.btnNext).performClick();
		}
		assertEquals(a.getDrawable(R.drawable.chat78p).getConstantState(), edt.getBackground().getConstantState());
	}

	@Test
	public void addedPhotoCarriesBorderAndItComesBack() throws Exception {
		RA_AdsApps app = new RA_AdsApps("Note Pad", "com.example.notes", "com.example.notes",
				"file:///android_asset/Sticker/Tag/1.png", 1, true, false, false);
		ItemActivity a = EditorTest.openPhoto();
		// The one-app list is assigned before the add-photo dialog opens, so the banner has this
		// app to show.
		CommonMaket.appCenter = new AppCenter(a, new ArrayList<RA_App>(), new ArrayList<RA_AdsApps>(Arrays.asList(app)), false, "dev");
		File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
		// "all_path" carries the picked paths as a String array, here a single green 120 by 80
		// JPEG.
		Intent picked = new Intent().putExtra("all_path", new String[] { TestUtil.image(dir, "q.jpg", Color.GREEN, 120, 80).getPath() });

		a.findViewById(R.id.btnAddPhoto).performClick();
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(MultiActivity.class.getName(), pick.getComponent().getClassName());
		// KEY_NUMBER_PHOTO 1 asks the picker for one photo.
		assertEquals(1, pick.getIntExtra(MultiActivity.KEY_NUMBER_PHOTO, 0));
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, picked);
		android.app.Dialog p = latest();
		final BannerAds banner = (BannerAds) p.findViewById(R.id.bannerView);
		// The dialog is used only after its banner has three children with a TextView at index 2.
		TestUtil.idleUntil(() -> banner.getChildCount() == 3 && banner.getChildAt(2) instanceof TextView);
		// textView1 opens the colour palette; swatch (2, 2) must give exact blue, as the border
		// check at (5, 5) shows.
		p.findViewById(R.id.textView1).performClick();
		swatch(2, 2);
		SeekBar size = (SeekBar) p.findViewById(R.id.seekBar1);
		size.setProgress(10);
		// setProgress only calls onProgressChanged, so the stop-tracking callback is called by
		// hand to apply the size.
		shadowOf(size).getOnSeekBarChangeListener().onStopTrackingTouch(size);
		p.findViewById(R.id.btnOk).performClick();

		Bitmap added = ((BitmapDrawable) ((ImageView) a.panel.getChildAt(2)).getDrawable()).getBitmap();
		// 140 is the 120-pixel photo plus 20, consistent with a border of the progress value, 10,
		// on each side.
		assertEquals(140, added.getWidth());
		assertEquals(Color.BLUE, added.getPixel(5, 5));
		// (70, 50) lies inside the border, on the photo, and JPEG output needs near() instead of
		// equality.
		assertTrue(TestUtil.near(Color.GREEN, added.getPixel(70, 50)));

		a.findViewById(R.id.btnAddPhoto).performClick();
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
		p = latest();
		// The second dialog starts at the border size chosen before, 10, and its preview already
		// has the blue border.
		assertEquals(10, ((SeekBar) p.findViewById(R.id.seekBar1)).getProgress());
		Bitmap preview = ((BitmapDrawable) ((ImageView) p.findViewById(R.id.img)).getDrawable()).getBitmap();
		assertEquals(Color.BLUE, preview.getPixel(5, 5));
	}
}
