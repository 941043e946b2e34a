// Stand-in for com.revenuecat.purchases.models.Price (RevenueCat Purchases SDK), a billing service no registry here
// serves: a plain stand-in that answers unpaid. Own code, written from the app's callers.
package com.revenuecat.purchases.models;

import androidx.annotation.NonNull;

/** A price: formatted for display (component 1), in millionths of the unit, and its currency. */
public final class Price {

    private final String formatted;
    private final long amountMicros;
    private final String currencyCode;

    public Price(@NonNull String formatted, long amountMicros, @NonNull String currencyCode) {
        this.formatted = formatted;
        this.amountMicros = amountMicros;
        this.currencyCode = currencyCode;
    }

    /** The formatted price, such as "$4.99". */
    @NonNull
    public String component1() {
        return formatted;
    }

    public long getAmountMicros() {
        return amountMicros;
    }

    /** The ISO 4217 code, such as "USD". */
    @NonNull
    public String getCurrencyCode() {
        return currencyCode;
    }
}
