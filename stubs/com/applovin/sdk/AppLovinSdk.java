// Stand-in for com.applovin.sdk.AppLovinSdk (AppLovin MAX SDK), an ad service no registry here serves: a plain
// stand-in that shows blank ads. Own code, written from the app's callers.
package com.applovin.sdk;

import android.content.Context;

import androidx.annotation.NonNull;

/** The SDK: its configuration and its consent (CMP) service. */
public final class AppLovinSdk {

    private static AppLovinSdk instance;

    private final AppLovinSdkConfiguration configuration = new AppLovinSdkConfiguration();
    private final AppLovinCmpService cmpService = new AppLovinCmpService();

    private AppLovinSdk() {
    }

    @NonNull
    public static synchronized AppLovinSdk getInstance(@NonNull Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    @NonNull
    public AppLovinSdkConfiguration getConfiguration() {
        return configuration;
    }

    @NonNull
    public AppLovinCmpService getCmpService() {
        return cmpService;
    }
}
