package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the AppLovin SDK (not the SDK): there is no ad network, so initialisation only
 * keeps the settings and reports ready on the main thread, as the SDK does once it is set up.
 */
public class AppLovinSdk {
    private static AppLovinSdk instance;

    private final AppLovinSdkSettings settings;
    private String mediationProvider;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    private AppLovinSdk(AppLovinSdkSettings settings) {
        this.settings = settings;
    }

    public static synchronized AppLovinSdk getInstance(AppLovinSdkSettings settings, Context context) {
        if (instance == null) {
            instance = new AppLovinSdk(settings);
        }
        return instance;
    }

    public void setMediationProvider(String provider) {
        mediationProvider = provider;
    }

    public void initializeSdk(final SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.d("AppLovinSdk", "initialized, mediation " + mediationProvider + ", terms and privacy flow "
                        + settings.getTermsAndPrivacyPolicyFlowSettings().isEnabled());
                listener.onSdkInitialized(new AppLovinSdkConfiguration());
            }
        });
    }
}
