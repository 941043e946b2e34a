// Stand-in for com.revenuecat.purchases.EntitlementInfos (RevenueCat Purchases SDK), a billing service no registry here
// serves: a plain stand-in that answers unpaid. Own code, written from the app's callers.
package com.revenuecat.purchases;

import androidx.annotation.Nullable;

import java.util.Map;

/** The user's entitlements by identifier. */
public final class EntitlementInfos {

    private final Map<String, EntitlementInfo> all;

    EntitlementInfos(Map<String, EntitlementInfo> all) {
        this.all = all;
    }

    @Nullable
    public EntitlementInfo get(String identifier) {
        return all.get(identifier);
    }
}
