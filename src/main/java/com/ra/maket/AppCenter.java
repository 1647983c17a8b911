/*
 * Holds a catalogue of promoted apps: a menu list of RA_App entries and an ad list of RA_AdsApps
 * entries, plus banner and developer settings. Lookups scan the menu list for a name or package
 * marker and return the first hit; list builders filter the ad list by enabled state, install
 * state, region and priority, then order it, partly at random. Several builders remove, shuffle or
 * rewrite entries of the stored lists in place, so one call's result depends on which ran before.
 */
package com.ra.maket;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.ConcurrentModificationException;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

public class AppCenter implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<RA_App> listMenuApp;
	private List<RA_AdsApps> listAdsApp, listIconInAPp, listBigBaner;
	private RA_App thisApp, forcusApp;
	private boolean isHideBanner;
	private String devName;
	private GregorianCalendar dateTime;

	public AppCenter(final Activity mActivity, List<RA_App> listMenuApp, List<RA_AdsApps> listAdsApp, boolean isHideBanner, String devName) {
		this.listMenuApp = listMenuApp;
		this.listAdsApp = listAdsApp;
		this.isHideBanner = isHideBanner;
		this.devName = devName;
		Calendar calender = Calendar.getInstance();
		dateTime = new GregorianCalendar();
		dateTime.set(calender.get(Calendar.YEAR), calender.get(Calendar.MONTH), calender.get(Calendar.DAY_OF_MONTH));
	}

	public void initThisApp(final Activity mActivity) {
		for (int i = 0; i < listMenuApp.size(); i++) {
			final RA_App app = listMenuApp.get(i);
			// Any -focus marker is removed from the entry's package name before comparing it with
			// the running application's package, so an entry listed with that marker still
			// matches.
			String pname = app.getPackageName().replace("-focus", "");
			String pThisAplication = mActivity.getApplicationContext().getPackageName();
			if (pname.equals(pThisAplication)) {
				thisApp = app;
				break;
			}
		}
	}

	public void initForcusApp(final Activity mActivity) {
		for (int i = 0; i < listMenuApp.size(); i++) {
			final RA_App app = listMenuApp.get(i);
			// Matched on the display name rather than the package name; the first entry whose name
			// contains -focus wins, and getFocusApp caches it.
			if (app.getName().contains("-focus")) {
				forcusApp = app;
				break;
			}
		}
	}

	/**
	 * Returns the first menu entry whose name contains -tattoo, or null; getAllUpdateApp,
	 * getMemeApp and getCameraApp use the same first-match scan with their own markers.
	 */
	public RA_App getTattooApp(final Activity mActivity) {
		RA_App appTatoo = null;
		for (int i = 0; i < listMenuApp.size(); i++) {
			final RA_App app = listMenuApp.get(i);
			if (app.getName().contains("-tattoo")) {
				appTatoo = app;
				break;
			}
		}
		return appTatoo;
	}

	public RA_App getAllUpdateApp(final Activity mActivity) {
		RA_App appAllUpdate = null;
		for (int i = 0; i < listMenuApp.size(); i++) {
			final RA_App app = listMenuApp.get(i);
			if (app.getName().contains("allupdate")) {
				appAllUpdate = app;
				break;
			}
		}
		return appAllUpdate;
	}

	public RA_App getMemeApp(final Activity mActivity) {
		RA_App appMeme = null;
		for (int i = 0; i < listMenuApp.size(); i++) {
			final RA_App app = listMenuApp.get(i);
			if (app.getName().contains("-meme")) {
				appMeme = app;
				break;
			}
		}
		return appMeme;
	}

	public RA_App getCameraApp(final Activity mActivity) {
		RA_App appCamera = null;
		// A NullPointerException during the scan, such as from an entry whose name is null, ends
		// it and the method returns what was found so far.
		try {
			for (int i = 0; i < listMenuApp.size(); i++) {
				final RA_App app = listMenuApp.get(i);
				if (app.getName().contains("-camera")) {
					appCamera = app;
					break;
				}
			}
		} catch (NullPointerException e) {
		}
		return appCamera;
	}

	public List<RA_App> getListMenuApp(final Activity mActivity) {
		for (int i = 0; i < listMenuApp.size(); i++) {
			final RA_App app = listMenuApp.get(i);
			// The running application's own entry is skipped; every other entry gets its installed
			// flag refreshed.
			if (!app.getPackageName().equals(mActivity.getApplicationContext().getPackageName()))
				app.setInstall(new Installer(mActivity).isInstalled(app.getPackageName()));
		}
		// Shuffles the stored list itself and returns that same list, so later lookups also see
		// the new order.
		Collections.shuffle(listMenuApp);
		return listMenuApp;
	}

	public List<RA_AdsApps> getListAdsApp(final Activity mActivity) {
		try {
			// Disabled entries are removed from the stored ad list, not from a copy, so every
			// later builder works on the trimmed list.
			for (Iterator<RA_AdsApps> it = listAdsApp.iterator(); it.hasNext();) {
				RA_AdsApps app = it.next();
				if (!app.isEnable()) {
					it.remove();
				}
			}
			List<RA_AdsApps> Lp1, Lp2;
			Lp1 = new ArrayList<RA_AdsApps>();
			Lp2 = new ArrayList<RA_AdsApps>();
			for (RA_AdsApps app : listAdsApp) {
				if (!new Installer(mActivity).isInstalled(app.getPackageName())) {
					// Installed apps are left out; priority 2 or higher goes ahead of the rest,
					// each group shuffled on its own. For uninstalled priorities 3, 1 and 2, the 3
					// and 2 come first in either order, then the 1.
					if (app.getPriority() >= 2) {

						Lp2.add(app);
					} else {
						Lp1.add(app);
					}
				}
			}
			Collections.shuffle(Lp1);
			Collections.shuffle(Lp2);
			final List<RA_AdsApps> ltemp = new ArrayList<RA_AdsApps>();
			ltemp.addAll(Lp2);
			ltemp.addAll(Lp1);
			return ltemp;
		} catch (ConcurrentModificationException e) {
		}
		// Reached only after a ConcurrentModificationException during iteration; callers then get
		// null.
		return null;

	}

	public List<RA_AdsApps> getListAdsApp(final Context mActivity) {
		try {
			for (Iterator<RA_AdsApps> it = listAdsApp.iterator(); it.hasNext();) {
				RA_AdsApps app = it.next();
				if (!app.isEnable()) {
					it.remove();
				}
			}
			List<RA_AdsApps> Lp1, Lp2;
			Lp1 = new ArrayList<RA_AdsApps>();
			Lp2 = new ArrayList<RA_AdsApps>();
			for (RA_AdsApps app : listAdsApp) {
				if (!new Installer(mActivity).isInstalled(app.getPackageName())) {
					if (app.getPriority() >= 2) {

						Lp2.add(app);
					} else {
						Lp1.add(app);
					}
				}
			}
			Collections.shuffle(Lp1);
			Collections.shuffle(Lp2);
			final List<RA_AdsApps> ltemp = new ArrayList<RA_AdsApps>();
			ltemp.addAll(Lp2);
			ltemp.addAll(Lp1);
			return ltemp;
		} catch (ConcurrentModificationException e) {
		}
		return null;

	}

	public List<RA_AdsApps> getListNoRandom(final Activity mActivity) {

		// A new list keeps the stored ad list's length intact, but setPriority below still
		// rewrites the shared RA_AdsApps objects.
		List<RA_AdsApps> listAdsApp = new ArrayList<>();
		listAdsApp.addAll(this.listAdsApp);
		try {
			for (Iterator<RA_AdsApps> it = listAdsApp.iterator(); it.hasNext();) {
				RA_AdsApps app = it.next();
				// Priorities 3 and 4 are regional: when getUserCountry equals LocateManager.vn
				// they become 1 and 2, otherwise the entry is dropped. Since 3 becomes 1, not 4,
				// the second check never handles the same entry again.
				if (app.getPriority() == 3) {
					if (LocateManager.getUserCountry(mActivity).equals(LocateManager.vn))
						app.setPriority(1);
					else
						it.remove();
				}
				if (app.getPriority() == 4) {
					if (LocateManager.getUserCountry(mActivity).equals(LocateManager.vn))
						app.setPriority(2);
					else
						it.remove();
				}
			}

			// Install state comes from PackageManager: NameNotFoundException from getPackageInfo
			// means not installed. The -focus marker is removed first, and only not-installed
			// entries are returned, in stored order.
			final PackageManager pm = mActivity.getPackageManager();
			List<RA_AdsApps> t = new ArrayList<RA_AdsApps>();
			for (RA_AdsApps app : listAdsApp) {
				String packagename = app.getPackageName().replace("-focus", "");
				boolean app_installed = false;
				try {
					pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
					app_installed = true;
				} catch (final PackageManager.NameNotFoundException e) {
					app_installed = false;
				}
				if (!app_installed) {
					t.add(app);
				}
			}
			return t;
		} catch (ConcurrentModificationException e) {
			return null;
		}

	}

	public List<RA_AdsApps> getListAdsAppFull(final Activity mActivity) {

		try {

			// Same regional rewrite as getListNoRandom, but on the stored list, so dropped entries
			// and changed priorities persist for later calls.
			for (Iterator<RA_AdsApps> it = listAdsApp.iterator(); it.hasNext();) {
				RA_AdsApps app = it.next();
				if (app.getPriority() == 3) {
					if (LocateManager.getUserCountry(mActivity).equals(LocateManager.vn))
						app.setPriority(1);
					else
						it.remove();
				}
				if (app.getPriority() == 4) {
					if (LocateManager.getUserCountry(mActivity).equals(LocateManager.vn))
						app.setPriority(2);
					else
						it.remove();
				}
			}

			List<RA_AdsApps> Linstalled, LNotinstalled;
			Linstalled = new ArrayList<RA_AdsApps>();
			LNotinstalled = new ArrayList<RA_AdsApps>();
			for (RA_AdsApps app : listAdsApp) {
				if (!new Installer(mActivity).isInstalled(app.getPackageName())) {
					LNotinstalled.add(app);
				} else {
					Linstalled.add(app);
				}
			}
			final List<RA_AdsApps> t = new ArrayList<RA_AdsApps>();
			// Shuffling before a stable sort randomises order only among equal priorities:
			// not-installed priorities 2, 1, 2 end as the two 2s in random order, then the 1.
			// Installed entries follow in stored order.
			Collections.shuffle(LNotinstalled);
			Collections.sort(LNotinstalled, new CProirity());
			t.addAll(LNotinstalled);
			t.addAll(Linstalled);
			return t;
		} catch (ConcurrentModificationException e) {
			return null;
		}

	}

	public List<RA_AdsApps> getListIconInAPp(final Activity mActivity) {
		// The cached list is cleared and refilled on each call, so a list returned earlier changes
		// too; getListBigBanner reuses its own list the same way.
		if (listIconInAPp == null)
			listIconInAPp = new ArrayList<RA_AdsApps>();
		listIconInAPp.clear();
		for (int i = 0; i < listAdsApp.size(); i++) {
			final RA_AdsApps app = listAdsApp.get(i);

			if (app.isIcon()) {
				if (!new Installer(mActivity).isInstalled(app.getPackageName())) {
					listIconInAPp.add(app);
				}
			}
		}
		return listIconInAPp;
	}

	public List<RA_AdsApps> getListBigBanner(final Activity mActivity) {
		if (listBigBaner == null)
			listBigBaner = new ArrayList<RA_AdsApps>();

		listBigBaner.clear();
		for (int i = 0; i < listAdsApp.size(); i++) {
			final RA_AdsApps app = listAdsApp.get(i);

			if (app.isBannerBig()) {
				if (!new Installer(mActivity).isInstalled(app.getPackageName())) {
					listBigBaner.add(app);
				}
			}
		}
		return listBigBaner;
	}

	public GregorianCalendar getDateTime() {
		return dateTime;
	}

	public void setListMenuApp(List<RA_App> listMenuApp) {
		this.listMenuApp = listMenuApp;
	}

	/**
	 * Rescans when nothing is cached or when the cached entry's package differs from the
	 * activity's; a rescan with no match keeps the earlier value.
	 */
	public RA_App getThisApp(final Activity mActivity) {
		if (thisApp != null) {
			if (!this.thisApp.getPackageName().equals(mActivity.getPackageName())) {
				initThisApp(mActivity);
			}
		} else
			initThisApp(mActivity);
		return thisApp;
	}

	public RA_App getFocusApp(final Activity mActivity) {
		if (forcusApp == null) {
			initForcusApp(mActivity);
		}
		return forcusApp;
	}

	public void setThisApp(RA_App thisApp) {
		this.thisApp = thisApp;
	}

	public boolean isHideBanner() {
		return isHideBanner;
	}

	public void setHideBanner(boolean isHideBanner) {
		this.isHideBanner = isHideBanner;
	}

	public String getDevName() {
		return devName;
	}

	public void setDevName(String devName) {
		this.devName = devName;
	}

	/**
	 * Orders apps by descending priority.
	 */
	public static class CProirity implements Comparator<RA_AdsApps> {
		public int compare(RA_AdsApps e1, RA_AdsApps e2) {
			// Example: priorities 4 and 1 give 1 - 4 = -3, so the priority 4 entry sorts first.
			return e2.getPriority() - e1.getPriority();
		}
	}

}
