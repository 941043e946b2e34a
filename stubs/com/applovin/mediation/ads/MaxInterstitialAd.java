// Stand-in for com.applovin.mediation.ads.MaxInterstitialAd (AppLovin MAX SDK), an ad service no registry here serves: a plain
// stand-in that shows blank ads. Own code, written from the app's callers.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;

/** An interstitial ad unit (see BlankFullscreenAd). */
public class MaxInterstitialAd extends BlankFullscreenAd {

    public MaxInterstitialAd(String adUnitId, Activity activity) {
    }

    public void setListener(MaxAdListener listener) {
        setAdListener(listener);
    }

    public void showAd(Activity activity) {
        show();
    }
}
