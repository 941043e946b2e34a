/*
 * Wraps the RevenueCat Purchases SDK in a process-wide singleton: the first getInstance call
 * configures the SDK with the key from RevenueCatKeyProvider, and the methods that call the SDK
 * then go through Purchases.getSharedInstance(), so getInstance must run before them. Remote
 * lookups, purchases, restores and syncs all reduce the returned CustomerInfo to one boolean
 * through isPremium. Purchase and restore also write that boolean to the app repository, which is
 * the local cache read by getPremiumStatusLocally. Results reach callers through Consumer or
 * BiConsumer callbacks invoked from inside the SDK's own callbacks.
 */
package com.galsavan.guesstheartist.Subscription;

import android.app.Activity;
import android.content.Context;

import com.galsavan.guesstheartist.ArtlyApp;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.Util.DebugHelper;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.EntitlementInfo;
import com.revenuecat.purchases.Offering;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.PurchaseParams;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesConfiguration;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;
import com.revenuecat.purchases.interfaces.SyncPurchasesCallback;
import com.revenuecat.purchases.models.StoreTransaction;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

public class RevenueCatManager {

    /**
     * Volatile, so a thread that skips the lock in getInstance sees a fully constructed instance.
     */
    private static volatile RevenueCatManager instance;

    /**
     * Key under which isPremium looks up the entitlement in CustomerInfo.
     */
    public static final String ENTITLEMENT_ID = "premium";

    /**
     * Reached only from getInstance, so the SDK is configured once per process.
     */
    private RevenueCatManager(final Context context) {
        Purchases.configure(new PurchasesConfiguration.Builder(context, RevenueCatKeyProvider.getApiKey())
                .build());
    }

    /**
     * Double-checked locking: the unlocked null test avoids synchronizing once the instance
     * exists, and the second test inside the lock stops two racing threads from both configuring
     * the SDK. On later calls the context argument is ignored.
     */
    public static RevenueCatManager getInstance(final Context context) {
        if (instance == null) {
            synchronized (RevenueCatManager.class){
                if (instance == null) {
                    instance = new RevenueCatManager(context);
                }
            }
        }
        return instance;
    }

    public void getPremiumStatusRemotely(Context context, Consumer<Boolean> callback) {
        Purchases.getSharedInstance().getCustomerInfo(new ReceiveCustomerInfoCallback() {
            @Override
            public void onReceived(CustomerInfo customerInfo) {
                // The debug premium override answers true regardless of the CustomerInfo that
                // RevenueCat returned.
                if (DebugHelper.checkDebugPremium(context)) {
                    callback.accept(true);
                    return;
                }
                if (callback != null) {
                    callback.accept(isPremium(customerInfo));
                }
            }

            @Override
            public void onError(PurchasesError error) {

            }
        });
    }

    /**
     * Reads the cached flag from the repository without a network call, after the debug override
     * gets the chance to return true.
     */
    public boolean getPremiumStatusLocally(Context context) {
        if (DebugHelper.checkDebugPremium(context)) {
            return true;
        }
        return ((ArtlyApp) context.getApplicationContext()).getRepository()
                .getSubscriptionState(context.getApplicationContext());
    }

    public void setPremiumStatusLocally(Context context, boolean value) {
        ((ArtlyApp) context.getApplicationContext()).getRepository()
                .setSubscriptionState(value, context.getApplicationContext());
    }

    public void getOffering(Consumer<Offering> callback) {
        Purchases.getSharedInstance().getOfferings(new ReceiveOfferingsCallback() {
            @Override
            public void onReceived(Offerings offerings) {
                // Only the current offering is passed on; when RevenueCat has no current offering,
                // the callback is not called.
                if (offerings.getCurrent() != null) {
                    if (callback != null) {
                        callback.accept(offerings.getCurrent());
                    }
                }
            }

            @Override
            public void onError(PurchasesError error) {
                // On failure the callback receives null instead of an offering.
                callback.accept(null);
            }
        });
    }

    public void purchase(Activity activity, com.revenuecat.purchases.Package packageToPurchase, BiConsumer<Boolean, String> callback) {
        Purchases.getSharedInstance().purchase(
                new PurchaseParams.Builder(activity, packageToPurchase).build(),
                new PurchaseCallback() {
                    @Override
                    public void onCompleted(StoreTransaction storeTransaction, CustomerInfo customerInfo) {
                        // The cache is written before the callback runs, so a caller that reads
                        // getPremiumStatusLocally afterwards sees the new state.
                        setPremiumStatusLocally(activity.getApplicationContext(), isPremium(customerInfo));
                        callback.accept(isPremium(customerInfo), null);
                    }

                    @Override
                    public void onError(PurchasesError error, boolean userCancelled) {
                        // Any error, including user cancellation, reports a null status with a
                        // generic message; callers use the null to tell a failure apart from a
                        // non-premium result.
                        callback.accept(null, activity.getString(R.string.common_smth_went_wrong));
                    }
                }
        );
    }

    public void restore(Context context, BiConsumer<Boolean, String> callback) {
        Purchases.getSharedInstance().restorePurchases(new ReceiveCustomerInfoCallback() {
            @Override
            public void onReceived(CustomerInfo customerInfo) {
                setPremiumStatusLocally(context.getApplicationContext(), isPremium(customerInfo));
                // A successful restore with an active entitlement gives (true, null), and one
                // without it gives (false, "no subscription found" message).
                callback.accept(isPremium(customerInfo), isPremium(customerInfo) ? null : context.getString(R.string.common_no_sub_found));
            }

            @Override
            public void onError(PurchasesError error) {
                callback.accept(null, context.getString(R.string.common_smth_went_wrong));
            }
        });
    }

    /**
     * Asks RevenueCat to sync the device's existing store purchases and reports whether the
     * entitlement is active afterwards; it does not touch the local cache, which is left to the
     * caller.
     */
    public void syncAndroidBillingStatusToRevenueCat(Context context, Consumer<Boolean> callback) {
        Purchases.getSharedInstance().syncPurchases(new SyncPurchasesCallback() {
            @Override
            public void onSuccess(CustomerInfo customerInfo) {
                if (callback != null) {
                    callback.accept(isPremium(customerInfo));
                }
            }

            @Override
            public void onError(PurchasesError error) {

            }
        });
    }

    /**
     * Needs the SDK to have been configured by getInstance first.
     */
    public static String getUserId() {
        return Purchases.getSharedInstance().getAppUserID();
    }

    private boolean isPremium(CustomerInfo customerInfo) {
        if (customerInfo == null) {
            return false;
        }

        // True only when the premium entitlement exists and is active; a null CustomerInfo or a
        // missing entitlement gives false.
        EntitlementInfo entitlement = customerInfo.getEntitlements().get(ENTITLEMENT_ID);
        return entitlement != null && entitlement.isActive();
    }
}
