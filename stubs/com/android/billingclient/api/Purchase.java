// Stand-in for com.android.billingclient.api.Purchase (Google Play Billing Library), a billing service no
// registry here serves: a plain stand-in that answers unpaid. Own code, written from the app's callers.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/** A purchase the store holds for the user (this stand-in holds none). */
public class Purchase {

    public static final class PurchaseState {
        public static final int PURCHASED = 1;

        private PurchaseState() {
        }
    }

    private final ArrayList<String> skus;
    private final int purchaseState;

    Purchase(List<String> skus, int purchaseState) {
        this.skus = new ArrayList<>(skus);
        this.purchaseState = purchaseState;
    }

    public ArrayList<String> getSkus() {
        return skus;
    }

    public int getPurchaseState() {
        return purchaseState;
    }
}
