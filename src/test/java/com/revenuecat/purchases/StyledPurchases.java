package com.revenuecat.purchases;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;

import java.util.Collections;

/**
 * Test code alone: the billing stand-in answering an offering whose metadata names another
 * topics-list style than the catalogue's, for tests of the home screen's second style.
 */
public class StyledPurchases extends Purchases {

    private final String topicsStyle;

    private StyledPurchases(Context context, String topicsStyle) {
        super(context);
        this.topicsStyle = topicsStyle;
    }

    public static void install(Context context, String topicsStyle) {
        sharedInstance = new StyledPurchases(context, topicsStyle);
    }

    @Override
    public void getOfferings(@NonNull ReceiveOfferingsCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onReceived(new Offerings(new Offering(
                Collections.singletonMap("topics_list_style_experiment", topicsStyle), Collections.emptyList()))));
    }
}
