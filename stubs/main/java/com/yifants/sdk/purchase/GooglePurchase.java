/*
 * Keeps only the first SKU and the token of a billing Purchase.
 */
package com.yifants.sdk.purchase;

import com.android.billingclient.api.Purchase;

/** Stand-in for the billing helper's purchase record (not the library). */
public class GooglePurchase {
    private final String productId;
    private final String purchaseToken;

    GooglePurchase(Purchase purchase) {
        this.productId = purchase.getSkus().get(0);
        this.purchaseToken = purchase.getPurchaseToken();
    }

    public String getProductId() {
        return productId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
