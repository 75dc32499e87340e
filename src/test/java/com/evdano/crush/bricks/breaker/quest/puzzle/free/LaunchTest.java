/*
 * Checks what one launch through the launcher intent puts in place: both static activity
 * references, cutout mode, a shown banner at R.dimen.banner_height, an Adjust start in production,
 * one interstitial load, a "loading" video and billing set-up. It also checks that an instance
 * which is not task root leaves all of that undone. find is the view search that AdsTest uses as
 * well.
 */
package com.evdano.crush.bricks.breaker.quest.puzzle.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.applovin.mediation.ads.MaxAdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Job 1; run alone it is the start command of the README. */
public class LaunchTest extends GameTest {
	@Test
	public void launcherStartsTheGameWithBannerAdsAndBilling() throws Exception {
		launch();

		assertSame(activity, LongSDK._activity);
		assertSame(activity, LongMainActivity._activity);
		assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
				activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
		View banner = find(activity.getWindow().getDecorView(), MaxAdView.class);
		// isShown needs the banner and every one of its ancestors to be visible and attached to a
		// window.
		assertTrue(banner.isShown());
		assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.banner_height), banner.getHeight());
		assertEquals(1, logs("Adjust", "started in production"));
		assertEquals(1, logs("AppLovinSdk", "loading YOUR_INTERSTITIAL_AD_UNIT_ID"));
		assertTrue(LongSDK.hasVideo("loading"));
		// The trailing space is part of the logged message, and logs matches exactly, so the space
		// must stay.
		assertEquals(1, logs("BallsCrush", "onSetupSuccess "));
	}

	@Test
	public void anInstanceThatIsNotTaskRootStopsAfterSuperOnCreate() {
		ActivityController<LongMainActivity> controller = Robolectric.buildActivity(LongMainActivity.class);
		// This is set before setup, so the flag is already in effect when onCreate runs.
		shadowOf(controller.get()).setIsTaskRoot(false);
		controller.setup();
		idle();

		assertNull(LongSDK._activity);
		assertNull(find(controller.get().getWindow().getDecorView(), MaxAdView.class));
		assertEquals(0, logs("BallsCrush", "onSetupSuccess "));
	}

	/**
	 * A depth-first, pre-order search that counts the root itself and returns the first view of
	 * the given type, or null when no view matches.
	 */
	static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) return type.cast(view);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) return found;
			}
		}
		return null;
	}
}
