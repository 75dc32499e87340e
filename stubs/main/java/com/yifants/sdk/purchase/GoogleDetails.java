package com.yifants.sdk.purchase;

/** Stand-in for the billing helper's product details (not the library). */
public class GoogleDetails {
    private final String productId;
    private final String title;

    GoogleDetails(String productId, String title) {
        this.productId = productId;
        this.title = title;
    }

    public String getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
    }
}
