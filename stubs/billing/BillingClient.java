// Stand-in for the billing service (not served): plain, no network; always answers unpaid.
package billing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class BillingClient {

    public BillingClient(Context context) {
    }

    /** Always reports not purchased: there is no key and no way to pay. */
    public void purchase(String productId, PurchaseListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> listener.onPurchaseResult(false));
    }

    public interface PurchaseListener {
        void onPurchaseResult(boolean purchased);
    }
}
