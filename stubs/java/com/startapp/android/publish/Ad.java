// Stand-in for the StartApp SDK (not served here).
package com.startapp.android.publish;

public class Ad {
}
