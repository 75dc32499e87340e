/*
 * Exercises the ad calls of LongSDK in a launched game and judges each outcome by counting the
 * exact "loading" and "showing" lines that the MAX ad classes log under AppLovinSdk, or by the
 * calls that ShadowLongSDK records. Time only moves when the main looper is idled, so banner
 * refreshes and delayed load retries happen only inside idleFor.
 */
package com.evdano.crush.bricks.breaker.quest.puzzle.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxFullscreenAd;
import com.applovin.mediation.ads.MaxRewardedAd;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/** Jobs 4, 5 and 6. */
public class AdsTest extends GameTest {
	static final String INTERSTITIAL = "YOUR_INTERSTITIAL_AD_UNIT_ID";

	@Test
	public void bannerShowsAndHidesWithItsRefresh() throws Exception {
		launch();
		View banner = LaunchTest.find(activity.getWindow().getDecorView(), MaxAdView.class);

		// Sixty seconds spans two 30 s refresh periods of MaxAdView, so a count still at 1, the
		// launch load, shows that hiding also stopped the refresh.
		LongSDK.HideBanner();
		idleFor(60);
		assertEquals(View.GONE, banner.getVisibility());
		assertEquals(1, logs("AppLovinSdk", "loading YOUR_BANNER_AD_UNIT_ID"));

		LongSDK.ShowBanner(1);
		// After showing, 30 s must bring exactly one more load: a load at once plus a restarted
		// refresh would make the count 3.
		idleFor(30);
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals(2, logs("AppLovinSdk", "loading YOUR_BANNER_AD_UNIT_ID"));
	}

	@Test
	public void interstitialShowsOnEverySecondCallAndReloadsWhenNotReady() throws Exception {
		launch();

		LongSDK.on_ShowPauseDlgAd0();
		assertEquals(0, logs("AppLovinSdk", "showing " + INTERSTITIAL));
		LongSDK.on_ShowWinDlgAd0();
		assertEquals(1, logs("AppLovinSdk", "showing " + INTERSTITIAL));

		// Shown and not yet reloaded: the second call loads instead, and leaves the next call eligible.
		LongSDK.on_ShowFailDlgAd0();
		LongSDK.on_ShowPauseDlgAd0();
		assertEquals(1, logs("AppLovinSdk", "showing " + INTERSTITIAL));
		assertEquals(2, logs("AppLovinSdk", "loading " + INTERSTITIAL));
		// Runs the posted load, so the interstitial is ready again for the next call.
		idle();
		LongSDK.on_ShowWinDlgAd0();
		assertEquals(2, logs("AppLovinSdk", "showing " + INTERSTITIAL));
	}

	@Test
	public void failedInterstitialLoadsRetryAfterDoublingDelays() throws Exception {
		MaxFullscreenAd.noFill = true;
		launch();
		assertEquals(1, logs("AppLovinSdk", "loading " + INTERSTITIAL));

		// The launch load has already failed inside the idle that launch runs. The expected
		// timeline is a retry at 2 s whose failure doubles the wait to 4 s, so the third load
		// comes at 6 s and not by 5 s.
		idleFor(2);
		assertEquals(2, logs("AppLovinSdk", "loading " + INTERSTITIAL));
		idleFor(3);
		assertEquals(2, logs("AppLovinSdk", "loading " + INTERSTITIAL));
		idleFor(1);
		assertEquals(3, logs("AppLovinSdk", "loading " + INTERSTITIAL));
	}

	@Test
	public void rewardedVideoGivesVideoOkOnlyWhenRewarded() throws Exception {
		launch();
		assertTrue(LongSDK.hasVideo("shop"));

		LongSDK.play_Video("shop");
		idle();
		assertEquals(Arrays.asList("videoOK()"), ShadowLongSDK.calls);

		ShadowLongSDK.calls.clear();
		// MaxRewardedAd then skips onUserRewarded but still reports the ad displayed and hidden,
		// so closing it alone must not produce videoOK().
		MaxRewardedAd.closedEarly = true;
		assertTrue(LongSDK.hasVideo("shop"));
		LongSDK.play_Video("shop");
		idle();
		assertEquals(Collections.emptyList(), ShadowLongSDK.calls);
	}
}
