/*
 * Places a bottom-aligned AppLovin MAX banner over the activity's content and lets callers show,
 * hide and query it through one shared instance. createBannerAd must run first. It builds the
 * view, starts the first load and leaves the banner hidden. Until then adView is null, so every
 * other method returns early or reports false. The listener callbacks record in bLoadAds whether
 * the latest load succeeded, and hasBanner reads that flag.
 */
package com.evdano.crush.bricks.breaker.quest.puzzle.free;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class AppLovinBannerAd implements com.applovin.mediation.MaxAdViewAdListener{
    private static AppLovinBannerAd m_Instance = new AppLovinBannerAd();
    private LongMainActivity		m_Activity  = null;

    private com.applovin.mediation.ads.MaxAdView adView;
    /**
     * Set by onAdLoaded and cleared by onAdLoadFailed, so it reflects only the outcome of the most
     * recent load attempt.
     */
    private boolean bLoadAds = false;

    public AppLovinBannerAd()
    {

    }

    public static AppLovinBannerAd getInstance()
    {
        return m_Instance;
    }

    public void createBannerAd(LongMainActivity activity)
    {
        this.m_Activity = activity;

        // A full-screen LinearLayout with bottom gravity is added on top of the existing content,
        // so the banner sits at the bottom edge without touching the activity's own layout.
        LinearLayout rootLayout = new LinearLayout(activity);
        rootLayout.setGravity(Gravity.BOTTOM|Gravity.CENTER);
        m_Activity.addContentView(rootLayout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        // Create the MaxAdView
        adView = new com.applovin.mediation.ads.MaxAdView("YOUR_BANNER_AD_UNIT_ID", activity );
        adView.setListener( this );

        int bannerHeight = activity.getResources().getDimensionPixelSize(R.dimen.banner_height);
        RelativeLayout.LayoutParams params =new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,bannerHeight );
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        adView.setLayoutParams(params);
        adView.setGravity(Gravity.BOTTOM);
        adView.setBackgroundColor(Color.BLACK );
        // Add recently created AdView to the view hierarchy
        rootLayout.addView( adView );

        adView.loadAd();

        // The banner starts hidden with auto-refresh stopped, so callers must call showBanner to
        // display it.
        hideBanner();
    }

    public boolean hasBanner()
    {
        if (adView == null) return false;
        else {
            if (bLoadAds == true) return true;
            else {
                // No load has succeeded yet, so another load is requested and a later call can
                // return true.
                adView.loadAd();
                return false;
            }
        }
    }

    public void showBanner()
    {
        if (adView == null) return;
        adView.setVisibility(View.VISIBLE);
        adView.startAutoRefresh();
    }

    public void hideBanner()
    {
        if (adView == null) return;
        adView.setVisibility(View.GONE);
        adView.stopAutoRefresh();
    }

    @Override
    public void onAdExpanded(com.applovin.mediation.MaxAd ad) {

    }

    @Override
    public void onAdCollapsed(com.applovin.mediation.MaxAd ad) {

    }

    @Override
    public void onAdLoaded(com.applovin.mediation.MaxAd ad) {
        bLoadAds = true;
    }

    @Override
    public void onAdLoadFailed(String adUnitId, com.applovin.mediation.MaxError error) {
        bLoadAds = false;
    }

    @Override
    public void onAdDisplayed(com.applovin.mediation.MaxAd ad) {

    }

    @Override
    public void onAdHidden(com.applovin.mediation.MaxAd ad) {

    }

    @Override
    public void onAdClicked(com.applovin.mediation.MaxAd ad) {

    }

    @Override
    public void onAdDisplayFailed(com.applovin.mediation.MaxAd ad, com.applovin.mediation.MaxError error) {

    }
}
