/*
 * build only posts its work, so the set-up, query and unconsumed-order listeners must all be set
 * before the main looper runs; set-up success is reported before the product details and the
 * unconsumed list, and a details query is skipped for an empty SKU list. A paid purchaseInApp
 * records the token in issued and unconsumed before reporting it. consumeAsync, whether called
 * directly or through autoConsumeAsync, answers onConsumeFail with ITEM_NOT_OWNED for a token that
 * was already consumed or never sold. Log lines appear only after setDebugAble(true).
 */
package com.yifants.sdk.purchase;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the billing helper library and the Play store behind it (neither is here). The
 * store sells the products it is given, keeps what it sold until it is consumed, and answers
 * every call through the listeners on the main thread. A purchase goes unpaid unless a test's own
 * call has set storePays.
 */
public class GoogleBillingUtil {
    public static final int OK = 0;
    public static final int ITEM_NOT_OWNED = 8;

    /** Set only by a test's own call: the store then takes payment for each purchase. */
    public static boolean storePays = false;
    /** The store's sold purchases that are not consumed yet, by purchase token. */
    public static final Map<String, Purchase> unconsumed = new LinkedHashMap<String, Purchase>();
    /** Tokens of every purchase the store issued; VerifyPurchaseUtil accepts only these. */
    static final Set<String> issued = new HashSet<String>();

    private static final GoogleBillingUtil instance = new GoogleBillingUtil();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean debugAble = false;
    private String[] inAppSKUS = new String[] {};
    private String[] subsSKUS = new String[] {};
    private boolean autoConsumeAsync = false;
    private OnStartSetupFinishedListener onStartSetupFinishedListener;
    private OnQueryFinishedListener onQueryFinishedListener;
    private OnQueryUnConsumeOrderListener onQueryUnConsumeOrderListener;
    private OnPurchaseFinishedListener onPurchaseFinishedListener;
    private OnConsumeFinishedListener onConsumeFinishedListener;

    public interface OnStartSetupFinishedListener {
        void onSetupSuccess();

        void onSetupFail(int responseCode);

        void onSetupError();
    }

    public interface OnQueryFinishedListener {
        void onQuerySuccess(String skuType, List<GoogleDetails> list);

        void onQueryFail(int responseCode, String skuType, List<GoogleDetails> list);

        void onQueryError();
    }

    public interface OnPurchaseFinishedListener {
        void onPurchaseCompleted(int responseCode, Purchase purchase);

        void onPurchasePending(int responseCode, Purchase purchase);

        void onPurchaseFailed(int responseCode);

        void onPurchaseCanceled();

        void onPurchaseError(String msg);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeSuccess(String purchaseToken);

        void onConsumeFail(int responseCode, String purchaseToken);

        void onRepeatConsume(String purchaseToken);
    }

    public interface OnQueryUnConsumeOrderListener {
        void onQueryUnConsumeSuccess(int responseCode, List<GooglePurchase> list);

        void onQueryUnConsumeFail(int responseCode, String msg);
    }

    public interface OnQueryHistoryQurchaseListener {
        void onPurchaseHistoryResponse(String skuType, int responseCode, List<Purchase> list);
    }

    public static GoogleBillingUtil getInstance() {
        return instance;
    }

    public GoogleBillingUtil setDebugAble(boolean debugAble) {
        this.debugAble = debugAble;
        return this;
    }

    public GoogleBillingUtil setInAppSKUS(String[] inAppSKUS) {
        this.inAppSKUS = inAppSKUS;
        return this;
    }

    public GoogleBillingUtil setSubsSKUS(String[] subsSKUS) {
        this.subsSKUS = subsSKUS;
        return this;
    }

    public GoogleBillingUtil setAutoConsumeAsync(boolean autoConsumeAsync) {
        this.autoConsumeAsync = autoConsumeAsync;
        return this;
    }

    public GoogleBillingUtil setOnStartSetupFinishedListener(OnStartSetupFinishedListener listener) {
        onStartSetupFinishedListener = listener;
        return this;
    }

    public GoogleBillingUtil setOnQueryFinishedListener(OnQueryFinishedListener listener) {
        onQueryFinishedListener = listener;
        return this;
    }

    public GoogleBillingUtil setOnQueryUnConsumeOrderListener(OnQueryUnConsumeOrderListener listener) {
        onQueryUnConsumeOrderListener = listener;
        return this;
    }

    public GoogleBillingUtil setOnPurchaseFinishedListener(OnPurchaseFinishedListener listener) {
        onPurchaseFinishedListener = listener;
        return this;
    }

    public GoogleBillingUtil setOnConsumeFinishedListener(OnConsumeFinishedListener listener) {
        onConsumeFinishedListener = listener;
        return this;
    }

    /** The history is never queried here, so this listener is not called. */
    public GoogleBillingUtil setOnQueryHistoryQurchaseListener(OnQueryHistoryQurchaseListener listener) {
        return this;
    }

    /** Connects to the store: reports set-up, then the product details and the unconsumed purchases. */
    public GoogleBillingUtil build(Activity activity) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                log("setup finished");
                onStartSetupFinishedListener.onSetupSuccess();
                queryDetails("inapp", inAppSKUS);
                queryDetails("subs", subsSKUS);

                List<GooglePurchase> list = new ArrayList<GooglePurchase>();
                for (Purchase purchase : unconsumed.values()) {
                    list.add(new GooglePurchase(purchase));
                }
                onQueryUnConsumeOrderListener.onQueryUnConsumeSuccess(OK, list);
            }
        });
        return this;
    }

    private void queryDetails(String skuType, String[] skus) {
        if (skus.length == 0) return;
        List<GoogleDetails> list = new ArrayList<GoogleDetails>();
        for (String sku : skus) {
            list.add(new GoogleDetails(sku, sku));
        }
        onQueryFinishedListener.onQuerySuccess(skuType, list);
    }

    /** The store's side of a paid sale: a new purchase of productId, kept until it is consumed. */
    public static Purchase sell(String productId) {
        Purchase purchase = new Purchase(productId, UUID.randomUUID().toString());
        issued.add(purchase.getPurchaseToken());
        unconsumed.put(purchase.getPurchaseToken(), purchase);
        return purchase;
    }

    public void purchaseInApp(Activity activity, final String sku) {
        log("purchase " + sku);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!storePays) {
                    onPurchaseFinishedListener.onPurchaseCanceled();
                    return;
                }
                Purchase purchase = sell(sku);
                onPurchaseFinishedListener.onPurchaseCompleted(OK, purchase);
                if (autoConsumeAsync) {
                    consumeAsync(purchase.getPurchaseToken());
                }
            }
        });
    }

    public void consumeAsync(final String purchaseToken) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (unconsumed.remove(purchaseToken) != null) {
                    log("consumed " + purchaseToken);
                    onConsumeFinishedListener.onConsumeSuccess(purchaseToken);
                } else {
                    onConsumeFinishedListener.onConsumeFail(ITEM_NOT_OWNED, purchaseToken);
                }
            }
        });
    }

    private void log(String msg) {
        if (debugAble) {
            Log.d("GoogleBillingUtil", msg);
        }
    }
}
