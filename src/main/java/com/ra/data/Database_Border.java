/*
 * Supplies the border choices as a list of eleven RA_Mess entries. Each entry pairs two drawable
 * ids with black and white colors parsed from hex strings. Each call builds a new list and parses
 * the colors again.
 */
package com.ra.data;

import android.graphics.Color;

import com.ra.bean.RA_Mess;
import com.ra.libcollage.R;

import java.util.ArrayList;
import java.util.List;

public class Database_Border {
	public static List<RA_Mess> frameList(){
		// A new ArrayList on every call, so a caller may reorder or edit its copy without
		// affecting other callers.
		List<RA_Mess> listItem = new ArrayList<RA_Mess>();

		// Only this first entry repeats one drawable for both ids. Every later entry pairs a
		// c-prefixed drawable with the b-prefixed drawable of the same number.
		listItem.add(new RA_Mess(R.drawable.cborderno, R.drawable.cborderno,Color.parseColor("#000000"),Color.parseColor("#ffffff")));
		listItem.add(new RA_Mess(R.drawable.cborder13, R.drawable.bborder13,Color.parseColor("#000000"),Color.parseColor("#ffffff")));
		listItem.add(new RA_Mess(R.drawable.cborder11, R.drawable.bborder11,Color.parseColor("#000000"),Color.parseColor("#ffffff")));
		listItem.add(new RA_Mess(R.drawable.cborder8, R.drawable.bborder8,Color.parseColor("#000000"),Color.parseColor("#ffffff")));
		listItem.add(new RA_Mess(R.drawable.cborder5, R.drawable.bborder5,Color.parseColor("#000000"),Color.parseColor("#ffffff")));
		listItem.add(new RA_Mess(R.drawable.cborder2, R.drawable.bborder2,Color.parseColor("#000000"),Color.parseColor("#ffffff")));
		listItem.add(new RA_Mess(R.drawable.cborder1, R.drawable.bborder1,Color.parseColor("#000000"),Color.parseColor("#ffffff")));
		listItem.add(new RA_Mess(R.drawable.cborder7, R.drawable.bborder7,Color.parseColor("#000000"),Color.parseColor("#ffffff")));
		listItem.add(new RA_Mess(R.drawable.cborder6, R.drawable.bborder6,Color.parseColor("#000000"),Color.parseColor("#ffffff")));
		listItem.add(new RA_Mess(R.drawable.cborder9, R.drawable.bborder9,Color.parseColor("#000000"),Color.parseColor("#ffffff")));
		listItem.add(new RA_Mess(R.drawable.cborder10, R.drawable.bborder10,Color.parseColor("#000000"),Color.parseColor("#ffffff")));

		return listItem;
	}
}
