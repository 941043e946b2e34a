// Stand-in for com.revenuecat.purchases.interfaces.PurchaseCallback (RevenueCat Purchases SDK), a billing service no registry here
// serves: a plain stand-in that answers unpaid. Own code, written from the app's callers.
package com.revenuecat.purchases.interfaces;

import androidx.annotation.NonNull;

import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.models.StoreTransaction;

public interface PurchaseCallback {

    void onCompleted(@NonNull StoreTransaction storeTransaction, @NonNull CustomerInfo customerInfo);

    void onError(@NonNull PurchasesError error, boolean userCancelled);
}
