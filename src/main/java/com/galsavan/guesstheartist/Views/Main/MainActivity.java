/*
 * Hosts the three main tabs (topics, daily, profile) as fragments that are all added once and then
 * only shown or hidden, and wires in Play Billing, ads, analytics, the daily reminder and a rating
 * prompt. On creation it queries existing purchases: in-app purchases of the extra-levels product
 * unlock paid levels, while subscription and in-app premium purchases are combined in
 * onTaskComplete to set the subscription state held in PreferencesViewModel. That state decides
 * whether the AppLovin SDK starts before analytics. The rating dialog appears on app entrances
 * listed in Firebase Remote Config until the user has rated.
 */
package com.galsavan.guesstheartist.Views.Main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.galsavan.guesstheartist.ArtlyApp;
import com.galsavan.guesstheartist.DataRepository.AppPreferences;
import com.galsavan.guesstheartist.Models.LevelsManager;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.ViewModels.PreferencesViewModel;
import com.galsavan.guesstheartist.Views.Paywall.PaywallActivity;
import com.galsavan.guesstheartist.Views.Util.FirebaseManager;
import com.galsavan.guesstheartist.Views.Util.MixpanelManager;
import com.galsavan.guesstheartist.Views.Util.NotificationPlanner;
import com.galsavan.guesstheartist.databinding.ActivityMainBinding;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import java8.util.stream.StreamSupport;

public class MainActivity extends AppCompatActivity implements PurchasesUpdatedListener {
    final FragmentManager fm = getSupportFragmentManager();
   final Fragment topicsFragment;
    final Fragment dailyFragment;
    final Fragment profileFragment;
   /**
    * Tracks the fragment now visible; every tab switch hides this one before showing the next, so
    * it must be updated after each such transaction.
    */
   Fragment active;
    private PreferencesViewModel viewModel;

    {
        // The initializer runs at construction, before onCreate, so the topics variant depends on
        // the Remote Config value available then: "list" picks TopicsFragmentAB2,
        // "expandable_list" picks TopicsFragmentAB1, and any other value falls back to
        // TopicsFragment.
        String type = FirebaseRemoteConfig.getInstance().getString("topics_graph_type");
        switch (type) {
            case "list": {topicsFragment = new TopicsFragmentAB2(); break;}
            case "expandable_list": {topicsFragment = new TopicsFragmentAB1(); break;}
            default: {topicsFragment = new TopicsFragment(); break;}
        }
        dailyFragment = new DailyFragment();
        profileFragment = new ProfileFragment();

        // Topics is the starting tab, matching the fragment added visible in onCreate.
        active = topicsFragment;
    }

    BillingClient billingClient;
    /**
     * Both lists start null and are filled by the two purchase queries in onCreate, so
     * onTaskComplete can tell when each query has answered.
     */
    List<Purchase> purchasesSubs;
    List<Purchase> purchasesInApps;

    ActivityMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        binding = ActivityMainBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        setStylesForActivity();

        BottomNavigationView navView = binding.bottomNav;
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // Removes any fragments the manager restored from an earlier instance, so the fresh tabs
        // added below are not stacked over old copies.
        StreamSupport.stream(getSupportFragmentManager().getFragments())
                .forEach(fragment -> fm.beginTransaction().remove(fragment).commit());
        // Profile and daily are added hidden and topics last and visible, so all three stay alive
        // and switching tabs only toggles visibility; tags "1" to "3" identify them in the
        // manager.
        fm.beginTransaction().setReorderingAllowed(true).add(R.id.nav_host_tab_fragment, profileFragment, "3").hide(profileFragment).commit();
        fm.beginTransaction().setReorderingAllowed(true).add(R.id.nav_host_tab_fragment, dailyFragment, "2").hide(dailyFragment).commit();
        fm.beginTransaction().setReorderingAllowed(true).add(R.id.nav_host_tab_fragment, topicsFragment, "1").commit();
        // Selecting the item also fires the listener, which hides active (topics) and shows topics
        // again.
        navView.setSelectedItemId(R.id.navigation_learning);

        LevelsManager.getAvailableLevels(getApplicationContext());

        viewModel = new ViewModelProvider(this).get(PreferencesViewModel.class);

        // Pending purchases are enabled, and purchases made later reach this activity through
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(getApplicationContext())
                .enablePendingPurchases()
                .setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // This first in-app query only unlocks extra levels when any purchase exists;
                    // premium handling uses the separate queries below.
                    billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), (result, list) -> {
                        if (list.size() > 0) {
                            handleInAppExtraLevelsPurchase(list);
                        }
                    });

                    // The subscription and in-app results may arrive in either order; each stores
                    // its list and calls onTaskComplete, which acts only once both are set.
                    billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(), (result, purchasesSubs) -> {
                        MainActivity.this.purchasesSubs = purchasesSubs;
                        onTaskComplete();
                    });
                    billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), (result, list) -> {
                        MainActivity.this.purchasesInApps = list;
                        onTaskComplete();
                    });
                }
            }
            @Override
            public void onBillingServiceDisconnected() {}
        });

        // Runs on every creation, so the entrance counter grows with each activity start while the
        // app is unrated.
        checkAndShowDialogs();

        // When opened from the daily reminder, which carries a DAILY_INTENT_NOTIFICATION extra,
        // switch straight to the daily tab.
        if (getIntent().getExtras() != null && getIntent().getExtras().getString("DAILY_INTENT_NOTIFICATION") != null) {
            fm.beginTransaction().hide(active).show(dailyFragment).commit();
            active = dailyFragment;
            navView.setSelectedItemId(R.id.navigation_daily);
        }

        // Non-subscribers get the AppLovin SDK first, and analytics start only from its completion
        // callback; subscribers start analytics at once.
        if (!getSubscribtionStateLocal()) {
            initializeAppLovinMAXSdk((configuration) -> {
                initializeAnalyticsSDK();
            });
        } else {
            initializeAnalyticsSDK();
        }

        updateDailyNotification();
    }

    /**
     * Enables the SDK's terms and privacy flow with the privacy policy address, selects MAX
     * mediation and starts initialization, calling onInitialized when it finishes.
     */
    private void initializeAppLovinMAXSdk(AppLovinSdk.SdkInitializationListener onInitialized) {
        AppLovinSdkSettings settings = new AppLovinSdkSettings( this );
        settings.getTermsAndPrivacyPolicyFlowSettings().setEnabled(true);
        settings.getTermsAndPrivacyPolicyFlowSettings().setPrivacyPolicyUri(Uri.parse("https://privacy.example/privacy-policy"));

        AppLovinSdk sdk = AppLovinSdk.getInstance( settings, this );
        sdk.setMediationProvider( "max" );
        sdk.initializeSdk(onInitialized);
    }

    private void initializeAnalyticsSDK() {
        FirebaseManager.initializeAnalytics(getApplicationContext());
        MixpanelManager.createMixpanel(getApplicationContext());
    }

    /**
     * Synchronized because both purchase callbacks call it; it does nothing until both lists are
     * non-null. Subscriptions take precedence: if any exist only they are checked; otherwise
     * in-app purchases are checked when one carries an IN_APP_PREMIUMS product; with neither, the
     * state is saved as false. Example: no subscriptions and one in-app purchase matching
     * IN_APP_PREMIUMS leads to handleAnyPremiumPurchases(purchasesInApps).
     */
    private synchronized void onTaskComplete() {
        if (purchasesSubs != null && purchasesInApps != null) {
            if (purchasesSubs.size() > 0) {
                handleAnyPremiumPurchases(purchasesSubs);
            } else if (purchasesInApps.size() > 0 && StreamSupport.stream(purchasesInApps).anyMatch(purchase -> PaywallActivity.whetherItHasSameSKU(purchase.getSkus(), PaywallActivity.IN_APP_PREMIUMS))) {
                handleAnyPremiumPurchases(purchasesInApps);
            } else {
                saveSubscribtionStateLocal(false);
            }
        }
    }

    /**
     * Shows the rating prompt when the stored entrance number, read before it is incremented,
     * appears in the JSON integer list from the rating_dialog_condition_entrance config key.
     * Example: with [2, 5] the prompt is posted on the runs that read 2 and 5. Counting stops once
     * the user has rated; any exception, such as unparsable config, skips the prompt.
     */
    private void checkAndShowDialogs() {
        try {
            SharedPreferences sharedPref = getSharedPreferences(getString(R.string.full_app_name) + ".PREFERENCE_FILE_KEY", Context.MODE_PRIVATE);
            if (!sharedPref.getBoolean("com.example.guesstheartist.hasrated", false)) {
                String rating_dialog_condition_entrance = FirebaseRemoteConfig.getInstance().getString("rating_dialog_condition_entrance");
                Gson gson = new GsonBuilder().create();
                List<Integer> ratingDialogCondition = gson.fromJson(rating_dialog_condition_entrance, new TypeToken<List<Integer>>(){}.getType());
                AppPreferences appPreferences = new AppPreferences(this);
                int entranceNumber = appPreferences.getEntranceNumber();
                appPreferences.setEntranceNumber(entranceNumber + 1);
                if (ratingDialogCondition.contains(entranceNumber)) {
                    // Delayed by 1600 ms; showRatingDialog rechecks isFinishing because the
                    // activity may close meanwhile.
                    new Handler().postDelayed(() -> {
                        showRatingDialog();
                    }, 1600);
                }
            }
        } catch (Exception ex) {}
    }

    private void setStylesForActivity() {
        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.dark));
    }

    private void updateDailyNotification() {
        NotificationPlanner.setDailyArtworkReminder(MainActivity.this);
    }

    /**
     * Reads the current value of the view model's subscription LiveData synchronously.
     */
    private  boolean getSubscribtionStateLocal() {
        return viewModel.getSubscriptionState().getValue();
    }

    private void saveSubscribtionStateLocal(boolean subscribtionStateNew) {
        viewModel.setSubscriptionState(subscribtionStateNew);
    }

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            // Each branch hides the current tab and shows the chosen one in one transaction, then
            // records it as active; an unknown item returns false so the selection is not applied.
            switch (item.getItemId()) {
                case R.id.navigation_learning:
                    fm.beginTransaction().setReorderingAllowed(true).hide(active).show(topicsFragment).commit();
                    active = topicsFragment;
                    return true;
                case R.id.navigation_daily:
                    fm.beginTransaction().setReorderingAllowed(true).hide(active).show(dailyFragment).commit();
                    active = dailyFragment;
                    return true;
                case R.id.navigation_profile:
                    fm.beginTransaction().setReorderingAllowed(true).hide(active).show(profileFragment).commit();
                    active = profileFragment;
                    // Calls the fragment's onResume directly so the profile reloads its bookmarks
                    // each time the tab is shown, since hide and show do not move it through its
                    // lifecycle.
                    profileFragment.onResume();
                    return true;
            }
            return false;
        }
    };

    /**
     * Unlocks extra levels for each purchase of extra_levels_prod that is in the purchased state;
     * pending and other purchases are skipped.
     */
    protected void handleInAppExtraLevelsPurchase(@NonNull List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            if (purchase.getSkus().contains("extra_levels_prod") && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                addExtralevelsWithinPurchaseSecquritly(purchase);
            }
        }
    }

    /**
     * Handles purchase updates from this activity's billing client; only extra_levels_prod is
     * acted on here, and a non-OK result or a null list is ignored.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getSkus().contains("extra_levels_prod") && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    addExtralevelsWithinPurchaseSecquritly(purchase);
                }
            }
        }
    }

    /**
     * Sets the old extra-questions flag in the repository, adds every level in paid_levels_ar to
     * the available set and to the opened set for the name, mixed and occupation modes, then
     * acknowledges the purchase if needed. Levels are granted before and regardless of the
     * acknowledgment result, and the acknowledgment listener does nothing.
     */
    private void addExtralevelsWithinPurchaseSecquritly(Purchase purchase) {
        ArtlyApp app = (ArtlyApp)getApplication();
        app.getRepository().setOldExtraQuestionsPurchaseState(true, getApplication().getApplicationContext());
        LevelsManager.addAvailableLevels(getApplicationContext(), new HashSet<>(Arrays.asList(((LevelsManager.PaidLevelsManager.paid_levels_ar)))));
        LevelsManager.addOpenedLevels(getApplicationContext(), "name_mode", new HashSet<>(Arrays.asList(((LevelsManager.PaidLevelsManager.paid_levels_ar)))));
        LevelsManager.addOpenedLevels(getApplicationContext(), "mixed_mode", new HashSet<>(Arrays.asList(((LevelsManager.PaidLevelsManager.paid_levels_ar)))));
        LevelsManager.addOpenedLevels(getApplicationContext(), "occupation_mode", new HashSet<>(Arrays.asList(((LevelsManager.PaidLevelsManager.paid_levels_ar)))));
        if (!purchase.isAcknowledged()) {
            AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                }
            });
        }
    }

    /**
     * Used for premium purchases: the subscription state is saved as true only after the
     * acknowledgment returns OK.
     */
    AcknowledgePurchaseResponseListener ackPurchase = new AcknowledgePurchaseResponseListener() {
        @Override
        public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                saveSubscribtionStateLocal(true);
            }
        }
    };

    /**
     * For each purchase carrying any ALL_PREMIUMS product: a purchased, unacknowledged one is
     * acknowledged and ackPurchase then saves true; a purchased, acknowledged one saves true at
     * once if not already set; one in UNSPECIFIED_STATE saves false. Pending purchases and other
     * products leave the state unchanged.
     */
    void handleAnyPremiumPurchases(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            if (PaywallActivity.whetherItHasSameSKU(purchase.getSkus(), PaywallActivity.ALL_PREMIUMS)
                    && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

                if (!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, ackPurchase);
                } else {
                    if (!getSubscribtionStateLocal()) {
                        saveSubscribtionStateLocal(true);
                    }
                }
            } else if (PaywallActivity.whetherItHasSameSKU(purchase.getSkus(), PaywallActivity.ALL_PREMIUMS)
                    && purchase.getPurchaseState() == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                saveSubscribtionStateLocal(false);
            }
        }
    }

    /**
     * Guarded by isFinishing because it runs from a delayed post; a BadTokenException from showing
     * on a window that is gone is caught and the dialog dropped.
     */
    private void showRatingDialog() {
        if (isFinishing()) return;
        try {
        // The dialog is not cancelable, so the user must pick one of its buttons.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogFinishConfirmation))
                .setTitle(R.string.rate_us)
                .setMessage(R.string.rate_in_market)
                .setPositiveButton(R.string.rate, (DialogInterface dialog, int i) -> {

                            // Requests Play in-app review info and launches the review flow only
                            // if that request succeeds; the rated flag is saved when the flow
                            // completes, whatever the user did in it, so a failed request lets the
                            // prompt return later.
                            ReviewManager manager = ReviewManagerFactory.create(this);
                    Task<ReviewInfo> request = manager.requestReviewFlow();
                    request.addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            // We got the ReviewInfo object
                            ReviewInfo reviewInfo = task.getResult();
                            Task<Void> flow = manager.launchReviewFlow(this, reviewInfo);
                            flow.addOnCompleteListener(task2 -> {
                                        setHasBeenRated();
                            });
                        }
                    });
                    // Logged as soon as the button is tapped, before the review flow finishes.
                    MixpanelManager.showReviewDialog(this, "Leave a review");
                })
                .setCancelable(false)
                .setNeutralButton(R.string.later, (DialogInterface dialog,int which) -> {
                    // Later leaves the rated flag unset, so the prompt can return on a later
                    // entrance listed in config.
                    MixpanelManager.showReviewDialog(this, "Later");


                });

        // The No button, which marks the app rated so the prompt never returns, is added only when
        // FirebaseManager enables it.
        if (FirebaseManager.hasReviewDialogNoOption()) {
            builder.setNegativeButton(R.string.no, (DialogInterface dialog, int i) -> {
                setHasBeenRated();
                MixpanelManager.showReviewDialog(this, "No, Thanks");
            });
        }

        builder.show();
    } catch (WindowManager.BadTokenException exception) {

                }
    }

    /**
     * Writes the same preference file and key that checkAndShowDialogs reads; commit writes
     * synchronously before returning.
     */
    private void setHasBeenRated() {
        SharedPreferences sharedPref = getSharedPreferences(getString(R.string.full_app_name) + ".PREFERENCE_FILE_KEY", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("com.example.guesstheartist.hasrated", true);
        editor.commit();
    }

}
