// Stand-in for the AppLovin MAX SDK (not served): plain, no network.
package com.applovin.mediation;

/** Carries no ad data. */
public interface MaxAd {
}
