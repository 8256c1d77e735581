// Stand-in for the Google Mobile Ads SDK (not served): plain, no network.
package com.google.android.gms.ads.initialization;

/** Carries no adapter statuses. */
public interface InitializationStatus {
}
