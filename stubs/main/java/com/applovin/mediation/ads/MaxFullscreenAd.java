package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

/**
 * Stand-in for AppLovin MAX's full-screen ads (not the SDK). There is no ad network: a load fills
 * on the main thread unless a test's own call has set noFill, and a show draws nothing but
 * reports the ad displayed and then closed, as for a user who watched it to the end.
 */
public abstract class MaxFullscreenAd {
    /** Set only by a test's own call: every load then fails, as when the network has no ad. */
    public static boolean noFill = false;

    private final String adUnitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MaxAd ad = new MaxAd() { };
    MaxAdListener listener;
    private boolean ready = false;

    MaxFullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd() {
        Log.d("AppLovinSdk", "loading " + adUnitId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (noFill) {
                    listener.onAdLoadFailed(adUnitId, new MaxError() { });
                } else {
                    ready = true;
                    listener.onAdLoaded(ad);
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(Activity activity) {
        if (!ready) return;
        // A shown ad is used up; the next show needs another load.
        ready = false;
        Log.d("AppLovinSdk", "showing " + adUnitId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdDisplayed(ad);
                watched(ad);
                listener.onAdHidden(ad);
            }
        });
    }

    /** What the ad gives a user who watched it, before it closes. */
    void watched(MaxAd ad) {
    }
}
