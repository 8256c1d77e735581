/*
 * Callback for three ad events: load failure, successful load and close.
 */
package app.ui;

public interface AdCallback {
    void onAdFailedToLoad();
    void onAdLoaded();
    void onAdClosed();
}
