/*
 * Static bridge between the game and the Android side: it shows ads, starts purchases, opens the
 * store and mail screens, and returns device and package information. Most of this reaches the
 * running LongMainActivity through _activity, which LongMainActivity.onCreate sets. UI entry
 * points return quietly while _activity is null and post their work with runOnUiThread, so it runs
 * on the UI thread whichever thread calls. Many entry points are empty or return constants. The
 * native videoOK goes the other way, back into the game.
 */
package com.evdano.crush.bricks.breaker.quest.puzzle.free;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.safedk.android.utils.Logger;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class LongSDK {
	public static LongMainActivity _activity = null;
	/**
	 * Placement names passed to interstitials: index 2 for the pause dialog, 3 for a win and 4 for
	 * a loss. Indexes 0 and 1 are not used here.
	 */
	static String[] strPageName = { "", "loading", "pause", // 暂停
			"success", // 赢
			"fail", // 输
	};

	public static void FacebookLogOut() {
		}

	public static void RunGameStart(int banner_ad) {
	}

	public static void LoadAds() {
	}

	public static void SetLevel(int level) {        
	}

	public static void SetAdjustEvent(String in_Custom) {       
	}

	public static void SetUmengWin(int nCurLevel, int nStart) {     
	}

	public static void SetHomeShowInterstitial(int show) {
	}

	public static void HideHomeShowInterstitial() {
	}

	public static void on_ShowIcon(float x, float y, float left, float top) {
	}

	public static void on_HideIconAd() {
	}

	public static void on_ShowNativeAd(float x, float y, float index) {      
	}

	public static void on_ShowNativeAd(float x, float y, float index, int type) {
	}

	public static void on_HideNativeAd() {
	}

	/**
	 * Same pattern as the win and fail dialogs: skip when no activity is registered, otherwise
	 * show the interstitial on the UI thread with the pause placement.
	 */
	public static void on_ShowPauseDlgAd0() {// 暂停

		if (_activity == null) {
			return;
		}

		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AppLovinInterstitialAd.getInstance().showInterstitialAd(strPageName[2]);
			}
		});
	}

	public static void on_ShowPauseDlgAd1() {       
	}

	public static void on_ShowWinDlgAd0() {// 赢

		if (_activity == null) {
			return;
		}

		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AppLovinInterstitialAd.getInstance().showInterstitialAd(strPageName[3]);
			}
		});
	}

	public static void on_ShowWinDlgAd1() {
	}

	public static void on_ShowFailDlgAd0() {// 输
		if (_activity == null) {
			return;
		}

		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AppLovinInterstitialAd.getInstance().showInterstitialAd(strPageName[4]);
			}
		});
	}

	public static void on_ShowFailDlgAd1() {
	}

	public static void on_Exit() {
		if (_activity == null) {
			return;
		}
		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				// Finishing is posted to the UI thread as well.
				_activity.finish();
			}
		});
	}

	public static void on_Rate() { // 调用评分界面
		if (_activity == null) {
			return;
		}
		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Opens this package's store page through a market: URI. When no app handles it,
				// the exception is caught and printed and nothing is shown.
				Uri uri = Uri.parse("market://details?id=" + GetPackageName());
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(_activity, intent);
				} catch (ActivityNotFoundException e) { // no app-store client installed
					e.printStackTrace();
				}
			}
		});
	}

	public static void on_Rank() {
		if (_activity == null) {
			return;
		}
		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Forwards to the activity's ranking method on the UI thread.
				_activity.on_RankMain();
			}
		});
	}

	public static void Set_RankValue(final int nLev, final int nType) {
		if (_activity == null) {
			return;
		}
		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				_activity.Set_RankValue(nLev, nType);
			}
		});
	}

	public static void FacebookLogin() {
	}

	public static int HasLoginFacebook() {
		return 0;
	}

	public static void ShowGiftAd() {
	}

	public static boolean HasOffer() {
		return false;

	}

	public static void ShowOffer() {
	}

	/**
	 * Posts the purchase to the UI thread. BuyCoin ignores ids outside its table, and any grant
	 * reaches the game later through BuyCoinSuccessd.
	 */
	public static void BuyCoins(final int id) {

		if (_activity == null) {
			return;
		}

		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				_activity.BuyCoin(id);
			}
		});
	}

	/**
	 * The placement argument is ignored; availability comes from the single rewarded ad object.
	 */
	public static boolean hasVideo(String placement) {

		return AppLovinVideoAd.getInstance().hasVideoAd();
	}

	public static void play_Video(final String strPageName) {

		if (_activity == null) {
			return;
		}

		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AppLovinVideoAd.getInstance().showVideoAd(strPageName);
			}
		});
	}

	public static native void videoOK();

	/**
	 * Only a successful video calls the native videoOK; a failed one produces no callback at all.
	 */
	public static void onVideoSuccess(boolean success) {
		if (success)
			videoOK();
	}

	public static void on_FullScreen() {
	}

	public static void ShowBanner(int banner_ad) {
		if (_activity == null) {
			return;
		}
		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AppLovinBannerAd.getInstance().showBanner();
			}
		});
	}

	public static void HideBanner() {
		if (_activity == null) {
			return;
		}
		_activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				AppLovinBannerAd.getInstance().hideBanner();
			}
		});
	}

	public static void showPlayIcon(float screenWidth, float screenHeight, float width, float height, int align, String tag) {       
	}

	public static void hidePlayIcon(String tag) {
	}

	public static boolean hasPlayIcon(String tag) {
		return false;
	}

	/**
	 * Unlike the other entry points, this one starts the chooser on the calling thread. The
	 * subject carries the version code: for version 12 it reads "Balls Crush (User Feedback 12)".
	 */
	public static void onSendMail() {
		if (_activity == null) {
			return;
		}

		int id = GetAppVersionCode();
		String strSubject = "Balls Crush" + " (User Feedback " + id + ")";

		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("message/rfc822");
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "support@feedback.example" });
		intent.putExtra(Intent.EXTRA_SUBJECT, strSubject);

		startActivity(_activity, Intent.createChooser(intent, "Select email application."));
	}

	public static void followUsOnFacebook() {
	}

	public static boolean hasIcon() {
		return false;
	}

	public static boolean hasGif() {
		return false;
	}

	public static Activity GetActivity() {
		return _activity;
	}

	/**
	 * GetPackageName, GetAppVersionCode and getUniqueId dereference _activity without a check, so
	 * they require LongMainActivity.onCreate to have run first.
	 */
	public static String GetPackageName() {
		return _activity.getPackageName();
	}

	public static int GetAppVersionCode() {
		// Stays 0 if the package lookup fails.
		int ver_code = 0;

		PackageManager manager = _activity.getPackageManager();
		try {
			PackageInfo info = manager.getPackageInfo(_activity.getPackageName(), 0);
			ver_code = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return ver_code;
	}

	/**
	 * Concatenates ANDROID_ID and Build.SERIAL and hashes the result to 32 lowercase hex digits.
	 * If MD5 is unavailable, the raw concatenation is returned instead.
	 */
	public static String getUniqueId() {

		String DeviceID = Settings.Secure.getString(_activity.getContentResolver(), Settings.Secure.ANDROID_ID);
		String SN = Build.SERIAL;
		String ID = DeviceID + SN;

		try {
			ID = toMD5(ID);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		return ID;
	}

	private static String toMD5(String text) throws NoSuchAlgorithmException {
		MessageDigest digest = MessageDigest.getInstance("MD5");
		// getBytes uses the platform default charset.
		byte[] result = digest.digest(text.getBytes());
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < result.length; i++) {
			// Masking turns the signed byte into 0 to 255, and values below 16 get a leading zero
			// so every byte becomes exactly two digits: byte -1 gives "ff", and byte 10 gives
			// "0a".
			int val = result[i] & 0xff;
			if (val < 0x10)
				sb.append("0");
			sb.append(Integer.toHexString(val));
		}
		return sb.toString();
	}

	public static void RefreshFolder(String path) {
		if (_activity == null) {
			return;
		}

		// Asks the media scanner, by broadcast, to index the single file at path.
		Uri uri = Uri.fromFile(new File(path));
		Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
		_activity.sendBroadcast(scanFileIntent);
	}

	public static String GetSDPath() {
		return Environment.getExternalStorageDirectory().getPath(); // 获取根目录
	}

	public static int getScreenWidth(Activity context) {
		DisplayMetrics metrics = new DisplayMetrics();
		// From API 17, getRealMetrics reports the full display including system bars; older
		// versions fall back to getMetrics, which leaves them out.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			context.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);// 新增方法
		} else {
			context.getWindowManager().getDefaultDisplay().getMetrics(metrics);// 传统方法
		}
		return metrics.widthPixels;
	}

	public static int getScreenHeight(Activity context) {
		DisplayMetrics metrics = new DisplayMetrics();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			context.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);// 新增方法
		} else {
			context.getWindowManager().getDefaultDisplay().getMetrics(metrics);// 传统方法
		}
		return metrics.heightPixels;
	}

	/**
	 * Logs the call, ignores a null intent, and otherwise starts the intent from the given
	 * activity; on_Rate and onSendMail launch through here.
	 */
	public static void startActivity(LongMainActivity context, Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Lcom/evdano/crush/bricks/breaker/quest/puzzle/free/LongMainActivity;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		context.startActivity(intent);
	}
}
