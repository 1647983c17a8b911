package com.ra.bean;

/**
 * A caption bubble or a border: the icon that stands for it in a list, the drawable itself, and
 * its text colours.
 */
public class RA_Mess {
	private int icon;
	private int res;
	private int color;
	private int color2;

	public RA_Mess(int icon, int res, int color) {
		this.icon = icon;
		this.res = res;
		this.color = color;
	}

	public RA_Mess(int icon, int res, int color, int color2) {
		this(icon, res, color);
		this.color2 = color2;
	}

	public int getRes() {
		return res;
	}

	public int getColor() {
		return color;
	}
}
