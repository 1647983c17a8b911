/*
 * Applies display settings to an activity window: full screen either always or from the stored
 * preference, and a status bar colour on Android 5.0 and later.
 */
package com.ra.funtion;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

public class SettingManager {
	
	/**
	 * Preference key for full screen; when it is unset, FULLSCREEN_Default makes the window full
	 * screen.
	 */
	public static final String KEY_FULLSCREEN = "KEY_FULLSCREEN";
	public static final boolean FULLSCREEN_Default=true;
	
	public static final String KEY_METHOD_SELECTPHOTO = "KEY_METHOD_SELECTPHOTO";
	/**
	 * Photo-selection method values stored under KEY_METHOD_SELECTPHOTO; the default is the
	 * gallery value.
	 */
	public static final int Method_gallery=180,Method_crop=190,Method_thisapp=170,Method_Default=Method_gallery;
	
public static void setFullScreenAllway(Activity mActivity)
{
	mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
}

/**
 * Reads the preference on each call and either sets or clears the flag, so it also undoes an
 * earlier full-screen call.
 */
public static void setFullScreen(Activity mActivity)
{
	boolean full=new Pref(mActivity).getBoolean(KEY_FULLSCREEN, FULLSCREEN_Default);
	if(full)
    {
        mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    } else
    	{mActivity.getWindow().clearFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN );
    	}
}

@SuppressLint("NewApi")
public static void setStatusBarColor(Activity mActivity ,int color)
{
	// Earlier versions have no status bar colour call, so nothing happens there.
	if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
        Window window = mActivity.getWindow();

        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // finally change the color
        try{
        window.setStatusBarColor(color);
        } catch (Exception e)
        {
         // If the given colour is rejected, a dark grey fallback is applied instead.
         window.setStatusBarColor(Color.parseColor("#222222"));
        }
    }
}

}
