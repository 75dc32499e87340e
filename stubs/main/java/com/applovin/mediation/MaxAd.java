package com.applovin.mediation;

/** Stand-in for an ad served by AppLovin MAX (not the SDK). */
public interface MaxAd {
}
