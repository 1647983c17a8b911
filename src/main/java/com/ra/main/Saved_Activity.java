package com.ra.main;

import android.app.Activity;

public class Saved_Activity extends Activity {
}
