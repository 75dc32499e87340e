package com.applovin.sdk;

/** Stand-in for the configuration the AppLovin SDK hands over once initialised (not the SDK). */
public class AppLovinSdkConfiguration {
}
