// Stand-in for com.revenuecat.purchases.PackageType (RevenueCat Purchases SDK), a billing service no registry here
// serves: a plain stand-in that answers unpaid. Own code, written from the app's callers.
package com.revenuecat.purchases;

public enum PackageType {
    LIFETIME,
    ANNUAL,
    MONTHLY
}
