// Stand-in for com.android.billingclient.api.BillingResult (Google Play Billing Library), a billing service no
// registry here serves: a plain stand-in that answers unpaid. Own code, written from the app's callers.
package com.android.billingclient.api;

/** The outcome of a billing call. */
public final class BillingResult {

    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
