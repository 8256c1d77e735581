/*
 * Writes a debug log line under the MyApplication tag once the Google Mobile Ads SDK reports that
 * initialization is complete.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAdsInitListener implements OnInitializationCompleteListener {

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        Log.d("MyApplication", "MobileAds initialized");
    }
}
