// Stand-in for com.applovin.sdk.AppLovinSdkConfiguration (AppLovin MAX SDK), an ad service no registry here serves: a plain
// stand-in that shows blank ads. Own code, written from the app's callers.
package com.applovin.sdk;

import androidx.annotation.NonNull;

/** What the SDK learnt at start: here, that the user is outside the GDPR region. */
public final class AppLovinSdkConfiguration {

    public enum ConsentFlowUserGeography {
        UNKNOWN,
        GDPR,
        OTHER
    }

    AppLovinSdkConfiguration() {
    }

    @NonNull
    public ConsentFlowUserGeography getConsentFlowUserGeography() {
        return ConsentFlowUserGeography.OTHER;
    }
}
