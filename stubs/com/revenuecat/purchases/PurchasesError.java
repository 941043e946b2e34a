// Stand-in for com.revenuecat.purchases.PurchasesError (RevenueCat Purchases SDK), a billing service no registry here
// serves: a plain stand-in that answers unpaid. Own code, written from the app's callers.
package com.revenuecat.purchases;

import androidx.annotation.NonNull;

/** Why a call failed. */
public final class PurchasesError {

    private final String message;

    PurchasesError(String message) {
        this.message = message;
    }

    @NonNull
    @Override
    public String toString() {
        return "PurchasesError: " + message;
    }
}
