/*
 * Each method returns a new list from Database_Style.init with a count of 3, so every emoticon
 * catalogue holds three entries, 1.png to 3.png in its folder.
 */
package com.ra.data;

import com.ra.bean.RA_Photo;

import java.util.List;

/**
 * The editor's emoticon catalogues, read from the assets under Enimo.
 */
public class Database_Enimo {
	public static List<RA_Photo> listEnimoMeme() {
		return Database_Style.init("Enimo/Meme", 3);
	}

	public static List<RA_Photo> listVangDen() {
		return Database_Style.init("Enimo/Smileys", 3);
	}

	public static List<RA_Photo> listHalloFull() {
		return Database_Style.init("Enimo/Halloween", 3);
	}

	public static List<RA_Photo> listNoenFull() {
		return Database_Style.init("Enimo/XMas", 3);
	}
}
