// Stand-in for com.applovin.mediation.MaxReward (AppLovin MAX SDK), an ad service no registry here serves: a plain
// stand-in that shows blank ads. Own code, written from the app's callers.
package com.applovin.mediation;

/** What a user earned by watching a rewarded ad. */
public interface MaxReward {

    /** The amount set for the ad unit; 0 when none is set. */
    int getAmount();
}
