// Stand-in for com.applovin.sdk.AppLovinCmpError (AppLovin MAX SDK), an ad service no registry here serves: a plain
// stand-in that shows blank ads. Own code, written from the app's callers.
package com.applovin.sdk;

/** Why the consent flow failed (this stand-in's flow does not fail). */
public final class AppLovinCmpError {

    private AppLovinCmpError() {
    }
}
