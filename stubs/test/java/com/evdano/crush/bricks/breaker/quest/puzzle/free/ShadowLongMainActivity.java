package com.evdano.crush.bricks.breaker.quest.puzzle.free;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Stand-in for the game's native library (not the game), on LongMainActivity's side: its native
 * calls are recorded in ShadowLongSDK.calls.
 */
@Implements(LongMainActivity.class)
public class ShadowLongMainActivity extends ShadowActivity {
	@Implementation
	protected static void BuyCoinSuccessd(int coinId) {
		ShadowLongSDK.calls.add("BuyCoinSuccessd(" + coinId + ")");
	}

	@Implementation
	protected static void MySignInSuccessd() {
		ShadowLongSDK.calls.add("MySignInSuccessd()");
	}
}
