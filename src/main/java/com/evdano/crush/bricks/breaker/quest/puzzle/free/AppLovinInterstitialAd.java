/*
 * Loads and shows AppLovin MAX interstitials through a shared instance and limits how often they
 * appear. createInterstitialAd must run first to build the ad and start the first load. The
 * listener callbacks reload after every hide, display failure or load failure, so an ad is usually
 * ready. showInterstitialAd shows an ad only on every second request or once 180 seconds have
 * passed since the last display.
 */
package com.evdano.crush.bricks.breaker.quest.puzzle.free;

import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

import java.util.concurrent.TimeUnit;

public class AppLovinInterstitialAd  implements com.applovin.mediation.MaxAdListener {
    private static AppLovinInterstitialAd m_Instance = new AppLovinInterstitialAd();
    private LongMainActivity		m_Activity  = null;

    private com.applovin.mediation.ads.MaxInterstitialAd interstitialAd;
    private int retryAttempt;
    private int m_nShowCount = 0;
    private String					m_PageName = "";
    /**
     * Time of the last display, or of creation before any display, and showInterstitialAd measures
     * the 180-second gap from it.
     */
    private long                    m_lShowTime = 0;

    public AppLovinInterstitialAd()
    {

    }

    public static AppLovinInterstitialAd getInstance()
    {
        return m_Instance;
    }

    public void createInterstitialAd(LongMainActivity activity)
    {
        this.m_Activity = activity;
        m_lShowTime = System.currentTimeMillis();

        interstitialAd = new com.applovin.mediation.ads.MaxInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID", m_Activity );
        interstitialAd.setListener(this);

        interstitialAd.loadAd();
    }

    public void showInterstitialAd(String pageName)
    {
        m_PageName = pageName;
        if (interstitialAd == null) return;

        int diff = (int)((System.currentTimeMillis() - m_lShowTime) / 1000);
        m_nShowCount ++;
        // Example: the last display was 60 s ago. The first call makes the count 1 and nothing
        // shows. The second call makes it 2 and shows the ad if one is ready, resetting the count.
        // If no ad is ready, the count stays at 2 or more, so the next call tries again.
        if (m_nShowCount >= 2 || diff >= 180) {
            if (interstitialAd.isReady()) {
                m_nShowCount = 0;
                interstitialAd.showAd(m_Activity);
            } else {
                interstitialAd.loadAd();
            }
        }
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        // Interstitial ad is ready to be shown. interstitialAd.isReady() will now return 'true'
        // Reset retry attempt
        retryAttempt = 0;
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError maxError) {
        // Interstitial ad failed to load
        // Retry with exponentially higher delays up to a maximum delay of 64 seconds
        retryAttempt++;
        // The delay doubles with each failure, capped at 2^6. Attempts 1, 2, 6 and 9 wait 2, 4, 64
        // and 64 seconds.
        long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, retryAttempt ) ) );

        new Handler().postDelayed( new Runnable()
        {
            @Override
            public void run()
            {
                interstitialAd.loadAd();
            }
        }, delayMillis );
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        m_lShowTime = System.currentTimeMillis();
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        interstitialAd.loadAd();
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        interstitialAd.loadAd();
    }
}
