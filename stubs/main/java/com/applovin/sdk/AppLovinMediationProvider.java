package com.applovin.sdk;

/** Stand-in for the AppLovin SDK's mediation provider names (not the SDK). */
public final class AppLovinMediationProvider {
    public static final String MAX = "max";
}
