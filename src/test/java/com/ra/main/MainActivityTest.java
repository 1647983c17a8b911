/*
 * Covers MainActivity's start-up. That includes its labels and saved-photo count, and the three
 * promoted apps taken from an app list served on local port 8765 by a shell script. The list falls
 * back when the server fails. Other tests check the storage prompt, the filtering of priorities by
 * SIM country, the update-all offer and the exit dialog. setUp clears the static
 * CommonMaket.appCenter so no list survives from an earlier test. The @After method stops any
 * server that a test started.
 */
package com.ra.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.widget.TextView;

import com.ra.TestUtil;
import com.ra.data.ComonCenter;
import com.ra.dialog.DialogRA_ExitApp;
import com.ra.dialog.DialogRA_UpdateAll;
import com.ra.libblur.R;
import com.ra.maket.AppCenter;
import com.ra.maket.CommonMaket;
import com.ra.maket.RA_AdsApps;
import com.ra.maket.RA_App;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private Process server;

	@Before
	public void setUp() {
		// Static state persists between tests, so a list kept by an earlier test would otherwise
		// feed this one.
		CommonMaket.appCenter = null;
		TestUtil.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	/**
	 * destroy plus waitFor makes sure the port is free before the next test calls serve.
	 */
	@After
	public void stopServer() throws Exception {
		if (server != null) {
			server.destroy();
			server.waitFor();
		}
	}

	/** The app-list stand-in on its port, serving dir. */
	private void serve(File dir) throws Exception {
		// The script gets the port and the directory to serve; its output and errors are merged
		// into target/appserver.log.
		server = new ProcessBuilder("sh", "stubs/appserver/serve.sh", "8765", dir.getAbsolutePath())
				.redirectErrorStream(true).redirectOutput(new File("target/appserver.log")).start();
		// Tries to connect up to 100 times, 50 ms apart (about five seconds), and returns as soon
		// as a connection succeeds.
		for (int i = 0; i < 100; i++) {
			try {
				new Socket("127.0.0.1", 8765).close();
				return;
			} catch (Exception e) {
				Thread.sleep(50);
			}
		}
	}

	private MainActivity startMain() {
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The wait ends when promo slots 1 and 3 both show a name, which means the list result has
		// reached the screen.
		TestUtil.idleUntil(() -> text(main, R.id.name1).length() > 0 && text(main, R.id.name3).length() > 0);
		return main;
	}

	private static String text(MainActivity main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	/**
	 * A bare PackageInfo is enough for the package manager to report the package as installed.
	 */
	private static void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	@Test
	public void startShowsLabelsSavedCountAndPromosFromTheList() throws Exception {
		// Installed, so this promo must be left out of the slots.
		install("com.example.skyweather");
		// Two images in an emptied save folder produce the label "2 Gallery".
		File saved = TestUtil.emptySaveFolder();
		TestUtil.image(saved, "a.jpg", Color.RED, 4, 4);
		TestUtil.image(saved, "b.jpg", Color.RED, 4, 4);
		serve(new File("stubs/appserver"));
		MainActivity main = startMain();

		assertEquals("Start now", text(main, R.id.tvwMagic));
		assertEquals("2 Gallery", text(main, R.id.tvwPhotoSaved));
		// not installed, and the priority-3 app only in vn
		List<String> allowed = Arrays.asList("Note Pad Plus", "Quick Scanner", "Music Box");
		// Only membership is checked, so the order in which the promos are placed does not matter.
		for (int id : new int[] { R.id.name1, R.id.name2, R.id.name3 }) {
			assertTrue(text(main, id), allowed.contains(text(main, id)));
		}
		main.findViewById(R.id.adsframes1).performClick();
		Intent store = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The store URI must contain "com.example." plus the shown name in lower case with spaces
		// removed; for example, "Note Pad Plus" gives com.example.notepadplus.
		assertTrue(store.getData().toString().contains("com.example." + text(main, R.id.name1).toLowerCase().replace(" ", "")));
	}

	@Test
	public void aRefusedStoragePromptIsNotAskedAgainWhenTheScreenComesBack() {
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		// setup itself asks for storage permission, with request code 4.
		ShadowActivity.PermissionsRequest asked = shadowOf(c.get()).getLastRequestedPermission();
		assertEquals(4, asked.requestCode);
		c.get().onRequestPermissionsResult(4, asked.requestedPermissions, new int[] { PackageManager.PERMISSION_DENIED });
		c.pause().resume();
		// assertSame proves that no newer request was recorded after the denial and the
		// pause/resume.
		assertSame(asked, shadowOf(c.get()).getLastRequestedPermission());
	}

	@Test
	public void listFallsBackToTheKeptFileThenToHDPhotoEditorWhenTheServerFails() throws Exception {
		// Nothing is served and setUp cleared the static list, so all three slots fall back to the
		// HD Photo Editor.
		MainActivity main = startMain();
		for (int id : new int[] { R.id.name1, R.id.name2, R.id.name3 }) {
			assertEquals("HD Photo Editor", text(main, id));
		}
		main.findViewById(R.id.adsframes2).performClick();
		assertEquals("market://details?id=" + ComonCenter.getHDPhotoEditorPackage(),
				shadowOf(main).getNextStartedActivity().getDataString());

		// With the server up, the list has five ads.
		serve(new File("stubs/appserver"));
		assertEquals(5, new CommonMaket().getMenuAppCenter(main).getListAdsApp(main).size());
		// After this stop, the next call can only use what an earlier call kept.
		stopServer();
		server = null;
		// The returned center is the one now held in CommonMaket.appCenter, and it still has the
		// five ads.
		AppCenter kept = new CommonMaket().getMenuAppCenter(main);
		assertEquals(5, kept.getListAdsApp(main).size());
		assertTrue(kept == CommonMaket.appCenter);
		// With the kept ComonCenter.FILESTORE file deleted, the next call returns no ads.
		main.deleteFile(ComonCenter.FILESTORE);
		assertEquals(0, new CommonMaket().getMenuAppCenter(main).getListAdsApp(main).size());
	}

	@Test
	public void listNoRandomKeepsPriorityThreeAndFourOnlyInVietnamAndDropsInstalledApps() {
		// Only constructed, not set up, so onCreate does not run and no list is fetched.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).get();
		install("com.example.installed");
		List<RA_AdsApps> ads = new ArrayList<RA_AdsApps>();
		ads.add(new RA_AdsApps("P1", "com.example.p1", "com.example.p1", "", 1, true, false, false));
		ads.add(new RA_AdsApps("P3", "com.example.p3", "com.example.p3", "", 3, true, false, false));
		ads.add(new RA_AdsApps("P4", "com.example.p4-focus", "com.example.p4", "", 4, true, false, false));
		// The installed check matches the third argument: the package here is "-focus" but the
		// store id is installed, and this entry is dropped. P4 is kept for the same reason in
		// reverse.
		ads.add(new RA_AdsApps("In", "com.example.installed-focus", "com.example.installed", "", 1, true, false, false));
		AppCenter center = new AppCenter(main, new ArrayList<RA_App>(), ads, false, "");
		TelephonyManager tm = (TelephonyManager) main.getSystemService(Context.TELEPHONY_SERVICE);

		// Outside VN, only priority 1 survives.
		shadowOf(tm).setSimCountryIso("US");
		assertEquals(Arrays.asList("P1"), names(center.getListNoRandom(main)));
		shadowOf(tm).setSimCountryIso("VN");
		List<RA_AdsApps> vn = center.getListNoRandom(main);
		assertEquals(Arrays.asList("P1", "P3", "P4"), names(vn));
		// In VN, P3 and P4 come back renumbered as priorities 1 and 2.
		assertEquals(1, vn.get(1).getPriority());
		assertEquals(2, vn.get(2).getPriority());
	}

	/**
	 * Maps apps to getName1 in list order, so the list comparison also checks order.
	 */
	private static List<String> names(List<RA_AdsApps> list) {
		List<String> names = new ArrayList<String>();
		for (RA_AdsApps app : list) {
			names.add(app.getName1());
		}
		return names;
	}

	@Test
	public void anUpdateAllAppThatIsNotInstalledIsOfferedAndOkOpensItsStorePage() throws Exception {
		File dir = Files.createTempDirectory("applist").toFile();
		FileWriter w = new FileWriter(new File(dir, "apps.json"));
		// A menu entry named "Apps allupdate" whose package is not installed makes start-up offer
		// DialogRA_UpdateAll.
		w.write("{\"menu\":[{\"name\":\"Apps allupdate\",\"package\":\"com.example.allupdate\"}],"
				+ "\"ads\":[{\"name\":\"A\",\"package\":\"com.example.a\",\"store\":\"com.example.a\",\"icon\":\"a.png\",\"priority\":1}]}");
		w.close();
		serve(dir);
		MainActivity main = startMain();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof DialogRA_UpdateAll);
		// OK opens that package's store page and closes the dialog.
		dialog.findViewById(R.id.dialog_positive).performClick();
		assertEquals("market://details?id=com.example.allupdate", shadowOf(main).getNextStartedActivity().getDataString());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void backOpensTheExitDialogWhoseNoClosesItAndOkFinishes() {
		MainActivity main = startMain();
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Dialog exit = ShadowDialog.getLatestDialog();
		assertTrue(exit instanceof DialogRA_ExitApp);
		assertTrue(exit.isShowing());
		// No closes the dialog and leaves the activity running.
		exit.findViewById(R.id.dialog_negative).performClick();
		assertFalse(exit.isShowing());
		assertFalse(main.isFinishing());
		// A second back press followed by OK finishes the activity.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		exit.findViewById(R.id.dialog_positive).performClick();
		assertTrue(main.isFinishing());
	}
}
