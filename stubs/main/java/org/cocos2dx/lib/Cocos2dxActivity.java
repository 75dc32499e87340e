package org.cocos2dx.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the cocos2d-x engine's activity (not the engine): no GL surface and no native
 * game, only a plain black content view that the game's layers are added over.
 */
public class Cocos2dxActivity extends Activity {
	private boolean mEnableVirtualButton = true;

	public void setEnableVirtualButton(boolean value) {
		mEnableVirtualButton = value;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		FrameLayout frameLayout = new FrameLayout(this);
		frameLayout.setBackgroundColor(Color.BLACK);
		setContentView(frameLayout);

		if (!mEnableVirtualButton) {
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}
	}
}
