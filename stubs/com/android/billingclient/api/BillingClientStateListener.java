// Stand-in for com.android.billingclient.api.BillingClientStateListener (Google Play Billing Library), a billing service no
// registry here serves: a plain stand-in that answers unpaid. Own code, written from the app's callers.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

public interface BillingClientStateListener {

    void onBillingSetupFinished(@NonNull BillingResult billingResult);

    void onBillingServiceDisconnected();
}
