package com.safedk.android.utils;

import android.util.Log;

/** Stand-in for SafeDK's logger (not SafeDK): it writes to the Android log under "SafeDK". */
public class Logger {
    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
