// Stand-in for com.revenuecat.purchases.models.SubscriptionOption (RevenueCat Purchases SDK), a billing service no registry here
// serves: a plain stand-in that answers unpaid. Own code, written from the app's callers.
package com.revenuecat.purchases.models;

import androidx.annotation.NonNull;

/** One way to buy a subscription; here one that starts with a free phase. */
public final class SubscriptionOption {

    private final PricingPhase freePhase;

    public SubscriptionOption(@NonNull PricingPhase freePhase) {
        this.freePhase = freePhase;
    }

    @NonNull
    public PricingPhase getFreePhase() {
        return freePhase;
    }
}
