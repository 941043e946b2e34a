// Stand-in for com.revenuecat.purchases.models.Period (RevenueCat Purchases SDK), a billing service no registry here
// serves: a plain stand-in that answers unpaid. Own code, written from the app's callers.
package com.revenuecat.purchases.models;

/** A length of time; component 1 is its count of units (days, in this stand-in's catalogue). */
public final class Period {

    private final int value;

    public Period(int value) {
        this.value = value;
    }

    public int component1() {
        return value;
    }
}
