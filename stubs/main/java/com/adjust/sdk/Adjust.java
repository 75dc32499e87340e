package com.adjust.sdk;

import android.util.Log;

/**
 * Stand-in for the Adjust SDK (not the SDK): nothing is sent anywhere; it keeps the session state
 * that onCreate, onResume and onPause give it, and logs each change.
 */
public class Adjust {
    private static AdjustConfig config;
    private static boolean resumed = false;

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
        Log.d("Adjust", "started in " + config.environment);
    }

    public static void onResume() {
        resumed = true;
        Log.d("Adjust", "session resumed");
    }

    public static void onPause() {
        resumed = false;
        Log.d("Adjust", "session paused");
    }

    public static boolean isResumed() {
        return config != null && resumed;
    }
}
