// Stand-in for com.revenuecat.purchases.PurchaseParams (RevenueCat Purchases SDK), a billing service no registry here
// serves: a plain stand-in that answers unpaid. Own code, written from the app's callers.
package com.revenuecat.purchases;

import android.app.Activity;

import androidx.annotation.NonNull;

/** What to buy, and the activity the store's purchase screen would open over. */
public final class PurchaseParams {

    private PurchaseParams() {
    }

    public static final class Builder {
        public Builder(@NonNull Activity activity, @NonNull Package packageToPurchase) {
        }

        @NonNull
        public PurchaseParams build() {
            return new PurchaseParams();
        }
    }
}
