package com.ra.main;

import android.app.Activity;

public class Resuit_Activty extends Activity {
}
