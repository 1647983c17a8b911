/*
 * Tests GridFramesActivity, the collage screen. The first test picks layout 1, fills its three
 * slots with red, green and blue photos through MultiActivity results, and lays a custom frame
 * over them. It checks the saved collage's pixels, then takes the frame off with the first grid
 * item. The other tests cover the Love tab, which asks once and then loads, scroll positions that
 * each tab keeps on switching, and the more button, which opens MaketActivity. R here is the
 * libgrid one, not libcollage.
 */
package com.ra.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.ra.TestUtil;
import com.ra.bean.RA_Photo;
import com.ra.data.ComonCenter;
import com.ra.data.Database_GridFrames;
import com.ra.funtion.Pref;
import com.ra.libgrid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GridTest {
	/**
	 * Idles after setup so posted work has run before the test touches views.
	 */
	private GridFramesActivity start() {
		GridFramesActivity a = Robolectric.buildActivity(GridFramesActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	/**
	 * Returns the tb view inside child i of slot1: 0 is the grid frames tab and 1 is the Love tab.
	 */
	private View tab(Activity a, int i) {
		return ((ViewGroup) a.findViewById(R.id.slot1)).getChildAt(i).findViewById(R.id.tb);
	}

	@Test
	public void threePhotosAndFrameSaveTheCollage() throws Exception {
		TestUtil.mediaStore();
		TestUtil.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// Layout 1 offers three slots, each with its own menu button and hint text.
		GridFramesActivity a = start();
		((ViewGroup) a.findViewById(R.id.llLayouts)).getChildAt(1).performClick();
		int[] menus = { R.id.menu1, R.id.menu2, R.id.menu3 }, hints = { R.id.tvw1, R.id.tvw2, R.id.tvw3 };
		int[] colours = { Color.RED, Color.GREEN, Color.BLUE };
		for (int i = 0; i < 3; i++) {
			// A slot's hint shows until a photo is received for it.
			assertEquals(View.VISIBLE, a.findViewById(hints[i]).getVisibility());
			a.findViewById(menus[i]).performClick();
			Intent pick = shadowOf(a).getNextStartedActivity();
			assertEquals(MultiActivity.class.getName(), pick.getComponent().getClassName());
			// Here the extra key is the literal string, and one photo is asked for per slot.
			assertEquals(1, pick.getIntExtra("KEY_NUMBER_PHOTO", 0));
			File f = TestUtil.image(a.getCacheDir(), "p" + i + ".jpg", colours[i], 400, 400);
			shadowOf(a).receiveResult(pick, Activity.RESULT_OK,
					new Intent().putExtra("all_path", new String[] { f.getPath() }));
			assertEquals(View.GONE, a.findViewById(hints[i]).getVisibility());
		}
		// a frame with a yellow band at the top and a clear middle
		Bitmap b = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setColor(Color.YELLOW);
		// The band fills rows 0 to 9 of the 100-pixel frame; the rest of the bitmap stays
		// transparent, and PNG keeps that transparency.
		new Canvas(b).drawRect(0, 0, 100, 10, paint);
		File frame = new File(a.getCacheDir(), "frame.png");
		b.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(frame));
		a.findViewById(R.id.btnFrames).performClick();
		assertTrue(a.getSlidingMenu().isMenuShowing());
		// The frame is applied through the click handler with a file URI in an RA_Photo, and
		// applying it closes the menu.
		a.onGVFrameItemClick(new RA_Photo("file://" + frame.getPath()));
		assertFalse(a.getSlidingMenu().isMenuShowing());
		final ImageView overlay = a.findViewById(R.id.imgFrame);
		TestUtil.idleUntil(() -> overlay.getDrawable() != null);
		// past Picasso's fade-in
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		a.findViewById(R.id.btnSave).performClick();
		// Read with no wait after the click, so the save must start Resuit_Activty during the
		// click itself.
		Intent result = shadowOf(a).getNextStartedActivity();
		assertEquals(Resuit_Activty.class.getName(), result.getComponent().getClassName());
		String path = result.getData().getPath();
		assertTrue(path.startsWith(ComonCenter.getPathToSave(a)));
		Bitmap saved = BitmapFactory.decodeFile(path);
		int w = saved.getWidth(), h = saved.getHeight();
		// The collage is saved at the screen width.
		assertEquals(a.screen_w, w);
		// Yellow near the top comes from the frame's band; red in the top quarter, green bottom
		// left and blue bottom right show layout 1's slot order.
		assertTrue(TestUtil.near(Color.YELLOW, saved.getPixel(w / 2, h / 40)));
		assertTrue(TestUtil.near(Color.RED, saved.getPixel(w / 2, h / 4)));
		assertTrue(TestUtil.near(Color.GREEN, saved.getPixel(w / 4, h * 3 / 4)));
		assertTrue(TestUtil.near(Color.BLUE, saved.getPixel(w * 3 / 4, h * 3 / 4)));

		// the first grid frame takes the frame off
		GridView grid = a.findViewById(R.id.lvItem);
		grid.performItemClick(null, 0, 0);
		// Item 0 of the grid frames removes the overlay instead of applying a frame.
		assertNull(overlay.getDrawable());
	}

	@Test
	public void loveTabAsksOnceThenLoads() {
		GridFramesActivity a = start();
		a.findViewById(R.id.btnFrames).performClick();
		GridView grid = a.findViewById(R.id.lvItem);
		// The Love tab shows a dialog first, and the grid keeps the grid frames list until OK.
		tab(a, 1).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		assertEquals(Database_GridFrames.getList().size(), grid.getAdapter().getCount());
		// After OK and an idle, the grid holds the Love list.
		d.findViewById(R.id.btnOk).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Database_Love.init().size(), grid.getAdapter().getCount());
		d.findViewById(R.id.btnClose).performClick();
		tab(a, 0).performClick();
		tab(a, 1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Leaving and coming back to Love shows no new dialog, since the latest dialog is still d,
		// and the Love list loads again.
		assertSame(d, ShadowDialog.getLatestDialog());
		assertEquals(Database_Love.init().size(), grid.getAdapter().getCount());
	}

	@Test
	public void tabSwitchKeepsEachTabsScroll() {
		// With "Love" stored as false before start, tapping the Love tab in this test loads its
		// list with no dialog answered.
		new Pref(RuntimeEnvironment.getApplication()).set("Love", false);
		GridFramesActivity a = start();
		a.findViewById(R.id.btnFrames).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		GridView grid = a.findViewById(R.id.lvItem);
		// drag the grid frames up, slowly so they stop where the finger leaves them
		long t = SystemClock.uptimeMillis();
		// Drags up from y 400 to 50 in ten 35-pixel steps 100 ms apart, releasing 3000 ms after
		// the press, so the lift is too slow to fling.
		grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 400, 0));
		for (int i = 1; i <= 10; i++)
			grid.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, 40, 400 - i * 35, 0));
		grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, 40, 50, 0));
		shadowOf(Looper.getMainLooper()).idle();
		int gridPos = grid.getFirstVisiblePosition();
		// The drag must have scrolled the grid frames past the first row.
		assertTrue(gridPos > 0);

		tab(a, 1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Database_Love.init().size(), grid.getAdapter().getCount());
		// The Love list opens at the top, and returning to the first tab restores the earlier
		// position exactly.
		assertEquals(0, grid.getFirstVisiblePosition());
		tab(a, 0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Database_GridFrames.getList().size(), grid.getAdapter().getCount());
		assertEquals(gridPos, grid.getFirstVisiblePosition());
	}

	@Test
	public void moreOpensTheAppList() {
		GridFramesActivity a = start();
		a.findViewById(R.id.btnmore).performClick();
		// btnmore starts MaketActivity.
		assertEquals(MaketActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}
}
