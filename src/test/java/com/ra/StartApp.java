/*
 * Launches MainActivity under Robolectric with the media provider registered and both storage
 * permissions granted, then prints the four main-screen entries and the three promoted-app names.
 */
package com.ra;

import android.Manifest;
import android.widget.TextView;

import com.ra.libblur.R;
import com.ra.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start command (start.sh): launches MainActivity and prints what the main screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() {
		// The provider and the permissions come before the activity is built, because setup() runs
		// the activity's lifecycle through resume at once.
		TestUtil.mediaStore();
		TestUtil.grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Only name3 is awaited, up to idleUntil's fifteen-second limit, so name1 and name2 are
		// printed as they stand then.
		TestUtil.idleUntil(() -> text(main, R.id.name3).length() > 0);
		System.out.println("Main screen");
		for (int id : new int[] { R.id.tvwMagic, R.id.tvwBlur, R.id.tvwCollage, R.id.tvwPhotoSaved }) {
			System.out.println("  [" + text(main, id) + "]");
		}
		System.out.println("Promoted apps: " + text(main, R.id.name1) + " | " + text(main, R.id.name2) + " | "
				+ text(main, R.id.name3));
	}

	private static String text(MainActivity main, int id) {
		// Each id must name a TextView: the cast throws for any other view type, and an id absent
		// from the layout gives a NullPointerException.
		return ((TextView) main.findViewById(id)).getText().toString();
	}
}
