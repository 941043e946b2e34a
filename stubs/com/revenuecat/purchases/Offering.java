// Stand-in for com.revenuecat.purchases.Offering (RevenueCat Purchases SDK), a billing service no registry here
// serves: a plain stand-in that answers unpaid. Own code, written from the app's callers.
package com.revenuecat.purchases;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

/** The packages to offer, with metadata for the paywall. */
public final class Offering {

    private final Map<String, Object> metadata;
    private final List<Package> availablePackages;

    Offering(Map<String, Object> metadata, List<Package> availablePackages) {
        this.metadata = metadata;
        this.availablePackages = availablePackages;
    }

    /** The metadata value under key if it is a string, else the given default. */
    public String getMetadataString(@NonNull String key, String defaultValue) {
        Object value = metadata.get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    @NonNull
    public List<Package> getAvailablePackages() {
        return availablePackages;
    }

    @Nullable
    public Package getMonthly() {
        return find(PackageType.MONTHLY);
    }

    @Nullable
    public Package getAnnual() {
        return find(PackageType.ANNUAL);
    }

    private Package find(PackageType type) {
        for (Package available : availablePackages) {
            if (available.getPackageType() == type) {
                return available;
            }
        }
        return null;
    }
}
