package com.ra.main;

public class IItemActivity extends IBaseCollage {
	public int widthSticker;

	public void getExtra() {
	}

	public void initExtra() {
	}
}
