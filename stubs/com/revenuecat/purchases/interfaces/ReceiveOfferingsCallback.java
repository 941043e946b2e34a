// Stand-in for com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback (RevenueCat Purchases SDK), a billing service no registry here
// serves: a plain stand-in that answers unpaid. Own code, written from the app's callers.
package com.revenuecat.purchases.interfaces;

import androidx.annotation.NonNull;

import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.PurchasesError;

public interface ReceiveOfferingsCallback {

    void onReceived(@NonNull Offerings offerings);

    void onError(@NonNull PurchasesError error);
}
