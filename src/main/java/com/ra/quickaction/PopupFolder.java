package com.ra.quickaction;

import android.app.Activity;
import android.view.View;

import com.ra.bean.RA_Folder;

import java.util.ArrayList;

public class PopupFolder {
	public interface ReadyListener {
		void onItemClick(int index, RA_Folder folder);
	}

	public PopupFolder(Activity mActivity, ArrayList<RA_Folder> list, ReadyListener readyListener) {
	}

	public void show(View anchor) {
	}

	public void dismiss() {
	}
}
