/*
 * Tests the saved-photos gallery, Saved_Activity, opened the way MainActivity's tvwPhotoSaved
 * button opens it, with the save folder emptied before each test. The gallery lists images newest
 * first and leaves out other files. Tapping one starts Resuit_Activty with an ACTION_SEND file
 * URI. From there Share wraps a send intent in a chooser, and Home returns to MainActivity with
 * FLAG_ACTIVITY_CLEAR_TOP. With no saved files, the gallery shows its empty message.
 */
package com.ra.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.ra.TestUtil;
import com.ra.libcollage.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
	private File dir;

	@Before
	public void clearSaved() {
		// Other tests in the same run save into this folder, so it is emptied first to keep the
		// counts exact.
		dir = TestUtil.emptySaveFolder();
	}

	/** The gallery as MainActivity's gallery button starts it. */
	private Saved_Activity openGallery() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.tvwPhotoSaved).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Saved_Activity.class.getName(), intent.getComponent().getClassName());
		// The gallery is built from the intent the button actually started, after the component
		// check.
		return Robolectric.buildActivity(Saved_Activity.class, intent).setup().get();
	}

	@Test
	public void galleryNewestFirstOpensResultThatSharesAndGoesHome() throws Exception {
		int[] colors = { Color.RED, Color.GREEN, Color.BLUE };
		for (int i = 0; i < 3; i++) {
			// Modification times one minute apart make p2 the newest and p0 the oldest.
			TestUtil.image(dir, "p" + i + ".jpg", colors[i], 60, 40).setLastModified(1000000000000L + i * 60000L);
		}
		// A non-image file in the folder must not be listed, so the count stays 3.
		new File(dir, "notes.txt").createNewFile();
		Saved_Activity saved = openGallery();
		GridView grid = (GridView) saved.findViewById(R.id.grdSaved);
		assertEquals(3, grid.getAdapter().getCount());
		for (int i = 0; i < 3; i++) {
			// Position i holds p(2 − i): position 0 is p2, 1 is p1 and 2 is p0.
			assertEquals("p" + (2 - i) + ".jpg", ((File) grid.getAdapter().getItem(i)).getName());
		}
		assertEquals(View.GONE, saved.findViewById(R.id.tvwNoSaved).getVisibility());

		// Position 1 is p1, the green image, which the result screen is checked to show.
		grid.performItemClick(null, 1, 1);
		Intent result = shadowOf(saved).getNextStartedActivity();
		assertEquals(Resuit_Activty.class.getName(), result.getComponent().getClassName());
		assertEquals(Intent.ACTION_SEND, result.getAction());
		Uri uri = result.getData();
		assertEquals("file", uri.getScheme());
		assertEquals(new File(dir, "p1.jpg").getAbsolutePath(), uri.getPath());

		Resuit_Activty res = Robolectric.buildActivity(Resuit_Activty.class, result).setup().get();
		final ImageView img = (ImageView) res.findViewById(R.id.imgResuit);
		// The result screen loads the image after setup returns, so the test waits for a bitmap.
		TestUtil.idleUntil(() -> img.getDrawable() instanceof BitmapDrawable);
		assertTrue(TestUtil.near(Color.GREEN, ((BitmapDrawable) img.getDrawable()).getBitmap().getPixel(5, 5)));

		res.findViewById(R.id.btnShare).performClick();
		Intent chooser = shadowOf(res).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the real share intent in EXTRA_INTENT, and its stream is the same
		// file URI.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("image/*", share.getType());
		assertEquals(uri, share.getParcelableExtra(Intent.EXTRA_STREAM));

		res.findViewById(R.id.btnHome).performClick();
		Intent home = shadowOf(res).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		// CLEAR_TOP is set so MainActivity is reused instead of another instance being stacked
		// above it.
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void emptyGallerySaysSo() {
		Saved_Activity saved = openGallery();
		assertEquals(0, ((GridView) saved.findViewById(R.id.grdSaved)).getAdapter().getCount());
		// With no saved images, the grid is empty and tvwNoSaved is shown.
		assertEquals(View.VISIBLE, saved.findViewById(R.id.tvwNoSaved).getVisibility());
	}
}
