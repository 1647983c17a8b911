package com.ra.main;

import android.app.Activity;

public class MaketActivity extends Activity {
}
