// Stand-in for com.applovin.mediation.MaxAdListener (AppLovin MAX SDK), an ad service no registry here serves: a plain
// stand-in that shows blank ads. Own code, written from the app's callers.
package com.applovin.mediation;

/** Told, on the main thread, what happens to a full-screen ad. */
public interface MaxAdListener {

    void onAdLoaded(MaxAd ad);

    void onAdLoadFailed(String adUnitId, MaxError error);

    void onAdDisplayed(MaxAd ad);

    void onAdClicked(MaxAd ad);

    void onAdHidden(MaxAd ad);

    void onAdDisplayFailed(MaxAd ad, MaxError error);
}
