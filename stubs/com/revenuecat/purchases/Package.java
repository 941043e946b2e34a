// Stand-in for com.revenuecat.purchases.Package (RevenueCat Purchases SDK), a billing service no registry here
// serves: a plain stand-in that answers unpaid. Own code, written from the app's callers.
package com.revenuecat.purchases;

import androidx.annotation.NonNull;

import com.revenuecat.purchases.models.StoreProduct;

/** A product as an offering presents it. */
public final class Package {

    private final PackageType packageType;
    private final StoreProduct product;

    Package(PackageType packageType, StoreProduct product) {
        this.packageType = packageType;
        this.product = product;
    }

    @NonNull
    public PackageType getPackageType() {
        return packageType;
    }

    @NonNull
    public StoreProduct getProduct() {
        return product;
    }
}
