package com.ra.data;

import com.ra.bean.RA_Photo;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor's emoticon catalogues, read from the assets under Enimo.
 */
public class Database_Enimo {
	public static List<RA_Photo> listEnimoMeme() {
		return init("Enimo/Meme", 3);
	}

	public static List<RA_Photo> listVangDen() {
		return init("Enimo/Smileys", 3);
	}

	public static List<RA_Photo> listHalloFull() {
		return init("Enimo/Halloween", 3);
	}

	public static List<RA_Photo> listNoenFull() {
		return init("Enimo/XMas", 3);
	}

	/**
	 * The files 1.png to count.png of an asset folder, each its own thumbnail.
	 */
	private static List<RA_Photo> init(String folder, int count) {
		List<RA_Photo> listItem = new ArrayList<RA_Photo>();
		for (int x = 1; x <= count; x++) {
			String url = "file:///android_asset/" + folder + "/" + x + ".png";
			listItem.add(new RA_Photo(url));
		}
		return listItem;
	}
}
