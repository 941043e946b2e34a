// Stand-in for com.revenuecat.purchases.EntitlementInfo (RevenueCat Purchases SDK), a billing service no registry here
// serves: a plain stand-in that answers unpaid. Own code, written from the app's callers.
package com.revenuecat.purchases;

/** One entitlement of the user (this stand-in grants none). */
public final class EntitlementInfo {

    private final boolean active;

    EntitlementInfo(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }
}
