package com.ra;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;

import com.android.providers.media.MediaProvider;
import com.ra.data.ComonCenter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/** What the tests share: the looper, the media store stand-in, permissions and test images. */
public final class TestUtil {
	private TestUtil() {
	}

	/** Runs the main looper, in real time so that background work goes on, until cond holds. */
	public static void idleUntil(BooleanSupplier cond) {
		long end = System.currentTimeMillis() + 15000;
		while (!cond.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void mediaStore() {
		Robolectric.setupContentProvider(MediaProvider.class, "media");
	}

	public static void grant(String... permissions) {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
	}

	/** A w x h JPEG of one colour at dir/name. */
	public static File image(File dir, String name, int color, int w, int h) throws IOException {
		dir.mkdirs();
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		new Canvas(b).drawColor(color);
		File f = new File(dir, name);
		FileOutputStream out = new FileOutputStream(f);
		b.compress(Bitmap.CompressFormat.JPEG, 95, out);
		out.close();
		return f;
	}

	/** Empties the save folder, which other tests in the same run save into too. */
	public static File emptySaveFolder() {
		File dir = new File(ComonCenter.getPathToSave(RuntimeEnvironment.getApplication()));
		File[] files = dir.listFiles();
		if (files != null) {
			for (File f : files) {
				f.delete();
			}
		}
		return dir;
	}

	public static boolean near(int expected, int actual) {
		return Math.abs(Color.red(expected) - Color.red(actual)) < 24 && Math.abs(Color.green(expected) - Color.green(actual)) < 24
				&& Math.abs(Color.blue(expected) - Color.blue(actual)) < 24;
	}
}
