/*
 * Logs the Audience Network initialization result's message under the MyApplication tag, so
 * success or failure shows in debug output.
 */
package ads;

import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;

public final class AudienceNetworkInitListener implements AudienceNetworkAds.InitListener {

    @Override
    public void onInitialized(AudienceNetworkAds.InitResult result) {
        Log.d("MyApplication", "Audience Network initialized: " + result.getMessage());
    }
}
