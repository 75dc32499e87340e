package com.android.billingclient.api;

import java.util.ArrayList;

/** Stand-in for Play Billing's purchase (not the library): the product bought and its token. */
public class Purchase {
    private final String productId;
    private final String purchaseToken;

    public Purchase(String productId, String purchaseToken) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }

    public ArrayList<String> getSkus() {
        ArrayList<String> skus = new ArrayList<String>();
        skus.add(productId);
        return skus;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
