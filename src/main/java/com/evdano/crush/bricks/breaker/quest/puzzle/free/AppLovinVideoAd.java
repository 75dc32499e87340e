/*
 * Loads and shows AppLovin MAX rewarded videos through a shared instance and tells LongSDK whether
 * the player earned the reward. createRewardedAd must run first, and until then rewardedAd is null
 * and hasVideoAd returns false. m_bPlayVideoCompleted ties the calls together. showVideoAd clears
 * it and onUserRewarded sets it. onAdHidden then passes it to LongSDK.onVideoSuccess and clears it
 * again before preloading the next ad.
 */
package com.evdano.crush.bricks.breaker.quest.puzzle.free;

import android.os.Handler;

import com.applovin.mediation.MaxReward;

import java.util.concurrent.TimeUnit;

public class AppLovinVideoAd implements com.applovin.mediation.MaxRewardedAdListener {
    private static AppLovinVideoAd m_Instance = new AppLovinVideoAd();
    private LongMainActivity		m_Activity  = null;

    private com.applovin.mediation.ads.MaxRewardedAd rewardedAd;
    private int retryAttempt;
    private String m_PageName = "";
    boolean m_bPlayVideoCompleted = false;

    public AppLovinVideoAd()
    {

    }

    public static AppLovinVideoAd getInstance()
    {
        return m_Instance;
    }

    public void createRewardedAd(LongMainActivity activity)
    {
        this.m_Activity = activity;

        rewardedAd = com.applovin.mediation.ads.MaxRewardedAd.getInstance("YOUR_REWARDED_AD_UNIT_ID", m_Activity);
        rewardedAd.setListener(this);

        // Load the first rewarded ad
        rewardedAd.loadAd();
    }

    public boolean hasVideoAd()
    {
        if (rewardedAd == null) return false;
        else {
            if (rewardedAd.isReady() == true) return true;
            else{
                rewardedAd.loadAd();
                return false;
            }
        }
    }

    public void showVideoAd(String pageName)
    {
        m_PageName = pageName;

        // The flag is cleared before the readiness check, so a reward from an earlier video can't
        // be reported for this one.
        m_bPlayVideoCompleted = false;

        if (rewardedAd == null) return;

        // If no ad is ready, nothing is shown and no onAdHidden follows, so LongSDK gets no result
        // for this request.
        if (rewardedAd.isReady() == true) {
            rewardedAd.showAd(m_Activity);
        }
    }
    @Override
    public void onAdLoaded(com.applovin.mediation.MaxAd ad) {
        // Rewarded ad is ready to be shown. rewardedAd.isReady() will now return 'true'

        // Reset retry attempt
        retryAttempt = 0;
    }

    @Override
    public void onAdLoadFailed(String adUnitId, com.applovin.mediation.MaxError error) {
        // Rewarded ad failed to load
        // Retry with exponentially higher delays up to a maximum delay of 64 seconds

        retryAttempt++;
        // Capped backoff: the wait is 2 s after the first failure and 4 s after the second, and
        // never more than 64 s.
        long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, retryAttempt ) ) );

        new Handler().postDelayed( new Runnable()
        {
            @Override
            public void run()
            {
                rewardedAd.loadAd();
            }
        }, delayMillis );
    }

    @Override
    public void onAdDisplayFailed(com.applovin.mediation.MaxAd ad, com.applovin.mediation.MaxError error) {
        // Rewarded ad failed to display; load the next ad.
        rewardedAd.loadAd();
    }

    @Override
    public void onAdDisplayed(com.applovin.mediation.MaxAd ad) {

    }

    @Override
    public void onAdHidden(com.applovin.mediation.MaxAd ad) {
        // Closing the video before the reward callback arrives leaves the flag false, so
        // onVideoSuccess(false) is reported.
        if (m_bPlayVideoCompleted == true) {
            LongSDK.onVideoSuccess(true);
        } else{
            LongSDK.onVideoSuccess(false);
        }
        m_bPlayVideoCompleted = false;

        // Rewarded ad is hidden. Pre-load the next ad
        rewardedAd.loadAd();
    }

    @Override
    public void onAdClicked(com.applovin.mediation.MaxAd ad) {

    }

    @Override
    public void onUserRewarded(com.applovin.mediation.MaxAd ad, MaxReward reward) {
        m_bPlayVideoCompleted = true;
    }
}
