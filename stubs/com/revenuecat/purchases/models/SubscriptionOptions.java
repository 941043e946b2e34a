// Stand-in for com.revenuecat.purchases.models.SubscriptionOptions (RevenueCat Purchases SDK), a billing service no registry here
// serves: a plain stand-in that answers unpaid. Own code, written from the app's callers.
package com.revenuecat.purchases.models;

import androidx.annotation.Nullable;

/** The ways a subscription can be bought. */
public final class SubscriptionOptions {

    private final SubscriptionOption freeTrial;

    public SubscriptionOptions(@Nullable SubscriptionOption freeTrial) {
        this.freeTrial = freeTrial;
    }

    /** The option that starts with a free trial, or null. */
    @Nullable
    public SubscriptionOption getFreeTrial() {
        return freeTrial;
    }
}
