package com.ra.data;

import com.ra.bean.RA_Photo;

import java.util.ArrayList;
import java.util.List;

public class Database_Style {
	public static List<RA_Photo> listStyleMu() {
		return new ArrayList<RA_Photo>();
	}

	public static List<RA_Photo> listStyleToc() {
		return new ArrayList<RA_Photo>();
	}

	public static List<RA_Photo> listStyleGlass() {
		return new ArrayList<RA_Photo>();
	}

	public static List<RA_Photo> listStyleRau() {
		return new ArrayList<RA_Photo>();
	}

	public static List<RA_Photo> listHand() {
		return new ArrayList<RA_Photo>();
	}

	public static List<RA_Photo> listEar() {
		return new ArrayList<RA_Photo>();
	}

	public static List<RA_Photo> listTattoo() {
		return new ArrayList<RA_Photo>();
	}

}
