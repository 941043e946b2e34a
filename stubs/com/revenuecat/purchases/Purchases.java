// Stand-in for com.revenuecat.purchases.Purchases (RevenueCat Purchases SDK), a billing service no registry here
// serves: a plain stand-in that answers unpaid. Own code, written from the app's callers.
package com.revenuecat.purchases;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;
import com.revenuecat.purchases.interfaces.SyncPurchasesCallback;
import com.revenuecat.purchases.models.Period;
import com.revenuecat.purchases.models.Price;
import com.revenuecat.purchases.models.PricingPhase;
import com.revenuecat.purchases.models.StoreProduct;
import com.revenuecat.purchases.models.SubscriptionOption;
import com.revenuecat.purchases.models.SubscriptionOptions;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The user is anonymous (an id kept in the app's preferences) and has no entitlement: customer
 * info, restore and sync answer a customer without one, and a purchase always ends in the error
 * callback. Offerings answer the catalogue below. Callbacks are delivered on the main thread.
 */
public class Purchases {

    static Purchases sharedInstance;

    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final Context context;

    Purchases(Context context) {
        this.context = context;
    }

    @NonNull
    public static Purchases configure(@NonNull PurchasesConfiguration configuration) {
        sharedInstance = new Purchases(configuration.context);
        return sharedInstance;
    }

    @NonNull
    public static Purchases getSharedInstance() {
        if (sharedInstance == null) {
            throw new IllegalStateException("Purchases.configure() has not been called");
        }
        return sharedInstance;
    }

    /** The anonymous user id, made on first use and kept. */
    @NonNull
    public synchronized String getAppUserID() {
        SharedPreferences preferences = context.getSharedPreferences("com.revenuecat.purchases", Context.MODE_PRIVATE);
        String id = preferences.getString("appUserID", null);
        if (id == null) {
            id = "$RCAnonymousID:" + UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("appUserID", id).apply();
        }
        return id;
    }

    public void getCustomerInfo(@NonNull ReceiveCustomerInfoCallback callback) {
        mainThread.post(() -> callback.onReceived(unpaidCustomer()));
    }

    public void getOfferings(@NonNull ReceiveOfferingsCallback callback) {
        mainThread.post(() -> callback.onReceived(new Offerings(catalogue())));
    }

    public void purchase(@NonNull PurchaseParams params, @NonNull PurchaseCallback callback) {
        mainThread.post(() -> callback.onError(
                new PurchasesError("Purchases are not available in this build"), false));
    }

    public void restorePurchases(@NonNull ReceiveCustomerInfoCallback callback) {
        mainThread.post(() -> callback.onReceived(unpaidCustomer()));
    }

    public void syncPurchases(@NonNull SyncPurchasesCallback callback) {
        mainThread.post(() -> callback.onSuccess(unpaidCustomer()));
    }

    private static CustomerInfo unpaidCustomer() {
        return new CustomerInfo(new EntitlementInfos(Collections.emptyMap()));
    }

    /**
     * The current offering: monthly $4.99, annual $39.99 with a 7-day free trial, lifetime $79.99
     * (US dollars), with the app's experiment keys in its metadata.
     */
    private static Offering catalogue() {
        Map<String, Object> metadata = new HashMap<>();
        metadata.put("topics_list_style_experiment", "two_column");
        metadata.put("lottie_paywall_flag_experiment", "false");
        SubscriptionOption weekTrial = new SubscriptionOption(new PricingPhase(new Period(7)));
        return new Offering(metadata, Arrays.asList(
                new Package(PackageType.MONTHLY, new StoreProduct("premium_monthly",
                        new Price("$4.99", 4_990_000L, "USD"), new SubscriptionOptions(null))),
                new Package(PackageType.ANNUAL, new StoreProduct("premium_annual",
                        new Price("$39.99", 39_990_000L, "USD"), new SubscriptionOptions(weekTrial))),
                new Package(PackageType.LIFETIME, new StoreProduct("premium_lifetime",
                        new Price("$79.99", 79_990_000L, "USD"), null))));
    }
}
