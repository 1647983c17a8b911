/*
 * Pairs a tab name with its ToggleButton and a selected index that starts at 0 and changes only
 * through setSelectIndex.
 */
package com.ra.bean;

import android.widget.ToggleButton;

public class RA_Tab {
	/**
	 * The constructor always overwrites this default, so it holds whatever name was passed, null
	 * included.
	 */
	private String name = "";
	private ToggleButton tb;
	private int selectIndex = 0;
	
	public RA_Tab(String name, ToggleButton tb) {
		this.name = name;
		this.tb = tb;
	}
	
	
	
	public String getName() {
		return name;
	}



	public void setName(String name) {
		this.name = name;
	}



	public ToggleButton getTb() {
		return tb;
	}
	public void setTb(ToggleButton tb) {
		this.tb = tb;
	}
	public int getSelectIndex() {
		return selectIndex;
	}
	public void setSelectIndex(int selectIndex) {
		this.selectIndex = selectIndex;
	}
	
	
}
