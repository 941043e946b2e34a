package com.revenuecat.purchases;

import android.content.Context;

import androidx.annotation.NonNull;

import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Test code alone: the billing stand-in whose offering asks for the paywall's layout B
 * (metadata lottie_paywall_flag_experiment "true") and lists its packages dearest first; it keeps
 * the package last bought, which still fails as unpaid.
 */
public class LayoutBPurchases extends Purchases {

    public static Package bought;

    private LayoutBPurchases(Context context) {
        super(context);
    }

    public static void install(Context context) {
        sharedInstance = new LayoutBPurchases(context);
        bought = null;
    }

    @Override
    public void getOfferings(@NonNull ReceiveOfferingsCallback callback) {
        super.getOfferings(new ReceiveOfferingsCallback() {
            @Override
            public void onReceived(@NonNull Offerings offerings) {
                List<Package> dearestFirst = new ArrayList<>(offerings.getCurrent().getAvailablePackages());
                Collections.reverse(dearestFirst);
                callback.onReceived(new Offerings(new Offering(
                        Map.of("lottie_paywall_flag_experiment", "true"), dearestFirst)));
            }

            @Override
            public void onError(@NonNull PurchasesError error) {
                callback.onError(error);
            }
        });
    }

    @Override
    public void purchase(@NonNull PurchaseParams params, @NonNull PurchaseCallback callback) {
        bought = params.packageToPurchase;
        super.purchase(params, callback);
    }
}
