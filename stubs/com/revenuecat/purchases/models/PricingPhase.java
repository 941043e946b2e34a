// Stand-in for com.revenuecat.purchases.models.PricingPhase (RevenueCat Purchases SDK), a billing service no registry here
// serves: a plain stand-in that answers unpaid. Own code, written from the app's callers.
package com.revenuecat.purchases.models;

import androidx.annotation.NonNull;

/** A phase of a subscription, such as a free trial; component 1 is its billing period. */
public final class PricingPhase {

    private final Period billingPeriod;

    public PricingPhase(@NonNull Period billingPeriod) {
        this.billingPeriod = billingPeriod;
    }

    @NonNull
    public Period component1() {
        return billingPeriod;
    }
}
