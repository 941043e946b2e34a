// Part of the stand-in for com.applovin.mediation.ads.MaxInterstitialAd and MaxRewardedAd (AppLovin
// MAX SDK), an ad service no registry here serves: the blank ads both show. Own code, written from the
// app's callers.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

/**
 * A full-screen ad unit whose ads are blank: a load succeeds and makes the ad ready; showing it
 * reports it displayed and then hidden, and it must be loaded again. Listeners are called on the
 * main thread.
 */
abstract class BlankFullscreenAd {

    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final MaxAd ad = new MaxAd() {
    };
    private MaxAdListener listener;
    private boolean ready;

    void setAdListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /** Extra parameters are for the ad networks that real ads come from; a blank ad has none. */
    public void setLocalExtraParameter(String key, Object value) {
    }

    public void loadAd() {
        mainThread.post(() -> {
            ready = true;
            if (listener != null) {
                listener.onAdLoaded(ad);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** Shows the loaded ad; does nothing when none is ready. */
    void show() {
        if (!ready) {
            return;
        }
        ready = false;
        mainThread.post(() -> {
            if (listener != null) {
                listener.onAdDisplayed(ad);
                onWatched(listener, ad);
                listener.onAdHidden(ad);
            }
        });
    }

    /** Called between displayed and hidden, once the blank ad has been watched. */
    void onWatched(MaxAdListener listener, MaxAd ad) {
    }
}
