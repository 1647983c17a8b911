package com.ra.data;

import com.ra.bean.RA_Photo;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor's sticker catalogues, read from the assets under Sticker.
 */
public class Database_Sticker {
	public static List<RA_Photo> listStickerChat() {
		return init("Sticker/Chat", 3);
	}

	public static List<RA_Photo> listStickyBubblefeel() {
		return init("Sticker/Feel", 3);
	}

	public static List<RA_Photo> listStickyTag() {
		return init("Sticker/Tag", 3);
	}

	public static List<RA_Photo> listStickyCute() {
		return init("Sticker/Cute", 3);
	}

	public static List<RA_Photo> listStickyValentine() {
		return init("Sticker/Valentine", 3);
	}

	public static List<RA_Photo> listStickyTrace() {
		return init("Sticker/Trace", 3);
	}

	public static List<RA_Photo> listStickyFlower() {
		return init("Sticker/Flower", 3);
	}

	public static List<RA_Photo> listLoveAll() {
		return init("Sticker/Love", 3);
	}

	public static List<RA_Photo> listStickyGauBong() {
		return init("Sticker/Bear", 3);
	}

	public static List<RA_Photo> listStickyWhiteBorder() {
		return init("Sticker/WhiteBorder", 3);
	}

	public static List<RA_Photo> listStickyPanda() {
		return init("Sticker/Panda", 3);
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
