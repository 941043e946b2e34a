// Stand-in for com.android.billingclient.api.QueryPurchasesParams (Google Play Billing Library), a billing service no
// registry here serves: a plain stand-in that answers unpaid. Own code, written from the app's callers.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

/** Which kind of product (BillingClient.ProductType) a purchase query asks about. */
public final class QueryPurchasesParams {

    private final String productType;

    private QueryPurchasesParams(String productType) {
        this.productType = productType;
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String productType;

        private Builder() {
        }

        @NonNull
        public Builder setProductType(@NonNull String productType) {
            this.productType = productType;
            return this;
        }

        @NonNull
        public QueryPurchasesParams build() {
            return new QueryPurchasesParams(productType);
        }
    }
}
