package com.revenuecat.purchases;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;

import java.util.Collections;

/**
 * Test code alone: the billing stand-in answering a customer with the active "premium"
 * entitlement, for tests of what premium unlocks.
 */
public class PaidPurchases extends Purchases {

    private PaidPurchases(Context context) {
        super(context);
    }

    public static void install(Context context) {
        sharedInstance = new PaidPurchases(context);
    }

    @Override
    public void getCustomerInfo(@NonNull ReceiveCustomerInfoCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onReceived(new CustomerInfo(
                new EntitlementInfos(Collections.singletonMap("premium", new EntitlementInfo(true))))));
    }
}
