// Stand-in for com.google.android.gms.analytics.CampaignTrackingReceiver (Google Analytics for Android,
// play-services-analytics), which no registry here serves; the analytics service behind it can't be
// had, so this plain stand-in only takes the referrer. Own code, written from the app's callers.
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/** Takes an install referrer (the "referrer" extra of an INSTALL_REFERRER intent). */
public class CampaignTrackingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        if (referrer != null) {
            Log.i("CampaignTracking", "Install referrer: " + referrer);
        }
    }
}
