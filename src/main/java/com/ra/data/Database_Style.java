package com.ra.data;

import com.ra.bean.RA_Photo;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor's style catalogues (hats, hair, glasses and the like), read from the assets under Style.
 */
public class Database_Style {
	public static List<RA_Photo> listStyleMu() {
		return init("Style/Hat", 3);
	}

	public static List<RA_Photo> listStyleToc() {
		return init("Style/Hair", 3);
	}

	public static List<RA_Photo> listStyleGlass() {
		return init("Style/Glasses", 3);
	}

	public static List<RA_Photo> listStyleRau() {
		return init("Style/Beard", 3);
	}

	public static List<RA_Photo> listHand() {
		return init("Style/Hand", 3);
	}

	public static List<RA_Photo> listEar() {
		return init("Style/Ear", 3);
	}

	public static List<RA_Photo> listTattoo() {
		return init("Style/Tattoo", 3);
	}

	/**
	 * The files 1.png to count.png of an asset folder, each its own thumbnail; the sticker and
	 * emoticon catalogues use it too.
	 */
	static List<RA_Photo> init(String folder, int count) {
		List<RA_Photo> listItem = new ArrayList<RA_Photo>();
		for (int x = 1; x <= count; x++) {
			String url = "file:///android_asset/" + folder + "/" + x + ".png";
			listItem.add(new RA_Photo(url));
		}
		return listItem;
	}
}
