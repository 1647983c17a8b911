package com.ra.main;

import android.app.Activity;

public class BlurryActivity extends Activity {
}
