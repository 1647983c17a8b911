package com.ra.funtion;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ra.main.Resuit_Activty;

public class ResuitManager {

	public static void start(Activity mActivity,String filePath)
	{
		Intent myIntent = new Intent(mActivity, Resuit_Activty.class);
		myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		myIntent.setAction(Intent.ACTION_SEND);
		myIntent.setData(Uri.parse("file://" + filePath));
		mActivity.startActivity(myIntent);
	}
}
