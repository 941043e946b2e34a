/*
 * Exposes premium status and the current offering as LiveData for subscription screens, backed by
 * the app's RevenueCatManager. Construction seeds the status synchronously from the local cache,
 * then refreshes the status and the offering from RevenueCat. Callbacks arrive from the SDK, so
 * updates made inside them use postValue. Whenever a remote check finds premium, the status is
 * cached and the paid extra levels are unlocked in the level store. The view model also records
 * which screen opened it.
 */
package com.galsavan.guesstheartist.Subscription;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.galsavan.guesstheartist.ArtlyApp;
import com.galsavan.guesstheartist.DataRepository.Models.LevelsManager;
import com.revenuecat.purchases.Offering;

import java.util.Arrays;
import java.util.HashSet;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public class SubscriptionViewModel extends AndroidViewModel {
    private final RevenueCatManager manager;

    /**
     * Given a value in the constructor, so observers see the cached status before the remote check
     * returns.
     */
    private final MutableLiveData<Boolean> premiumStatusLiveData = new MutableLiveData<>();
    private final MutableLiveData<Offering> offeringLiveData = new MutableLiveData<>();

    /**
     * Stays "none" until setSource receives a non-empty value.
     */
    private String sourceScreen = "none";

    public SubscriptionViewModel(Application application) {
        super(application);
        manager = ((ArtlyApp) application).getSubscriptionManager();

        // Uses setValue because it must hold a value immediately, and setValue is allowed only on
        // the main thread, where the view model is created.
        premiumStatusLiveData.setValue(manager.getPremiumStatusLocally(application.getApplicationContext()));
        fetchPremiumStatus();

        fetchOffering();
    }

    public LiveData<Boolean> getPremiumStatus() {
        return premiumStatusLiveData;
    }

    public void fetchPremiumStatus() {
        manager.getPremiumStatusRemotely(getApplication().getApplicationContext(), isPremium -> {
            premiumStatusLiveData.postValue(isPremium);
            manager.setPremiumStatusLocally(getApplication().getApplicationContext(), isPremium);

            // A false result updates the cache but leaves already unlocked levels in place.
            if (isPremium) {
                addLegacyExtraLevelsInLegacyArtly();
            }
        });
    }

    /**
     * Syncs store purchases only when RevenueCat reports the user as not premium. For example, if
     * a store purchase never reached RevenueCat, the sync returns true, and then the status is
     * posted, the cache is set and the levels are unlocked.
     */
    public void sendStatusToRevenueCatIfRequired() {
        manager.getPremiumStatusRemotely(getApplication().getApplicationContext(), isPremium -> {
            if (isPremium) {
                return;
            }

            manager.syncAndroidBillingStatusToRevenueCat(getApplication().getApplicationContext(), hasPremium -> {
                // A false result from the sync changes nothing.
                if (hasPremium == null || !hasPremium) {
                    return;
                }

                premiumStatusLiveData.postValue(true);
                manager.setPremiumStatusLocally(getApplication().getApplicationContext(), true);

                addLegacyExtraLevelsInLegacyArtly();
            });
        });
    }

    public void purchasePackage(Activity activity, com.revenuecat.purchases.Package packageToPurchase, Consumer<Boolean> callback) {
        manager.purchase(activity, packageToPurchase, (isPremium, errorMessage) -> {
            // A null status means the purchase failed: LiveData is left as it was and the caller
            // gets false. The manager has already cached a successful result.
            if (isPremium != null) {
                premiumStatusLiveData.postValue(isPremium);
                callback.accept(isPremium);
            } else {
                callback.accept(false);
            }
        });
    }

    public LiveData<Offering> getOffering() {
        return offeringLiveData;
    }

    /**
     * Posts null when loading fails; when RevenueCat has no current offering, nothing is posted.
     */
    public void fetchOffering() {
        manager.getOffering(offeringLiveData::postValue);
    }

    public void restore(BiConsumer<Boolean,String> callback) {
        manager.restore(getApplication().getApplicationContext(), (isPremium, errorMessage) -> {
            // As in purchasePackage, a null status means failure and becomes false, but the
            // manager's message is passed on in both cases.
            if (isPremium != null) {
                premiumStatusLiveData.postValue(isPremium);
                callback.accept(isPremium, errorMessage);
            } else {
                callback.accept(false, errorMessage);
            }
        });
    }

    public void setSource(String source) {
        // A null or empty source keeps the previous value.
        if (!TextUtils.isEmpty(source)) this.sourceScreen = source;
    }

    public String getSource() {
        return this.sourceScreen;
    }

    // Unlocks the paid extra levels in every mode
    private void addLegacyExtraLevelsInLegacyArtly() {
        ((ArtlyApp) getApplication()).getRepository().setOldExtraQuestionsPurchaseState(true, getApplication().getApplicationContext());
        // First the repository flag for the old extra-questions purchase is set. Then the ids in
        // paid_levels_ar go into the shared available set and into the opened sets for the name,
        // mixed and occupation modes, with a new HashSet built for each call.
        Integer [] paid_levels_ar = LevelsManager.PaidLevelsManager.paid_levels_ar;
        LevelsManager.addAvailableLevels(getApplication().getApplicationContext(), new HashSet<>(Arrays.asList(paid_levels_ar)));
        LevelsManager.addOpenedLevels(getApplication().getApplicationContext(), "name_mode",new HashSet<>(Arrays.asList(paid_levels_ar)));
        LevelsManager.addOpenedLevels(getApplication().getApplicationContext(), "mixed_mode",new HashSet<>(Arrays.asList(paid_levels_ar)));
        LevelsManager.addOpenedLevels(getApplication().getApplicationContext(), "occupation_mode",new HashSet<>(Arrays.asList(paid_levels_ar)));
    }
}
