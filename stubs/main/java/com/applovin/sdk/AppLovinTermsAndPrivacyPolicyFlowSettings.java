package com.applovin.sdk;

import android.net.Uri;

/** Stand-in for the AppLovin SDK's terms and privacy flow settings (not the SDK): it keeps them. */
public class AppLovinTermsAndPrivacyPolicyFlowSettings {
    private boolean enabled;
    private Uri privacyPolicyUri;
    private Uri termsOfServiceUri;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPrivacyPolicyUri(Uri uri) {
        privacyPolicyUri = uri;
    }

    public void setTermsOfServiceUri(Uri uri) {
        termsOfServiceUri = uri;
    }
}
