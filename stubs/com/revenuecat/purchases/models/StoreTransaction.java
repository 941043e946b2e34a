// Stand-in for com.revenuecat.purchases.models.StoreTransaction (RevenueCat Purchases SDK), a billing service no registry here
// serves: a plain stand-in that answers unpaid. Own code, written from the app's callers.
package com.revenuecat.purchases.models;

/** A completed store purchase (this stand-in completes none). */
public final class StoreTransaction {

    private StoreTransaction() {
    }
}
