// Stand-in for com.revenuecat.purchases.Offerings (RevenueCat Purchases SDK), a billing service no registry here
// serves: a plain stand-in that answers unpaid. Own code, written from the app's callers.
package com.revenuecat.purchases;

import androidx.annotation.Nullable;

public final class Offerings {

    private final Offering current;

    Offerings(Offering current) {
        this.current = current;
    }

    /** The offering to show, or null when there is none. */
    @Nullable
    public Offering getCurrent() {
        return current;
    }
}
