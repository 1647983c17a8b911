package com.ra.maket;

import java.io.Serializable;

/**
 * An app of the menu list: its name, package, and the package of its update ("no" for none).
 */
public class RA_App implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	private String packageName;
	private String packageNameUpdate;
	private boolean isInstall;

	public RA_App(String name, String packageName, String packageNameUpdate) {
		this.name = name;
		this.packageName = packageName;
		this.packageNameUpdate = packageNameUpdate;
	}

	public String getName() {
		return name;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getPackageNameUpdate() {
		return packageNameUpdate;
	}

	public void setInstall(boolean isInstall) {
		this.isInstall = isInstall;
	}
}
