// Stand-in for com.revenuecat.purchases.CustomerInfo (RevenueCat Purchases SDK), a billing service no registry here
// serves: a plain stand-in that answers unpaid. Own code, written from the app's callers.
package com.revenuecat.purchases;

import androidx.annotation.NonNull;

/** What the service knows of the user: the entitlements. */
public final class CustomerInfo {

    private final EntitlementInfos entitlements;

    CustomerInfo(EntitlementInfos entitlements) {
        this.entitlements = entitlements;
    }

    @NonNull
    public EntitlementInfos getEntitlements() {
        return entitlements;
    }
}
