/*
 * Drives BlurryActivity, which takes photo paths in the LISTPHOTO extra, reads each photo and, on
 * save, starts Resuit_Activty with the saved file's URI. The first test serves both photos through
 * the content resolver and counts the streams opened and closed. It then checks sample pixels of
 * the saved square image: the first photo's red and green halves with a mixed border between them,
 * and the blue second photo at the centre. The other tests cover a path that cannot be read and
 * the static blur on a small bitmap.
 */
package com.ra.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;

import com.ra.TestUtil;
import com.ra.data.ComonCenter;
import com.ra.libcollage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class BlurryTest {

	private static final int RED = Color.RED, GREEN = Color.GREEN, BLUE = Color.BLUE;

	/**
	 * setup() runs the lifecycle to resume, and the idle that follows runs the work it posted, so
	 * callers can assert straight after this returns.
	 */
	private BlurryActivity start(String... paths) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BlurryActivity.class);
		intent.putExtra("LISTPHOTO", paths);
		BlurryActivity a = Robolectric.buildActivity(BlurryActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	/** Serves f through the content resolver, counting in streams the reads opened and closed. */
	private static void count(final File f, final int[] streams) {
		// Each open adds one to streams[0] and each close adds one to streams[1], so equal counts
		// show that every stream opened was closed.
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(Uri.fromFile(f), () -> {
			streams[0]++;
			try {
				return new FileInputStream(f) {
					@Override
					public void close() throws IOException {
						streams[1]++;
						super.close();
					}
				};
			} catch (FileNotFoundException e) {
				// The supplier lambda cannot throw the checked exception, so a missing file fails
				// the test here instead.
				throw new AssertionError(e);
			}
		});
	}

	@Test
	public void savesBlurredFirstAroundSharpLast() throws Exception {
		TestUtil.mediaStore();
		TestUtil.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		File dir = RuntimeEnvironment.getApplication().getCacheDir();
		// First photo: left half red, right half green, so the blur shows where they meet.
		Bitmap b = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		c.drawColor(RED);
		Paint p = new Paint();
		p.setColor(GREEN);
		// The red fill covers everything, then the green rectangle from x 30 to 60 covers the
		// right half of the 60-pixel width.
		c.drawRect(30, 0, 60, 60, p);
		File first = new File(dir, "first.jpg");
		FileOutputStream out = new FileOutputStream(first);
		b.compress(Bitmap.CompressFormat.JPEG, 95, out);
		out.close();
		// The second photo is 60 by 40, so unlike the first it is not square.
		File second = TestUtil.image(dir, "second.jpg", BLUE, 60, 40);

		int[] streams = { 0, 0 };
		// Both files are registered before start(), because the activity reads them during setup.
		count(first, streams);
		count(second, streams);
		// The picker's route (171) passes its paths as they are.
		final BlurryActivity a = start(first.getPath(), second.getPath());
		// each photo is read twice, size then pixels, and every stream is closed
		assertEquals(4, streams[0]);
		assertEquals(streams[0], streams[1]);
		a.findViewById(R.id.btnSave).performClick();
		// The wait ends on either a started activity or a toast, so a failed save shows up through
		// its toast text rather than as a timeout.
		TestUtil.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast() != null);

		Intent result = shadowOf(a).getNextStartedActivity();
		// The toast text is the failure message, which explains why no result was started.
		assertNotNull(ShadowToast.getTextOfLatestToast(), result);
		assertEquals(Resuit_Activty.class.getName(), result.getComponent().getClassName());
		String saved = result.getData().getPath();
		assertTrue(saved, saved.startsWith(ComonCenter.getPathToSave(a)));
		Bitmap s = BitmapFactory.decodeFile(saved);
		int w = s.getWidth();
		// Both sides of the saved image are the same length; w serves as the height in the checks
		// below.
		assertEquals(w, s.getHeight());
		// (2, 2) falls in the first photo's red left half and (w - 3, 2) in its green right half;
		// JPEG shifts colours slightly, so near() is used.
		assertTrue(TestUtil.near(RED, s.getPixel(2, 2)));
		assertTrue(TestUtil.near(GREEN, s.getPixel(w - 3, 2)));
		// Where the halves meet, the border is a mix of both.
		int mid = s.getPixel(w / 2, 2);
		// Pure red has no green and pure green has no red, so both channels above 60 can only come
		// from blurring across the boundary.
		assertTrue(Integer.toHexString(mid), Color.red(mid) > 60 && Color.green(mid) > 60);
		// The centre pixel must be near blue, the second photo's colour.
		assertTrue(TestUtil.near(BLUE, s.getPixel(w / 2, w / 2)));
	}

	@Test
	public void unreadablePathClosesWithToast() {
		// The file is never created, and the same path is passed twice.
		String path = new File(RuntimeEnvironment.getApplication().getCacheDir(), "none.jpg").getPath();
		Activity a = start(path, path);
		assertEquals(a.getString(R.string.blur_noread), ShadowToast.getTextOfLatestToast());
		assertTrue(a.isFinishing());
	}

	@Test
	public void blurSoftensEdgesAndKeepsFlatAreas() {
		// The background's red channel is 0x33, the lower bound used in the edge check below.
		int back = 0xFF3366CC;
		Bitmap b = Bitmap.createBitmap(21, 21, Bitmap.Config.ARGB_8888);
		b.eraseColor(back);
		for (int x = 7; x < 14; x++)
			for (int y = 7; y < 14; y++)
				b.setPixel(x, y, Color.WHITE);
		// blur is static, so it is tested on a bitmap directly, with radius 2.
		Bitmap r = BlurryActivity.blur(b, 2);
		// Both sample points are 7 pixels from the white square, which runs from 7 to 13, so
		// radius 2 cannot reach them and the colour must stay exact.
		assertEquals(back, r.getPixel(0, 0));
		assertEquals(back, r.getPixel(20, 10));
		// (10, 10) is 3 pixels from every edge of the square, more than the radius, so it stays
		// pure white.
		assertEquals(Color.WHITE, r.getPixel(10, 10));
		// Edge pixels across each direction come out between the two colours.
		for (int px : new int[] { r.getPixel(7, 10), r.getPixel(10, 7) }) {
			// (7, 10) and (10, 7) lie on the square's left and top edges; a red channel strictly
			// between 0x33 and 0xFF shows a mix along each axis.
			assertTrue(Integer.toHexString(px), Color.red(px) > 0x33 && Color.red(px) < 0xFF);
		}
	}
}
