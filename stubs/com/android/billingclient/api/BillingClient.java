// Stand-in for com.android.billingclient.api.BillingClient (Google Play Billing Library), a billing service no
// registry here serves: a plain stand-in that answers unpaid. Own code, written from the app's callers.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.Collections;

/**
 * Connects at once and finds no purchases: nothing can be bought through it. Listeners are called
 * on the main thread, as the service calls them.
 */
public class BillingClient {

    public static final class BillingResponseCode {
        public static final int OK = 0;

        private BillingResponseCode() {
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }

    public static final class Builder {
        private Builder() {
        }

        @NonNull
        public Builder enablePendingPurchases() {
            return this;
        }

        @NonNull
        public Builder setListener(@NonNull PurchasesUpdatedListener listener) {
            // no purchase is ever made here, so the listener is never told of one
            return this;
        }

        @NonNull
        public BillingClient build() {
            return new BillingClient();
        }
    }

    private final Handler mainThread = new Handler(Looper.getMainLooper());

    private BillingClient() {
    }

    @NonNull
    public static Builder newBuilder(@NonNull Context context) {
        return new Builder();
    }

    public void startConnection(@NonNull BillingClientStateListener listener) {
        mainThread.post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public void queryPurchasesAsync(@NonNull QueryPurchasesParams params, @NonNull PurchasesResponseListener listener) {
        mainThread.post(() -> listener.onQueryPurchasesResponse(
                new BillingResult(BillingResponseCode.OK), Collections.emptyList()));
    }
}
