/*
 * Hosts a Cocos2d-x game and connects it to AppLovin ads, Adjust attribution and Google Play
 * in-app billing. A purchase starts in BuyCoin, which turns a game id into a product id and keeps
 * it in sku. The billing helper then reports to onPurchaseCompleted, which sends a matching
 * purchase to the verifier. It ends in onVerifyFinish, which maps sku back to the game id and
 * calls the native BuyCoinSuccessd on the UI thread. The sku field is the state these steps share,
 * and onCreate must have built both helpers before BuyCoin is used.
 */
package com.evdano.crush.bricks.breaker.quest.puzzle.free;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.android.billingclient.api.Purchase;
import com.applovin.sdk.AppLovinMediationProvider;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkSettings;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.yifants.sdk.purchase.GoogleBillingUtil;
import com.yifants.sdk.purchase.GoogleDetails;
import com.yifants.sdk.purchase.GooglePurchase;
import com.yifants.sdk.purchase.VerifyPurchaseUtil;

import java.util.HashMap;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;

public class LongMainActivity extends Cocos2dxActivity
		implements GoogleBillingUtil.OnStartSetupFinishedListener, GoogleBillingUtil.OnQueryFinishedListener,
		GoogleBillingUtil.OnPurchaseFinishedListener, GoogleBillingUtil.OnConsumeFinishedListener,
		VerifyPurchaseUtil.OnVerifyPurchaseListener,
		GoogleBillingUtil.OnQueryUnConsumeOrderListener, GoogleBillingUtil.OnQueryHistoryQurchaseListener {

	static final String SKU_COIN1 = "g7_cpba011906001.removeads.099";
	static final String SKU_COIN2 = "g7_cpba011906001.coin200.199";
	static final String SKU_COIN3 = "g7_cpba011906001.coin500.399";
	static final String SKU_COIN4 = "g7_cpba011906001.coin1330.999";
	static final String SKU_COIN5 = "g7_cpba011906001.coin2850.1999";
	static final String SKU_COIN6 = "g7_cpba011906001.coin7700.4999";
	static final String SKU_COIN7 = "g7_cpba011906001.coin20000.9999";

	static final String SKU_PACK1="g7_cpba011906001.beginnerpack.199";

	GoogleBillingUtil googleBillingUtil = null;
	VerifyPurchaseUtil verifyPurchaseUtil = null;
	
	/**
	 * The order of this array sets the positions that BuyCoin, getID and getCoinId rely on, so
	 * reordering it changes which product each game id buys and which id is granted back.
	 */
	private String[] inAppSKUS = new String[] {SKU_COIN1, SKU_COIN2, SKU_COIN3, SKU_COIN4, SKU_COIN5, SKU_COIN6, SKU_COIN7, SKU_PACK1};
	/**
	 * No subscriptions are offered, but the empty array is still handed to the billing builder.
	 */
	private String[] subsSKUS = new String[] {};

	private List<GoogleDetails> list;
	private final String TAG = "BallsCrush";
	public static Activity _activity = null;

	/**
	 * Product id of the purchase in progress, written by BuyCoin and compared in onQuerySuccess,
	 * onPurchaseCompleted and onVerifyFinish. Only the latest request is remembered, so a second
	 * BuyCoin before verification ends makes the earlier purchase stop matching.
	 */
	String sku = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setEnableVirtualButton(false);
		super.onCreate(savedInstanceState);

		// When the activity is launched into an existing task, setup stops here: this instance
		// sets no static references and starts no SDKs or billing.
		if (!isTaskRoot()) {
			return;
		}

		// From API 28 the window may draw into the cutout area on the short edges, so the game
		// fills notched screens.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES; // Android P 刘海屏
			getWindow().setAttributes(lp);
		}

		_activity = this;
		// Both static references must be set before any LongSDK entry point is used; those methods
		// either return early or dereference the field.
		LongSDK._activity = this;

		InitSDK();

		sku = "";

		// Purchases are checked by this verifier before any coins are granted; its results come
		// back to onVerifyFinish and onVerifyError.
		verifyPurchaseUtil = VerifyPurchaseUtil.getInstance().setMaxVerifyTime(15)
				.setOnVerifyPurchaseListener(this).build(this);

		// This activity is registered for every billing callback, so setup, query, purchase and
		// consume results all arrive at the methods below.
		googleBillingUtil = GoogleBillingUtil.getInstance().setDebugAble(true)
				.setInAppSKUS(inAppSKUS)
				.setSubsSKUS(subsSKUS)
				.setAutoConsumeAsync(true)
				.setOnStartSetupFinishedListener(this)
				.setOnQueryFinishedListener(this)
				.setOnQueryUnConsumeOrderListener(this)
				.setOnPurchaseFinishedListener(this)
				.setOnConsumeFinishedListener(this)
				.setOnQueryHistoryQurchaseListener(this)
				.build(this);
	}

	/**
	 * Enables the terms and privacy flow and selects MAX mediation. Initialisation finishes
	 * asynchronously, so Adjust and the ad objects are created only in the callback, and ads are
	 * unavailable until it fires.
	 */
	public void InitSDK() {
		AppLovinSdkSettings settings = new AppLovinSdkSettings(this);
		settings.getTermsAndPrivacyPolicyFlowSettings().setEnabled(true);
		settings.getTermsAndPrivacyPolicyFlowSettings().setPrivacyPolicyUri(Uri.parse("https://legal.example/privacy-policy"));
		settings.getTermsAndPrivacyPolicyFlowSettings().setTermsOfServiceUri(Uri.parse("https://legal.example/terms-of-service"));
		AppLovinSdk instance = AppLovinSdk.getInstance(settings, this);
		instance.setMediationProvider(AppLovinMediationProvider.MAX);
		instance.initializeSdk(new AppLovinSdk.SdkInitializationListener() {
			@Override
			public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
				// AppLovin SDK is initialized, start loading ads
				initAdjust();
				createAppLovinAd();
			}
		});
	}

	/**
	 * Creates the banner and shows it at once, then prepares the interstitial and rewarded ads
	 * through the singletons that LongSDK later calls.
	 */
	void createAppLovinAd(){
		AppLovinBannerAd.getInstance().createBannerAd(this);
		AppLovinBannerAd.getInstance().showBanner();

		AppLovinInterstitialAd.getInstance().createInterstitialAd(this);

		AppLovinVideoAd.getInstance().createRewardedAd(this);
	}


	void initAdjust(){
		String appToken = "YOUR_ADJUST_APP_TOKEN";
		String environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
		AdjustConfig config = new AdjustConfig(this, appToken, environment);
		Adjust.onCreate(config);
		// Activity.registerActivityLifecycleCallbacks exists only from API 29, so on older devices
		// nothing here forwards resume and pause to Adjust.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
			registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
		}
	}

	/**
	 * Forwards only resume and pause to Adjust; the other lifecycle events are deliberately empty.
	 */
	private static final class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
		@Override
		public void onActivityResumed(Activity activity) {
			Adjust.onResume();
		}

		@Override
		public void onActivityPaused(Activity activity) {
			Adjust.onPause();
		}

		@Override
		public void onActivityStopped(Activity activity) { }

		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

		@Override
		public void onActivityDestroyed(Activity activity) { }

		@Override
		public void onActivityStarted(Activity activity) { }
	}

	/** Called when leaving the activity */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Maps a game id to a position in inAppSKUS and starts a Play purchase for it: 1 gives 0, 9 to
	 * 14 give 1 to 6, and 7 gives 7. For example, BuyCoin(11) stores inAppSKUS[3] in sku. Any
	 * other id leaves index at -1, and nothing happens.
	 */
	public void BuyCoin( int id)
	{
		int index = -1;
		switch (id){
			case 1:{
				index = 0;}
				break;
			case 9:{index = 1;}
				break;
			case 10:{index = 2;}
				break;
			case 11:{index = 3;}
				break;
			case 12:{index = 4;}
				break;
			case 13:{index = 5;}
				break;
			case 14:{index = 6;}
				break;
			case 7:{index = 7;}
				break;
		}
		if(index >= 0) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("Name", "Balls Crush");
			map.put("PayType", "Type_" + String.format("%02d", index));


			// Stored before the purchase starts, because the later callbacks compare returned
			// product ids against it.
			sku = inAppSKUS[index];

			googleBillingUtil.purchaseInApp(this, sku);
		}
	}

	@Override
	public void onSetupSuccess() {
		Log.i(TAG, "onSetupSuccess ");
	}

	@Override
	public void onSetupFail(int responseCode) {
		Log.i(TAG, "onSetupFail responseCode= " + responseCode);
	}

	@Override
	public void onSetupError() {
		Log.i(TAG, "onSetupError ");

	}

	@Override
	public void onQuerySuccess(String itemtype, List<GoogleDetails> detailsList) {
		// Keeps the latest details list exactly as returned, which may be null.
		list = detailsList;
		if (detailsList != null && !detailsList.isEmpty()) {
			for (GoogleDetails details : detailsList) {
				if (sku.equals(details.getProductId())) {

					String tm = details.getTitle();
				}
			}
		}

	}

	@Override
	public void onQueryFail(int responseCode, String responseMsg, List<GoogleDetails> detailsList) {

	}

	@Override
	public void onQueryError() {

	}

	@Override
	public void onQueryUnConsumeSuccess(int responseCode, List<GooglePurchase> googlePurchaseList) {
		// Leftover unconsumed purchases are consumed only for the products at positions 3 and 7 of
		// inAppSKUS; the others stay owned.
		if (googlePurchaseList != null && !googlePurchaseList.isEmpty()) {
			StringBuffer sbufferContent = new StringBuffer();
			for (GooglePurchase googlePurchase : googlePurchaseList) {
				sbufferContent.append(googlePurchase.getProductId() + "\n");
				if(SKU_COIN4.equals(googlePurchase.getProductId())||SKU_PACK1.equals(googlePurchase.getProductId())){
					googleBillingUtil.consumeAsync(googlePurchase.getPurchaseToken());
				}
			}
		}
	}

	@Override
	public void onQueryUnConsumeFail(int responseCode, String responseMsg) {

	}

	/**
	 * 消耗成功
	 *
	 * @param purchaseToken
	 */
	@Override
	public void onConsumeSuccess(String purchaseToken) {

	}

	/**
	 * 消耗失败
	 *
	 * @param responseCode
	 * @param purchaseToken
	 */
	@Override
	public void onConsumeFail(int responseCode, String purchaseToken) {

	}

	/**
	 * 正在消耗重复的商品
	 *
	 * @param purchaseToken
	 */
	@Override
	public void onRepeatConsume(String purchaseToken) {

	}

	public String GetPackageName() {
		return this.getPackageName();
	}

	@Override
	public void onPurchaseCompleted(int responseCode, Purchase purchase) {
		// Only a product equal to the pending sku is passed on for verification. coinId repeats
		// the getCoinId table. For example, position 3 gives 11.
		if (purchase != null) {
			// A Purchase can carry several product ids, and each one is checked, so verification
			// starts once for every id equal to sku.
			List<String> productIds = purchase.getSkus();
			for (String productId : productIds) {
				if (sku.equals(productId)) {
					
					int index = getID(productId);
					int coinId = -1;
					switch (index) {
					case 0: {
						coinId = 1;
					}
						break;
					case 1: {
						coinId = 9;
					}
						break;
					case 2: {
						coinId = 10;
					}
						break;
					case 3: {
						coinId = 11;
					}
						break;
					case 4: {
						coinId = 12;
					}
						break;
					case 5: {
						coinId = 13;
					}
						break;
					case 6: {
						coinId = 14;
					}
						break;
					case 7:
						coinId = 7;
				}
					
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("Name", "Balls Crush");
					map.put("PayType", "Type_" + String.format("%02d", coinId));

					verifyPurchaseUtil.verifyPurchase(responseCode, purchase);
				}
			}
		}
	}

	/**
	 * Linear search for the product's position in inAppSKUS. A null or unknown id falls through to
	 * 0, the same result as the first product.
	 */
	private int getID( String strSku )
	{
		for(int i = 0; i < inAppSKUS.length; ++i) {
			if(strSku != null && strSku.equals(inAppSKUS[i]))
				return i;
		}
		return 0;
	}

	/**
	 * Reverses BuyCoin's mapping so the game gets back the id it asked for; position 5, for
	 * example, gives 13. Since getID only returns 0 to 7, the -1 result can only be reached if the
	 * array grows.
	 */
	private int getCoinId( String strSku )
	{
		switch (getID(strSku)) {
			case 0: return 1;
			case 1: return 9;
			case 2: return 10;
			case 3: return 11;
			case 4: return 12;
			case 5: return 13;
			case 6: return 14;
			case 7: return 7;
		}
		return -1;
	}

	@Override
	public void onPurchasePending(int responseCode, Purchase purchase) {

	}

	@Override
	public void onPurchaseFailed(int responseCode) {

	}

	@Override
	public void onPurchaseCanceled() {

	}

	@Override
	public void onPurchaseError(String msg) {

	}

	@Override
	public void onPurchaseHistoryResponse(String requestType, int responseCode, List<Purchase> historyRecordList) {

	}

	@Override
	public void onVerifyFinish(GooglePurchase purchase) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("Name", "Balls Crush");
		map.put("PayType", sku + ":" + LongSDK.getUniqueId());

		// Coins are granted only when the verified product equals the pending sku; otherwise
		// coinId stays -1 and the posted task does nothing. For example, a verified purchase of
		// inAppSKUS[3] yields 11.
		final int coinId = (purchase != null && sku.equals(purchase.getProductId())) ? getCoinId(sku) : -1;

		// The native grant runs on the UI thread, after this callback has returned.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (coinId >= 0) {
					BuyCoinSuccessd(coinId);
				}
			}
		});
	}

	@Override
	public void onVerifyError(int responseCode, GooglePurchase purchase) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
			}
		});
	}

	/**
	 * Implemented in the game's native library; it receives the game id produced by getCoinId.
	 */
	public static native void BuyCoinSuccessd( int coinId ); 
	public static native void MySignInSuccessd(); 

	public void on_RankMain() {

	}

	public void Set_RankValue(int lev, int value) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Each touch is reported to DetectTouchUtils before normal dispatch. The super result is
		// returned, so the game's own touch handling is unchanged.
		DetectTouchUtils.activityOnTouch("org.coco2dx", event);
		return super.dispatchTouchEvent(event);
	}
}
