// Stand-in for com.applovin.mediation.MaxRewardedAdListener (AppLovin MAX SDK), an ad service no registry here serves: a plain
// stand-in that shows blank ads. Own code, written from the app's callers.
package com.applovin.mediation;

/** A MaxAdListener that is also told when the user has earned the reward. */
public interface MaxRewardedAdListener extends MaxAdListener {

    void onUserRewarded(MaxAd ad, MaxReward reward);
}
