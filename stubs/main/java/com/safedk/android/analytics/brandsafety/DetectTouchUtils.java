package com.safedk.android.analytics.brandsafety;

import android.view.MotionEvent;

import com.safedk.android.utils.Logger;

/**
 * Stand-in for SafeDK's touch hook (not SafeDK): it takes each touch an activity dispatches and
 * logs where it fell; it never consumes the touch.
 */
public class DetectTouchUtils {
    public static void activityOnTouch(String sdkPackage, MotionEvent event) {
        Logger.d("touch " + sdkPackage + " " + MotionEvent.actionToString(event.getActionMasked())
                + " at " + event.getX() + "," + event.getY());
    }
}
