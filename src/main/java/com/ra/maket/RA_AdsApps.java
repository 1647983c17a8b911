/*
 * Holds one promoted app as read from the app list: its shown name, package, store id, icon url,
 * priority and three display flags. It is Serializable so a whole list can be written to the
 * stored file and read back.
 */
package com.ra.maket;

import java.io.Serializable;

/**
 * An app that is promoted: its name, package, store id, icon and priority, and where it may show.
 */
public class RA_AdsApps implements Serializable {
	/**
	 * A fixed id lets a stored list read back as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String name1;
	private String packageName;
	private String packageId;
	private String iconUrl;
	private int priority;
	private boolean isEnable;
	private boolean isIcon;
	private boolean isBannerBig;

	public RA_AdsApps(String name1, String packageName, String packageId, String iconUrl, int priority,
			boolean isEnable, boolean isIcon, boolean isBannerBig) {
		this.name1 = name1;
		this.packageName = packageName;
		this.packageId = packageId;
		this.iconUrl = iconUrl;
		this.priority = priority;
		this.isEnable = isEnable;
		this.isIcon = isIcon;
		this.isBannerBig = isBannerBig;
	}

	public String getName1() {
		return name1;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getPackageId() {
		return packageId;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public boolean isEnable() {
		return isEnable;
	}

	public boolean isIcon() {
		return isIcon;
	}

	public boolean isBannerBig() {
		return isBannerBig;
	}
}
