package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

/**
 * Stand-in for AppLovin MAX's rewarded ad (not the SDK); MaxFullscreenAd does the work, and a
 * watched ad rewards the user before it closes.
 */
public class MaxRewardedAd extends MaxFullscreenAd {
    /** Set only by a test's own call: the user then closes each ad before its reward. */
    public static boolean closedEarly = false;

    private MaxRewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return new MaxRewardedAd(adUnitId);
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    @Override
    void watched(MaxAd ad) {
        if (!closedEarly) {
            ((MaxRewardedAdListener) listener).onUserRewarded(ad, new MaxReward() { });
        }
    }
}
