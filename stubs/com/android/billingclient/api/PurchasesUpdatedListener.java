// Stand-in for com.android.billingclient.api.PurchasesUpdatedListener (Google Play Billing Library), a billing service no
// registry here serves: a plain stand-in that answers unpaid. Own code, written from the app's callers.
package com.android.billingclient.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases);
}
