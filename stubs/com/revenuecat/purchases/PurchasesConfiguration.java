// Stand-in for com.revenuecat.purchases.PurchasesConfiguration (RevenueCat Purchases SDK), a billing service no registry here
// serves: a plain stand-in that answers unpaid. Own code, written from the app's callers.
package com.revenuecat.purchases;

import android.content.Context;

import androidx.annotation.NonNull;

public final class PurchasesConfiguration {

    final Context context;

    private PurchasesConfiguration(Context context) {
        this.context = context;
    }

    public static final class Builder {
        private final Context context;

        /** The API key names the app's project on the service; this stand-in has none to name. */
        public Builder(@NonNull Context context, @NonNull String apiKey) {
            this.context = context.getApplicationContext();
        }

        @NonNull
        public PurchasesConfiguration build() {
            return new PurchasesConfiguration(context);
        }
    }
}
