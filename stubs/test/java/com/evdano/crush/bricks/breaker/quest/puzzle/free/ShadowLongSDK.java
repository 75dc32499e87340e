package com.evdano.crush.bricks.breaker.quest.puzzle.free;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game's native library (not the game), on LongSDK's side: each native call the
 * Java code makes is recorded, in order, in calls. ShadowLongMainActivity records the activity's.
 */
@Implements(LongSDK.class)
public class ShadowLongSDK {
	public static final List<String> calls = new ArrayList<String>();

	@Implementation
	protected static void videoOK() {
		calls.add("videoOK()");
	}
}
