// Stand-in for Firebase Analytics (not on the class path): plain, no network.
package com.google.firebase.analytics;

/** The app only declares a field of this type. */
public final class FirebaseAnalytics {

    private FirebaseAnalytics() {
    }
}
