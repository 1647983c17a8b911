/*
 * Every sticker catalogue is the three-file list that Database_Style.init builds over its own
 * folder. Each call creates a new list, so nothing is shared or cached between calls.
 */
package com.ra.data;

import com.ra.bean.RA_Photo;

import java.util.List;

/**
 * The editor's sticker catalogues, read from the assets under Sticker.
 */
public class Database_Sticker {
	public static List<RA_Photo> listStickerChat() {
		return Database_Style.init("Sticker/Chat", 3);
	}

	public static List<RA_Photo> listStickyBubblefeel() {
		return Database_Style.init("Sticker/Feel", 3);
	}

	public static List<RA_Photo> listStickyTag() {
		return Database_Style.init("Sticker/Tag", 3);
	}

	public static List<RA_Photo> listStickyCute() {
		return Database_Style.init("Sticker/Cute", 3);
	}

	public static List<RA_Photo> listStickyValentine() {
		return Database_Style.init("Sticker/Valentine", 3);
	}

	public static List<RA_Photo> listStickyTrace() {
		return Database_Style.init("Sticker/Trace", 3);
	}

	public static List<RA_Photo> listStickyFlower() {
		return Database_Style.init("Sticker/Flower", 3);
	}

	public static List<RA_Photo> listLoveAll() {
		return Database_Style.init("Sticker/Love", 3);
	}

	public static List<RA_Photo> listStickyGauBong() {
		return Database_Style.init("Sticker/Bear", 3);
	}

	public static List<RA_Photo> listStickyWhiteBorder() {
		return Database_Style.init("Sticker/WhiteBorder", 3);
	}

	public static List<RA_Photo> listStickyPanda() {
		return Database_Style.init("Sticker/Panda", 3);
	}
}
