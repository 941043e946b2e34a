// Stand-in for com.applovin.mediation.MaxAd (AppLovin MAX SDK), an ad service no registry here serves: a plain
// stand-in that shows blank ads. Own code, written from the app's callers.
package com.applovin.mediation;

/** A loaded ad. */
public interface MaxAd {
}
