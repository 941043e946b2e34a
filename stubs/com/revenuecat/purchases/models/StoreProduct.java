// Stand-in for com.revenuecat.purchases.models.StoreProduct (RevenueCat Purchases SDK), a billing service no registry here
// serves: a plain stand-in that answers unpaid. Own code, written from the app's callers.
package com.revenuecat.purchases.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A product of the store: its id, price and, for a subscription, its options. */
public final class StoreProduct {

    private final String id;
    private final Price price;
    private final SubscriptionOptions subscriptionOptions;

    public StoreProduct(@NonNull String id, @NonNull Price price, @Nullable SubscriptionOptions subscriptionOptions) {
        this.id = id;
        this.price = price;
        this.subscriptionOptions = subscriptionOptions;
    }

    @NonNull
    public String getId() {
        return id;
    }

    @NonNull
    public Price getPrice() {
        return price;
    }

    /** Null for a product that is not a subscription. */
    @Nullable
    public SubscriptionOptions getSubscriptionOptions() {
        return subscriptionOptions;
    }
}
