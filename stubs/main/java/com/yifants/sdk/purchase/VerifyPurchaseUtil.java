package com.yifants.sdk.purchase;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;

/**
 * Stand-in for the billing helper's purchase verifier (not the library; there is no verify
 * server): it accepts only a purchase that the store stand-in in GoogleBillingUtil issued, and
 * answers on the main thread.
 */
public class VerifyPurchaseUtil {
    public static final int VERIFY_REFUSED = 1;

    private static final VerifyPurchaseUtil instance = new VerifyPurchaseUtil();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnVerifyPurchaseListener listener;

    public interface OnVerifyPurchaseListener {
        void onVerifyFinish(GooglePurchase purchase);

        void onVerifyError(int responseCode, GooglePurchase purchase);
    }

    public static VerifyPurchaseUtil getInstance() {
        return instance;
    }

    /** A check here always answers at once, so there is no attempt to repeat. */
    public VerifyPurchaseUtil setMaxVerifyTime(int maxVerifyTime) {
        return this;
    }

    public VerifyPurchaseUtil setOnVerifyPurchaseListener(OnVerifyPurchaseListener listener) {
        this.listener = listener;
        return this;
    }

    public VerifyPurchaseUtil build(Activity activity) {
        return this;
    }

    public void verifyPurchase(int responseCode, Purchase purchase) {
        final GooglePurchase googlePurchase = new GooglePurchase(purchase);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (GoogleBillingUtil.issued.contains(googlePurchase.getPurchaseToken())) {
                    listener.onVerifyFinish(googlePurchase);
                } else {
                    listener.onVerifyError(VERIFY_REFUSED, googlePurchase);
                }
            }
        });
    }
}
