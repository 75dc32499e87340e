/*
 * Base of every test class here: it starts the game the way a launcher would and supplies the
 * helpers the tests use to move time and read results. The @Before step resets the static state
 * that the tests change, so no test sees purchases, flags or recorded calls left by an earlier
 * one. launch sets controller and activity. idle and idleFor run tasks queued on the main looper,
 * and logs counts Android log lines that match exactly.
 */
package com.evdano.crush.bricks.breaker.quest.puzzle.free;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.applovin.mediation.ads.MaxFullscreenAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.yifants.sdk.purchase.GoogleBillingUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** Starts the game as a launcher would, with the stand-ins back at their defaults. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	ActivityController<LongMainActivity> controller;
	LongMainActivity activity;

	@Before
	public void resetStandIns() {
		ShadowLongSDK.calls.clear();
		GoogleBillingUtil.storePays = false;
		GoogleBillingUtil.unconsumed.clear();
		MaxFullscreenAd.noFill = false;
		MaxRewardedAd.closedEarly = false;
		// Cleared so that a test can tell whether this run set it; LaunchTest expects it to stay
		// null when start-up stops early.
		LongSDK._activity = null;
	}

	@SuppressWarnings("unchecked")
	void launch() throws ClassNotFoundException {
		String packageName = RuntimeEnvironment.getApplication().getPackageName();
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
		// The class comes from the launch intent's component, so the test follows whatever
		// activity the manifest marks as the launcher instead of naming it.
		Class<LongMainActivity> launcher = (Class<LongMainActivity>) Class.forName(intent.getComponent().getClassName());
		// setup() drives the activity through create, start, post-create, resume and visible.
		controller = Robolectric.buildActivity(launcher, intent).setup();
		activity = controller.get();
		// Runs the tasks posted during start-up, such as the SDK initialisation, the ad loads and
		// the billing set-up, so their results are in place before a test asserts.
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void idleFor(int seconds) {
		// Advances the looper's clock, so delayed tasks that fall due within that many seconds run
		// in time order.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	static int logs(String tag, String msg) {
		int count = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			// Only an exact match counts, so a message that contains msg is ignored; a tag with no
			// lines gives 0.
			if (item.msg.equals(msg)) count++;
		}
		return count;
	}
}
