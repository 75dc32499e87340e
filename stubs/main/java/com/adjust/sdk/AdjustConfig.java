package com.adjust.sdk;

import android.content.Context;

/** Stand-in for Adjust's configuration (not the Adjust SDK): it keeps the app token and environment. */
public class AdjustConfig {
    public static final String ENVIRONMENT_PRODUCTION = "production";

    final String appToken;
    final String environment;

    public AdjustConfig(Context context, String appToken, String environment) {
        this.appToken = appToken;
        this.environment = environment;
    }
}
