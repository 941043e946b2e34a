// Stand-in for com.revenuecat.purchases.PurchaseParams (RevenueCat Purchases SDK), a billing service no registry here
// serves: a plain stand-in that answers unpaid. Own code, written from the app's callers.
package com.revenuecat.purchases;

import android.app.Activity;

import androidx.annotation.NonNull;

/** What to buy, and the activity the store's purchase screen would open over. */
public final class PurchaseParams {

    /** The package to buy. */
    final Package packageToPurchase;

    private PurchaseParams(Package packageToPurchase) {
        this.packageToPurchase = packageToPurchase;
    }

    public static final class Builder {
        private final Package packageToPurchase;

        public Builder(@NonNull Activity activity, @NonNull Package packageToPurchase) {
            this.packageToPurchase = packageToPurchase;
        }

        @NonNull
        public PurchaseParams build() {
            return new PurchaseParams(packageToPurchase);
        }
    }
}
