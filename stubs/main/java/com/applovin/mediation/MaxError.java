package com.applovin.mediation;

/** Stand-in for an AppLovin MAX load or display error (not the SDK). */
public interface MaxError {
}
