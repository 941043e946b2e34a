/*
 * Hosts the home screen: three tab fragments under a bottom navigation bar, plus startup work for
 * billing, the daily reminder and a rating prompt. onCreate first checks the language and may hand
 * off to the splash screen. It then waits for the subscription offering to decide which topics
 * fragment to build, and only after that adds the fragments and picks the tab. Tab switching only
 * hides and shows fragments; the field active tracks the visible one, and its tag is saved for
 * restoration. Two asynchronous purchase queries each feed a shared check that reports owned
 * premium purchases to the subscription view model, and the rating dialog appears only on launch
 * counts listed in remote config until the user rates or declines.
 */
package com.galsavan.guesstheartist.Home;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.galsavan.guesstheartist.ArtlyApp;
import com.galsavan.guesstheartist.DataRepository.AppPreferences;
import com.galsavan.guesstheartist.DataRepository.Models.LevelsManager;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.SplashActivity;
import com.galsavan.guesstheartist.Subscription.AndroidBillingHelper;
import com.galsavan.guesstheartist.Subscription.SubscriptionViewModel;
import com.galsavan.guesstheartist.Util.FirebaseManager;
import com.galsavan.guesstheartist.Util.MixpanelManager;
import com.galsavan.guesstheartist.Util.NotificationPlanner;
import com.galsavan.guesstheartist.databinding.HomeActivityMainBinding;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class MainActivity extends AppCompatActivity implements PurchasesUpdatedListener {

    private HomeActivityMainBinding binding;
    /**
     * Metadata value and fallback that selects TopicsFragment; any other experiment value selects
     * TopicsFragmentAB1.
     */
    private final static String DEFAULT_VIEW = "two_column";
    private Fragment topicsFragment;
    private Fragment dailyFragment;
    private Fragment profileFragment;
    private FragmentManager fm;
    private SubscriptionViewModel viewModel;
    /**
     * The fragment currently shown; every tab switch hides this one before showing the next, so it
     * must point to an added fragment whenever a switch runs.
     */
    private Fragment active;
    private BillingClient billingClient;
    /**
     * Results of the two purchase queries; each stays null until its query callback has run.
     */
    private List<Purchase> purchasesSubs, purchasesInApps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = HomeActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Window window = this.getWindow();
        // re-styling the statusbar
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.dark));

        // May finish this activity and restart from the splash screen; finish() does not end
        // onCreate, so the steps below still run.
        recreateIfLocaleChanged();
        LevelsManager.getAvailableLevels(getApplicationContext());
        viewModel = new ViewModelProvider(this).get(SubscriptionViewModel.class);
        // Show loading spinner while the offering metadata is being fetched
        binding.mainActivityProgressLoader.setIndeterminate(true);
        // Fragments are created only once the offering arrives, so the fragment container stays
        // empty behind the spinner until then; a null offering falls back to DEFAULT_VIEW.
        viewModel.getOffering().observe(this, (offering) -> {
            binding.mainActivityProgressLoader.hide();
            String topicUIVariant = offering == null ? DEFAULT_VIEW :
                    offering.getMetadataString("topics_list_style_experiment", DEFAULT_VIEW);
            setUpFragments(topicUIVariant);
            setUpBottomTabBar(savedInstanceState);
        });
        handleAndroidBilling();
        updateDailyNotification();

        checkAndShowDialogs();
    }

    /**
     * Save the active tab if user e.g. navigates to settings
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // active is null until the offering first arrives, so nothing is saved if the activity is
        // stopped before that.
        if (active != null) {
            // Stores "1", "2" or "3", the tags given to the fragments in setUpBottomTabBar.
            outState.putString("active_fragment_tag", active.getTag());
        }
    }

    private void setUpFragments(String topicUIVariant) {
        fm = getSupportFragmentManager();
        // For example, a metadata value of "two_column" gives TopicsFragment, while any other
        // string gives TopicsFragmentAB1.
        topicsFragment = DEFAULT_VIEW.equals(topicUIVariant) ?
                new TopicsFragment() : new TopicsFragmentAB1();
        dailyFragment = new DailyFragment();
        profileFragment = new ProfileFragment();
        active = topicsFragment;

        // There exist 2 different variants of viewing topics; log which one is used
        MixpanelManager.logEvent(getApplicationContext(), "RC Topics Experiment",
                Map.of("exp_topics_view_variant", topicUIVariant));
    }

    private void setUpBottomTabBar(Bundle savedInstanceState) {
        // The offering observer can fire more than once, and after recreation the fragment manager
        // holds restored instances. Removing every fragment first, each with commitNow, leaves
        // exactly the three new ones. The topics fragment is added last and left visible, and the
        // other two are hidden. The tags "1", "2" and "3" given when adding are what
        // onSaveInstanceState stores.
        binding.bottomNav.setOnNavigationItemSelectedListener(navigationItemSelectedListener);
        // in case of orientation change it remove all fragment instances
        fm.getFragments().forEach((fragment) -> fm.beginTransaction().remove(fragment).commitNow());

        // add the fragments to the activity
        fm.beginTransaction()
                .add(R.id.nav_host_tab_fragment, profileFragment, "3").hide(profileFragment)
                .add(R.id.nav_host_tab_fragment, dailyFragment, "2").hide(dailyFragment)
                .add(R.id.nav_host_tab_fragment, topicsFragment, "1").commitNow();

        // Restore the active tab
        if (savedInstanceState != null) {
            // A missing key falls back to "1", the topics tab.
            String savedTag = savedInstanceState.getString("active_fragment_tag", "1");
            // setSelectedItemId runs the navigation listener, which hides active (the topics
            // fragment set in setUpFragments) and shows the saved tab, so active is updated there
            // for "2" and "3".
            switch (savedTag) {
                case "2":
                    binding.bottomNav.setSelectedItemId(R.id.navigation_daily);
                    break;
                case "3":
                    binding.bottomNav.setSelectedItemId(R.id.navigation_profile);
                    break;
                default:
                    active = topicsFragment;
                    binding.bottomNav.setSelectedItemId(R.id.navigation_learning);
            }
        } else {
            active = topicsFragment;
            binding.bottomNav.setSelectedItemId(R.id.navigation_learning);
        }

        // A launch from the daily reminder notification overrides the restored or default tab and
        // opens the daily tab.
        if (getIntent().hasExtra("DAILY_INTENT_NOTIFICATION")) {
            fm.beginTransaction().hide(active).show(dailyFragment).commit();
            active = dailyFragment;
            binding.bottomNav.setSelectedItemId(R.id.navigation_daily);
        }
    }

    /**
     * Switches tabs by hiding the active fragment and showing the chosen one; none is replaced, so
     * each keeps its view and scroll position. Returning true lets the bar mark the item as
     * selected, and unknown ids return false.
     */
    private final BottomNavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            int itemId = item.getItemId();
            if (itemId == R.id.navigation_daily) {
                // scroll to start every time when reselecting this bar
                if (active == dailyFragment && dailyFragment instanceof DailyFragment)
                    ((DailyFragment) dailyFragment).scrollToFirstItem();

                fm.beginTransaction().setReorderingAllowed(true).hide(active).show(dailyFragment).commit();
                active = dailyFragment;
                return true;
            } else if (itemId == R.id.navigation_learning) {
                // scroll to start every time when reselecting this bar
                if (active == topicsFragment &&  topicsFragment instanceof TopicsScrollableFragment)
                        ((TopicsScrollableFragment) topicsFragment).scrollToFirstItem();

                fm.beginTransaction().setReorderingAllowed(true).hide(active).show(topicsFragment).commit();
                active = topicsFragment;
                return true;
            } else if (itemId == R.id.navigation_profile) {
                fm.beginTransaction().setReorderingAllowed(true).hide(active).show(profileFragment).commit();
                active = profileFragment;
                // Hiding and showing do not move a fragment through onResume, so it is called
                // directly to refresh the profile's bookmarks and premium status on every visit.
                profileFragment.onResume();
                return true;
            }
            return false;
        }
    };

    /**
     * Compares the language string of the loaded resources with the locale saved in preferences.
     * On a mismatch, for example a saved "de" against resources giving "en", the app restarts from
     * SplashActivity in a fresh task.
     */
    private void recreateIfLocaleChanged() {
        AppPreferences appPreferences = ((ArtlyApp) getApplication()).getRepository()
                                                .getAppPreferences(getApplicationContext());
        String currentLocale = getResources().getString(R.string.language);
        String savedLocale = appPreferences.getLocale();

        // if user selects the default language from the OS and the parameter never existed
        // savedLocale might have a null value
        if (savedLocale == null || !savedLocale.equals(currentLocale)) {
            Intent intent = new Intent(this, SplashActivity.class);
            // NEW_TASK with CLEAR_TASK removes the existing task, so back does not return to this
            // screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Connects to Play Billing and, once connected, queries subscriptions and one-time purchases
     * in parallel; a setup that is not OK or a disconnect leaves both lists null, so nothing is
     * reported.
     */
    private void handleAndroidBilling() {
        billingClient = BillingClient.newBuilder(getApplicationContext())
                                     .enablePendingPurchases()
                                     .setListener(this).build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    billingClient.queryPurchasesAsync(
                            QueryPurchasesParams.newBuilder()
                                    .setProductType(BillingClient.ProductType.SUBS)
                                    .build(),
                            (billingResult1, list) -> {
                                // Each callback stores its list before running the shared check,
                                // so whichever query finishes second sees both results.
                                purchasesSubs = list;
                                hasAnyAndroidBillingPremium();
                            }
                    );
                    billingClient.queryPurchasesAsync(
                            QueryPurchasesParams.newBuilder()
                                    .setProductType(BillingClient.ProductType.INAPP)
                                    .build(),
                            (billingResult1, list) -> {
                                purchasesInApps = list;
                                hasAnyAndroidBillingPremium();
                            }
                    );
                }
            }
            @Override
            public void onBillingServiceDisconnected() { }
        });
    }

    /**
     * There are only two types of products in Android Billing
     * 1) SUBS - checking for active status
     * 2) In-Apps - do not expire and stay with users unless refunded (so it requires extra checks)
     *
     * This method makes sure that by the start of the code and getting the results from Android
     * Billing, there will be no problem with Race Conditions (so if SUBS has been already received
     *  and processed but Android Billing are still waiting for getting the data about In-Apps).
     */
    private synchronized void hasAnyAndroidBillingPremium() {
        // Subscriptions take precedence: when any subscription purchase exists, the in-app list is
        // not consulted. For example, empty subs with one premium in-app purchase reports the
        // in-app list, while one subscription reports only the subs.
        boolean areSubsEmptyForThisUser = (purchasesSubs == null || purchasesSubs.isEmpty());
        if(areSubsEmptyForThisUser) {
            if(purchasesInApps != null && hasPurchases(purchasesInApps))
                handleAndroidBillingPremium(purchasesInApps);
        } else {
            handleAndroidBillingPremium(purchasesSubs);
        }
    }

    /**
     * True when at least one purchase carries a SKU from IN_APP_PREMIUMS; the caller rules out a
     * null list first.
     */
    private static boolean hasPurchases(List<Purchase> inApps) {
        return !inApps.isEmpty() && inApps.stream().anyMatch((p) ->
                AndroidBillingHelper.whetherItHasSameSKU(p.getSkus(),
                        AndroidBillingHelper.IN_APP_PREMIUMS));
    }

    /**
     * Calls the view model once per purchase that has a premium SKU and is in the PURCHASED state,
     * so pending purchases are skipped and two matching purchases trigger two calls.
     */
    private void handleAndroidBillingPremium(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            if (AndroidBillingHelper.whetherItHasSameSKU(purchase.getSkus(),
                    AndroidBillingHelper.ALL_PREMIUMS) &&
                    purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    viewModel.sendStatusToRevenueCatIfRequired();
            }
        }
    }

    private void updateDailyNotification() {
        // Runs on every onCreate, so the daily artwork reminder is set again each time this screen
        // is created.
        NotificationPlanner.setDailyArtworkReminder(this);
    }

    /**
     * Users who have rated or declined are skipped; otherwise the stored entrance count is read,
     * saved incremented, and its old value looked up in the remote config list. For example, a
     * stored count of 3 with a list [3, 10] saves 4 and schedules the dialog, and the next launch
     * reads 4 and shows nothing.
     */
    private void checkAndShowDialogs() {
        try {
            SharedPreferences pref = getSharedPreferences(getString(R.string.full_app_name) + ".PREFERENCE_FILE_KEY", Context.MODE_PRIVATE);
            boolean prefHasBeenRated = pref.getBoolean("com.galsavan.guesstheartist.hasrated", false);
            if (prefHasBeenRated) {
                return;
            }

            FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            // firebase config
            String ratingDialogEntrances = mFirebaseRemoteConfig.getString("rating_dialog_condition_entrance");
            Gson gson = new GsonBuilder().create();
            List<Integer> numbers;
            Type listType = new TypeToken<List<Integer>>(){}.getType();
            // Parsing happens before the counter is incremented, so an exception here skips both
            // the dialog and the increment for this launch, and the catch below swallows it.
            numbers = gson.fromJson(ratingDialogEntrances, listType);

            final AppPreferences appPreferences = new AppPreferences(this);
            int entranceNumber = appPreferences.getEntranceNumber();
            appPreferences.setEntranceNumber(entranceNumber + 1);

            if (numbers.contains(entranceNumber)) {
                // Show the dialog after a short delay
                new Handler().postDelayed(this::showRatingDialog, 1600);
            }
        } catch (Exception ignored) { }
    }

    @SuppressLint("RestrictedApi")
    private void showRatingDialog() {
        // The dialog is posted with a delay, so the activity may already be closing; a
        // BadTokenException from a window that is gone is also ignored below.
        if (isFinishing())
            return;
        try {
            // Not cancelable, so the user has to pick a button; Later only logs the choice and
            // leaves the prompt eligible on later configured entrances.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                    new ContextThemeWrapper(this, R.style.DialogFinishConfirmation))
                    .setTitle(R.string.rate_us)
                    .setMessage(getString(R.string.common_pls_rate))
                    .setPositiveButton(R.string.rate, (dialog, whichButton) -> {
                        // The rated flag is set only after the review flow completes; if the
                        // review request fails, nothing is saved and the prompt can return on a
                        // later configured entrance.
                        ReviewManager manager = ReviewManagerFactory.create(this);
                        Task<ReviewInfo> request = manager.requestReviewFlow();
                        request.addOnCompleteListener(task -> {
                            if (task.isSuccessful()) {
                                ReviewInfo reviewInfo = task.getResult();
                                Task<Void> flow = manager.launchReviewFlow(this, reviewInfo);
                                flow.addOnCompleteListener(task1 -> setHasBeenRated());
                            }
                        });
                        MixpanelManager.showReviewDialog(this, "Leave a review");
                    })
                    .setCancelable(false).setNeutralButton(R.string.later, (dialog, which) -> MixpanelManager.showReviewDialog(this, "Later"));

            // The No button appears only when the remote flag enables it, and choosing it stops
            // all future prompts.
            if (FirebaseManager.hasReviewDialogNoOption()) {
                alertDialogBuilder.setNegativeButton(R.string.no, (dialog, which) -> {
                    setHasBeenRated();
                    MixpanelManager.showReviewDialog(this, "No, Thanks");
                });
            }
            alertDialogBuilder.show();
        } catch (WindowManager.BadTokenException ignored) {
        }
    }

    private void setHasBeenRated() {
        // The file name and key must match those read in checkAndShowDialogs; commit() writes
        // synchronously.
        SharedPreferences pref = this.getSharedPreferences(getString(R.string.full_app_name ) + ".PREFERENCE_FILE_KEY", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("com.galsavan.guesstheartist.hasrated", true);
        editor.commit();
    }

    /**
     * Required by PurchasesUpdatedListener; new purchases are not processed here, only the startup
     * queries are used.
     */
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {

    }
}
