/*
 * Checks the device-facing static calls of LongSDK against a running LongMainActivity: exiting,
 * starting the store-rating and feedback-mail intents, answering identity and screen questions,
 * broadcasting a media scan, passing touches on, and keeping the Adjust session in step with the
 * activity's lifecycle. Each test launches through GameTest and then reads the result from
 * Robolectric shadows, the Android log or Adjust.
 */
package com.evdano.crush.bricks.breaker.quest.puzzle.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.adjust.sdk.Adjust;

import org.junit.Test;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;

/** Jobs 7 to 13. */
public class DeviceTest extends GameTest {
	@Test
	public void exitFinishesTheActivity() throws Exception {
		launch();
		LongSDK.on_Exit();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rateAndMailStartTheirIntents() throws Exception {
		launch();

		LongSDK.on_Rate();
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(Uri.parse("market://details?id=" + BuildConfig.APPLICATION_ID), rate.getData());

		LongSDK.onSendMail();
		// The mail intent comes wrapped in a chooser, and the real message intent sits in its
		// EXTRA_INTENT extra.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Select email application.", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("message/rfc822", mail.getType());
		assertEquals("support@feedback.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("Balls Crush (User Feedback " + BuildConfig.VERSION_CODE + ")", mail.getStringExtra(Intent.EXTRA_SUBJECT));

		// No app-store client: rating starts nothing and the game keeps running.
		shadowOf(activity.getApplication()).checkActivities(true);
		LongSDK.on_Rate();
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void deviceInfoAnswersFromTheRunningActivity() throws Exception {
		launch();
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		// The expected id is the MD5 digest of ANDROID_ID followed by Build.SERIAL, written as
		// hex. The %032x format keeps leading zeros, so a digest that starts with byte 0x0a gives
		// "0a…" with 32 digits, where a plain BigInteger hex string would drop the zero.
		byte[] md5 = MessageDigest.getInstance("MD5").digest(("a1b2c3" + Build.SERIAL).getBytes());
		DisplayMetrics metrics = new DisplayMetrics();
		// getRealMetrics measures the whole display, so the expected width and height are the
		// full-screen size, not the area left after system decorations.
		activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);

		assertEquals(BuildConfig.APPLICATION_ID, LongSDK.GetPackageName());
		assertEquals(BuildConfig.VERSION_CODE, LongSDK.GetAppVersionCode());
		assertEquals(String.format("%032x", new BigInteger(1, md5)), LongSDK.getUniqueId());
		assertEquals(Environment.getExternalStorageDirectory().getPath(), LongSDK.GetSDPath());
		assertEquals(metrics.widthPixels, LongSDK.getScreenWidth(activity));
		assertEquals(metrics.heightPixels, LongSDK.getScreenHeight(activity));
		assertSame(activity, LongSDK.GetActivity());
	}

	@Test
	public void refreshFolderBroadcastsAMediaScan() throws Exception {
		launch();
		LongSDK.RefreshFolder("/sdcard/shot.png");

		List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
		// Launch may already have broadcast other intents, so only the most recent one is checked.
		Intent scan = sent.get(sent.size() - 1);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(Uri.parse("file:///sdcard/shot.png"), scan.getData());
	}

	@Test
	public void touchesReachSafeDkAndNormalDispatch() throws Exception {
		launch();
		final int[] dispatched = { 0 };
		// This listener stands for normal view dispatch. Returning true consumes the touch, and
		// that is what makes dispatchTouchEvent return true.
		activity.getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				dispatched[0]++;
				return true;
			}
		});
		long now = SystemClock.uptimeMillis();

		// obtain takes down time, event time, action, x, y and meta state, so this is a press at
		// (10, 20).
		assertTrue(activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 20, 0)));
		assertEquals(1, dispatched[0]);
		// DetectTouchUtils builds this text from the package string, actionToString of the masked
		// action, and the float coordinates, hence "10.0,20.0".
		assertEquals(1, logs("SafeDK", "touch org.coco2dx ACTION_DOWN at 10.0,20.0"));
	}

	@Test
	public void adjustFollowsResumeAndPause() throws Exception {
		launch();
		// Adjust.isResumed is true only once onCreate has given it a config and onResume was the
		// last session call, so this checks that onPause reaches Adjust.
		controller.pause();
		assertFalse(Adjust.isResumed());
		controller.resume();
		assertTrue(Adjust.isResumed());
	}
}
