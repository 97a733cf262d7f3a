package com.selrelio;

import android.util.Log;

/** Stand-in for the channel SDK's check on back press; no channel SDK is here, so it only logs. */
public class AppUtil {
    public static void checkInfo(xuerem activity) {
        Log.d("GDX", "AppUtil.checkInfo " + FeePay.getUnity().getName());
    }
}
