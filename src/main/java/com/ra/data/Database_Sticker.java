package com.ra.data;

import com.ra.bean.RA_Photo;

import java.util.ArrayList;
import java.util.List;

public class Database_Sticker {
	public static List<RA_Photo> listStickerChat() {
		return new ArrayList<RA_Photo>();
	}

	public static List<RA_Photo> listStickyBubblefeel() {
		return new ArrayList<RA_Photo>();
	}

	public static List<RA_Photo> listStickyTag() {
		return new ArrayList<RA_Photo>();
	}

	public static List<RA_Photo> listStickyCute() {
		return new ArrayList<RA_Photo>();
	}

	public static List<RA_Photo> listStickyValentine() {
		return new ArrayList<RA_Photo>();
	}

	public static List<RA_Photo> listStickyTrace() {
		return new ArrayList<RA_Photo>();
	}

	public static List<RA_Photo> listStickyFlower() {
		return new ArrayList<RA_Photo>();
	}

	public static List<RA_Photo> listLoveAll() {
		return new ArrayList<RA_Photo>();
	}

	public static List<RA_Photo> listStickyGauBong() {
		return new ArrayList<RA_Photo>();
	}

	public static List<RA_Photo> listStickyWhiteBorder() {
		return new ArrayList<RA_Photo>();
	}

	public static List<RA_Photo> listStickyPanda() {
		return new ArrayList<RA_Photo>();
	}

}
