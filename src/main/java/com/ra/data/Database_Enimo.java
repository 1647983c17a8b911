package com.ra.data;

import com.ra.bean.RA_Photo;

import java.util.ArrayList;
import java.util.List;

public class Database_Enimo {
	public static List<RA_Photo> listEnimoMeme() {
		return new ArrayList<RA_Photo>();
	}

	public static List<RA_Photo> listVangDen() {
		return new ArrayList<RA_Photo>();
	}

	public static List<RA_Photo> listHalloFull() {
		return new ArrayList<RA_Photo>();
	}

	public static List<RA_Photo> listNoenFull() {
		return new ArrayList<RA_Photo>();
	}

}
