// Stand-in for com.applovin.mediation.MaxError (AppLovin MAX SDK), an ad service no registry here serves: a plain
// stand-in that shows blank ads. Own code, written from the app's callers.
package com.applovin.mediation;

/** Why an ad failed to load or to show (this stand-in's blank ads do not fail). */
public interface MaxError {
}
