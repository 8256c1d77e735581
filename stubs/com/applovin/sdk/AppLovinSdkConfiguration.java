// Stand-in for the AppLovin MAX SDK (not served): plain, no network.
package com.applovin.sdk;

/** Carries no settings. */
public class AppLovinSdkConfiguration {
}
