package com.revenuecat.purchases;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;

import java.util.Collections;

/**
 * Test code alone: the billing stand-in with an offering whose metadata asks for the topics list
 * style other than "two_column", for tests of that style.
 */
public class SingleColumnPurchases extends Purchases {

    private SingleColumnPurchases(Context context) {
        super(context);
    }

    public static void install(Context context) {
        sharedInstance = new SingleColumnPurchases(context);
    }

    @Override
    public void getOfferings(@NonNull ReceiveOfferingsCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onReceived(new Offerings(new Offering(
                Collections.singletonMap("topics_list_style_experiment", "single_column"), Collections.emptyList()))));
    }
}
