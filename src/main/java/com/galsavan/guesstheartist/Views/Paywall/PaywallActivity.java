/*
 * Runs the paywall screen on top of the Play Billing client. Once connected, it queries prices for
 * the monthly and yearly subscriptions and the lifetime product, shows them in three radio
 * options, and launches a billing flow for the checked option. Purchase results from
 * onPurchasesUpdated and from the two startup purchase queries all reach handlePurchases. That
 * method acknowledges new purchases and stores the subscription flag in PreferencesViewModel. The
 * two startup queries are joined by a counter in onTaskComplete, which acts only after both have
 * returned. A remote flag chooses between a feature-list fragment and an auto-scrolling feature
 * carousel.
 */
package com.galsavan.guesstheartist.Views.Paywall;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.ViewModels.PreferencesViewModel;
import com.galsavan.guesstheartist.Views.Paywall.Experiments.FeatureListForPaywallFragment;
import com.galsavan.guesstheartist.Views.Util.FirebaseManager;
import com.galsavan.guesstheartist.Views.Util.MixpanelManager;
import com.galsavan.guesstheartist.databinding.ActivityPaywallBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import java8.util.stream.StreamSupport;

/**
 * The activity is its own PurchasesUpdatedListener, so every billing flow it launches reports back
 * to onPurchasesUpdated.
 */
public class PaywallActivity extends AppCompatActivity implements PurchasesUpdatedListener {

    private BillingClient billingClient;
    /**
     * Page index the carousel moves to on the next tick. It is post-incremented on each tick and
     * reset to 0 after the last page.
     */
    private int pageInCarouselForAnimation = 0;
    /**
     * Set by setExperiments before any price callback or radio check runs. It switches the yearly
     * option and the purchase button to the trial wording.
     */
    boolean setTextWithTrialProposal = false;

    private static final String ITEM_SKU_SUBSCRIBE_MONTH = "subscription_month_prod";
    private static final String ITEM_SKU_SUBSCRIBE_YEAR = "subscription_year_prod";
    private static final String ITEM_SKU_SUBSCRIBE_MONTH_v1 = "subscription_month_prod_v1";
    private static final String ITEM_SKU_SUBSCRIBE_YEAR_v1 = "subscription_year_prod_v1";
    private static final String ITEM_SKU_IN_APP_FOREVER = "subscription_forever_prod";
    private static final String ITEM_SKU_IN_APP_FOREVER_v1 = "subscription_forever_prod_v1";

    /**
     * Older and v1 product ids together. Used only to pick which purchase's ids are reported to
     * analytics in onPurchasesUpdated.
     */
    public static final List<String> ALL_PREMIUMS = Arrays.asList(ITEM_SKU_SUBSCRIBE_MONTH, ITEM_SKU_SUBSCRIBE_YEAR,
            ITEM_SKU_SUBSCRIBE_MONTH_v1, ITEM_SKU_SUBSCRIBE_YEAR_v1, ITEM_SKU_IN_APP_FOREVER, ITEM_SKU_IN_APP_FOREVER_v1);
    /**
     * Only the v1 ids. handlePurchases grants or revokes access solely for purchases that contain
     * one of these.
     */
    public static final List<String> ACTUAL_PREMIUMS = Arrays.asList(ITEM_SKU_SUBSCRIBE_MONTH_v1, ITEM_SKU_SUBSCRIBE_YEAR_v1,
            ITEM_SKU_IN_APP_FOREVER_v1);
    public static final List<String> IN_APP_PREMIUMS = Arrays.asList(ITEM_SKU_IN_APP_FOREVER, ITEM_SKU_IN_APP_FOREVER_v1);

   /**
    * Returns true as soon as any element of the first list appears in the second; an empty first
    * list gives false. For example, ["subscription_year_prod_v1"] against ACTUAL_PREMIUMS is true,
    * but ["subscription_year_prod"] is false.
    */
   public static boolean whetherItHasSameSKU(List<String> allPremiums, List<String> actualPremiums) {
        return StreamSupport.stream(allPremiums).anyMatch(actualPremiums::contains);
    }
    /**
     * Filled by the startup purchase queries and read in onTaskComplete once both have returned.
     */
    List<Purchase> purchasesSubs;
    List<Purchase> purchasesInApps;
    private PreferencesViewModel viewModel;

    protected ActivityPaywallBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityPaywallBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The options stay hidden until setUpDataInButtons has prices to show.
        binding.paywallRg.setVisibility(View.INVISIBLE);
        // Must run before the price queries and before the yearly option is checked, so both use
        // the trial wording when the flag is on.
        setExperiments();

        viewModel = new ViewModelProvider(this).get(PreferencesViewModel.class);
        MixpanelManager.showSubscription(this);

        // Pending purchases are enabled, and the listener routes every purchase result to
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Only a successful setup triggers the queries. Otherwise the options stay hidden,
                // and with an empty disconnect handler nothing reconnects until upgradeToPremium
                // finds the client not ready.
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    List<String> skuList = new ArrayList<>();
                    skuList.add(ITEM_SKU_SUBSCRIBE_MONTH_v1);
                    skuList.add(ITEM_SKU_SUBSCRIBE_YEAR_v1);
                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
                    // Both detail queries feed setUpDataInButtons, which matches each result by
                    // product id. Each response fills only the options whose ids it contains.
                    billingClient.querySkuDetailsAsync(params.build(),
                            new SkuDetailsResponseListener() {
                                @Override
                                public void onSkuDetailsResponse(BillingResult billingResult,
                                                                 List<SkuDetails> skuDetailsList) {
                                    setUpDataInButtons(billingResult, skuDetailsList);
                                }
                            });
                    // The lifetime id is appended to the same list, so the in-app query asks for
                    // all three ids as INAPP products.
                    skuList.add(ITEM_SKU_IN_APP_FOREVER_v1);
                    SkuDetailsParams.Builder paramsInApp = SkuDetailsParams.newBuilder();
                    paramsInApp.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                    billingClient.querySkuDetailsAsync(paramsInApp.build(),
                            new SkuDetailsResponseListener() {
                                @Override
                                public void onSkuDetailsResponse(BillingResult billingResult,
                                                                 List<SkuDetails> skuDetailsList) {
                                    setUpDataInButtons(billingResult, skuDetailsList);
                                }
                            });
                    // Each purchase query stores its list and bumps the shared counter. Only the
                    // second completion, in either order, runs the decision in onTaskComplete.
                    billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.SkuType.SUBS).build(), (billingResult2, purchasesSubs) -> {
                        PaywallActivity.this.purchasesSubs = purchasesSubs;
                        onTaskComplete();
                    });
                    billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.SkuType.INAPP).build(), (billingResult2, purchasesInApps) -> {
                        PaywallActivity.this.purchasesInApps = purchasesInApps;
                        onTaskComplete();
                    });
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });

        binding.subscriptionActCloseButton.setOnClickListener(view -> {
            finish();
        });
        // Maps the checked option to its product id. With nothing checked, no branch matches and
        // no purchase starts.
        binding.subscriptionActPurchaseButton.setOnClickListener(view -> {
            switch (binding.paywallRg.getCheckedRadioButtonId()) {
                case R.id.paywall_rb_1:
                    upgradeToPremium(ITEM_SKU_SUBSCRIBE_MONTH_v1);
                    break;
                case R.id.paywall_rb_2:
                    upgradeToPremium(ITEM_SKU_SUBSCRIBE_YEAR_v1);
                    break;
                case R.id.paywall_rb_3:
                    upgradeToPremium(ITEM_SKU_IN_APP_FOREVER_v1);
                    break;
            }
        });
        // The button is marked activated when the stored subscription flag is false. The LiveData
        // value is unboxed here.
        binding.subscriptionActPurchaseButton.setActivated(!getSubscribtionStateLocal());
        // The remote flag swaps the feature area for the fragment; otherwise the auto-scrolling
        // carousel is built.
        if (FirebaseManager.getFeatureListState()) {
            binding.layoutForFeaturesViewing.removeAllViews();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layout_for_features_viewing, FeatureListForPaywallFragment.class, null)
                    .commit();
        } else {
            setUpFeaturesViewPager();
        }
        setStylesForActivity();
        // Each branch colors the chosen option's three texts with the primary color and the other
        // two options' texts grey. The yearly branch changes the button text only when the trial
        // flag is on, so otherwise the previous text stays.
        binding.paywallRg.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            switch (checkedId) {
                case R.id.paywall_rb_1:
                    binding.subscriptionActPurchaseButton.setText(getString(R.string.subscrition_purchase_activity_purchase_button));
                    binding.paywallRb1TvName.setTextColor(getResources().getColor(R.color.primary));
                    binding.paywallRb1TvPrice.setTextColor(getResources().getColor(R.color.primary));
                    binding.paywallRb1TvPurchase.setTextColor(getResources().getColor(R.color.primary));
                    binding.paywallRb2TvName.setTextColor(getResources().getColor(R.color.text_grey));
                    binding.paywallRb2TvPrice.setTextColor(getResources().getColor(R.color.text_grey));
                    binding.paywallRb2TvPurchase.setTextColor(getResources().getColor(R.color.text_grey));
                    binding.paywallRb3TvName.setTextColor(getResources().getColor(R.color.text_grey));
                    binding.paywallRb3TvPrice.setTextColor(getResources().getColor(R.color.text_grey));
                    binding.paywallRb3TvPurchase.setTextColor(getResources().getColor(R.color.text_grey));
                    break;
                case R.id.paywall_rb_2:
                    if (setTextWithTrialProposal) {
                        binding.subscriptionActPurchaseButton.setText(getString(R.string.subscrition_purchase_activity_purchase_button_trial));
                    }
                    binding.paywallRb2TvName.setTextColor(getResources().getColor(R.color.primary));
                    binding.paywallRb2TvPrice.setTextColor(getResources().getColor(R.color.primary));
                    binding.paywallRb2TvPurchase.setTextColor(getResources().getColor(R.color.primary));
                    binding.paywallRb1TvName.setTextColor(getResources().getColor(R.color.text_grey));
                    binding.paywallRb1TvPrice.setTextColor(getResources().getColor(R.color.text_grey));
                    binding.paywallRb1TvPurchase.setTextColor(getResources().getColor(R.color.text_grey));
                    binding.paywallRb3TvName.setTextColor(getResources().getColor(R.color.text_grey));
                    binding.paywallRb3TvPrice.setTextColor(getResources().getColor(R.color.text_grey));
                    binding.paywallRb3TvPurchase.setTextColor(getResources().getColor(R.color.text_grey));
                    break;
                case R.id.paywall_rb_3:
                    binding.subscriptionActPurchaseButton.setText(getString(R.string.subscrition_purchase_activity_purchase_button));
                    binding.paywallRb3TvName.setTextColor(getResources().getColor(R.color.primary));
                    binding.paywallRb3TvPrice.setTextColor(getResources().getColor(R.color.primary));
                    binding.paywallRb3TvPurchase.setTextColor(getResources().getColor(R.color.primary));
                    binding.paywallRb1TvName.setTextColor(getResources().getColor(R.color.text_grey));
                    binding.paywallRb1TvPrice.setTextColor(getResources().getColor(R.color.text_grey));
                    binding.paywallRb1TvPurchase.setTextColor(getResources().getColor(R.color.text_grey));
                    binding.paywallRb2TvName.setTextColor(getResources().getColor(R.color.text_grey));
                    binding.paywallRb2TvPrice.setTextColor(getResources().getColor(R.color.text_grey));
                    binding.paywallRb2TvPurchase.setTextColor(getResources().getColor(R.color.text_grey));
                    break;
            }
        });
        // Checking the yearly option after the listener is registered fires it, so the initial
        // colors and button text are applied.
        binding.paywallRb2.setChecked(true);
    }

    /**
     * Counts finished startup purchase queries. It is never reset, so the decision below runs once
     * per activity instance, when the count reaches exactly 2.
     */
    private int completedTasks = 0;

    /**
     * Synchronized so the two callbacks cannot interleave the increment and the check. Any
     * subscription purchase takes precedence. In-app purchases count only if one holds the v1
     * lifetime id. With neither, the flag is stored as false.
     */
    private synchronized void onTaskComplete() {
        completedTasks++;
        if (completedTasks == 2) {
            if (purchasesSubs != null && purchasesSubs.size() > 0) {
                handlePurchases(purchasesSubs);
                return;
            }
            if (purchasesInApps != null && purchasesInApps.size() > 0
                    && StreamSupport.stream(purchasesInApps).anyMatch(it -> it.getSkus().contains(ITEM_SKU_IN_APP_FOREVER_v1))) {
                handlePurchases(purchasesInApps);
                return;
            }
            saveSubscribtionStateLocal(false);
        }

    }

    /**
     * Copies the remote yearly-trial flag into the field; the field is never reset to false here.
     */
    private void setExperiments() {
        if (FirebaseManager.getYearTrialState()) {
            setTextWithTrialProposal = true;
        }
    }

    /**
     * Called once per detail query, so its local prices cover only one response. The savings label
     * appears only when a single response holds both the monthly and yearly prices, because the
     * -0.0 starting values fail the > 0 check. View changes are posted so they run on the UI
     * thread.
     */
    private synchronized void setUpDataInButtons(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        int response = billingResult.getResponseCode();
        if (response == BillingClient.BillingResponseCode.OK) {
            double priceMonthYear = -0.0;
            double priceYearYearEdition = -0.0;
            // An OK response with no details disables the purchase button and hides the options,
            // even if the other response had already shown them.
            if (skuDetailsList != null && skuDetailsList.size() > 0) {
                for (SkuDetails skuDetail : skuDetailsList) {
                    if (skuDetail.getSku().equals(ITEM_SKU_SUBSCRIBE_MONTH_v1)) {
                        // Micros are divided by 1,000,000 and multiplied by 12 to give a yearly
                        // cost for the monthly plan. For example, 2,990,000 micros becomes 2.99,
                        // and 2.99 × 12 = 35.88.
                        priceMonthYear = ((double) skuDetail.getPriceAmountMicros() / 1000000) * 12;
                        binding.paywallRb1TvPrice.post(() -> binding.paywallRb1TvPrice.setText(String.format(getString(R.string.subscrition_purchase_activity_price_month), skuDetail.getPrice())));
                        binding.paywallRb1TvPurchase.post(() -> binding.paywallRb1TvPurchase.setText(String.valueOf(skuDetail.getPrice())));
                    }
                    if (skuDetail.getSku().equals(ITEM_SKU_SUBSCRIBE_YEAR_v1)) {
                        priceYearYearEdition = (double) skuDetail.getPriceAmountMicros() / 1000000;
                        double yearPrice = priceYearYearEdition;
                        if (setTextWithTrialProposal) {
                            binding.paywallRb2TvPurchase.post(() -> binding.paywallRb2TvPurchase.setText(String.format(getString(R.string.subscrition_purchase_activity_price_year_trial), skuDetail.getPrice())));
                            // Removing digits, commas, periods and spaces from the formatted price
                            // leaves only the currency symbol. That symbol is paired with the
                            // yearly price divided by 12 at two decimals, for example "$19.99"
                            // gives "$" and 19.99 / 12 ≈ 1.67. The default locale decides the
                            // decimal separator.
                            binding.paywallRb2TvPrice.post(() -> binding.paywallRb2TvPrice.setText(String.format(getString(R.string.subscrition_purchase_activity_price_month_year_edition), skuDetail.getPrice().replaceAll("[0-9,. ]", ""), String.format("%.2f", yearPrice / 12))));
                        } else {
                            binding.paywallRb2TvPurchase.post(() -> binding.paywallRb2TvPurchase.setText(String.format(getString(R.string.subscrition_purchase_activity_price_year_purchase), skuDetail.getPrice())));
                            binding.paywallRb2TvPrice.post(() -> binding.paywallRb2TvPrice.setText(String.format(getString(R.string.subscrition_purchase_activity_price_month_year_edition), skuDetail.getPrice().replaceAll("[0-9,. ]", ""), String.format("%.2f", yearPrice / 12))));
                        }
                    }
                    if (skuDetail.getSku().equals(ITEM_SKU_IN_APP_FOREVER_v1)) {
                        binding.paywallRb3TvPrice.post(() -> binding.paywallRb3TvPrice.setText(String.valueOf(skuDetail.getPrice())));
                    }
                }
                if (priceYearYearEdition > 0 && priceMonthYear > 0) {
                    // Savings compare the yearly price with twelve months of the monthly price.
                    // For example, round((1 - 19.99 / 35.88) × 100) = round(44.29) = 44, so the
                    // label ends in "44%".
                    String savingsPercent = String.valueOf(Math.round((1 - (priceYearYearEdition / priceMonthYear)) * 100));
                    binding.paywallRb2TvLabel.post(() -> binding.paywallRb2TvLabel.setText(getString(R.string.subscrition_purchase_activity_plan_label) + " " + savingsPercent + "%"));
                }
                // Rechecking the yearly option once prices arrive makes sure it is the selected
                // option when the group becomes visible.
                binding.paywallRb2.post(() -> binding.paywallRb2.setChecked(true));
                binding.paywallRg.post(() -> binding.paywallRg.setVisibility(View.VISIBLE));
            } else {
                binding.subscriptionActPurchaseButton.post(() -> binding.subscriptionActPurchaseButton.setEnabled(false));
                binding.paywallRg.post(() -> binding.paywallRg.setVisibility(View.INVISIBLE));
            }
        }
    }

    /**
     * Builds the carousel and scrolls it automatically. A Timer fires every 3000 ms after a first
     * delay of 3000 ms and posts the page change through a Handler created here, so the view is
     * touched on this thread's looper.
     */
    private void setUpFeaturesViewPager() {
        FixedFeaturesPagerAdapter adapter = new FixedFeaturesPagerAdapter(this);

        binding.containerViewPager.setAdapter(adapter);
        binding.indicatorDefault.setViewPager(binding.containerViewPager);
        binding.containerViewPager.setCurrentItem(0);

        final Handler handler = new Handler();

        final Runnable update = () -> {
            // Wraps around at the last page. With three pages the ticks show 0, 1 and 2, and when
            // item 2 is current the index resets so the next tick shows 0 again.
            if (binding.containerViewPager.getCurrentItem() >= adapter.getCount() - 1) {
                pageInCarouselForAnimation = 0;
            }
            binding.containerViewPager.setCurrentItem(pageInCarouselForAnimation++, true);
        };

        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(update);
            }
        }, 3000, 3000);
    }

    private void setStylesForActivity() {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.transparent_light));
    }

    /**
     * Reads the stored flag from the view model's LiveData and unboxes it to a primitive.
     */
    private boolean getSubscribtionStateLocal() {
        return viewModel.getSubscriptionState().getValue();
    }

    private void saveSubscribtionStateLocal(boolean subscriptionState) {
        viewModel.setSubscriptionState(subscriptionState);
    }

    /**
     * Starts the purchase directly when the client is connected. Otherwise it builds a new client
     * and reconnects, and the purchase starts only if setup succeeds; a failed setup drops the
     * request silently.
     */
    public void upgradeToPremium(final String sku_purchase) {
        if (billingClient.isReady()) {
            initiatePurchase(sku_purchase);
        } else {
            billingClient = BillingClient.newBuilder(this)
                    .enablePendingPurchases()
                    .setListener(this)
                    .build();
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                        initiatePurchase(sku_purchase);
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {

                }
            });
        }
    }

    /**
     * The lifetime id is looked up as an in-app product and every other id as a subscription. The
     * billing flow is launched with the first returned detail. Error codes or empty results end
     * the attempt without any feedback.
     */
    private void initiatePurchase(final String sku_purchase) {

        if (sku_purchase.equals(ITEM_SKU_IN_APP_FOREVER_v1)) {
            List<String> skuList = new ArrayList<>();
            skuList.add(sku_purchase);
            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
            billingClient.querySkuDetailsAsync(params.build(),
                    new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(BillingResult billingResult,
                                                         List<SkuDetails> skuDetailsList) {
                            int response = billingResult.getResponseCode();
                            if (response == BillingClient.BillingResponseCode.OK) {
                                if (skuDetailsList != null && skuDetailsList.size() > 0) {
                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                            .setSkuDetails(skuDetailsList.get(0))
                                            .build();
                                    billingClient.launchBillingFlow(PaywallActivity.this, flowParams);
                                }
                            }
                        }
                    });
        } else {
            List<String> skuList = new ArrayList<>();
            skuList.add(sku_purchase);
            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);

            // Subscription lookups happen only when the device reports subscription support;
            // otherwise the button press has no effect.
            Integer subscriptionsSupportStatus = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS).getResponseCode();

            if (subscriptionsSupportStatus == BillingClient.BillingResponseCode.OK) {
                billingClient.querySkuDetailsAsync(params.build(),
                        new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult,
                                                             List<SkuDetails> skuDetailsList) {
                                int response = billingResult.getResponseCode();
                                if (response == BillingClient.BillingResponseCode.OK) {
                                    if (skuDetailsList != null && skuDetailsList.size() > 0) {
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(0))
                                                .build();
                                        billingClient.launchBillingFlow(PaywallActivity.this, flowParams);
                                    }
                                }
                            }
                        });
            }
        }
    }

    /**
     * Handles results from launched billing flows. A successful result first reports, to
     * analytics, the ids of the first purchase containing any known premium id. The exception
     * thrown when no purchase matches is swallowed, so handlePurchases still runs. For an
     * already-owned product, only subscription purchases are queried again.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
        int response = billingResult.getResponseCode();
        if (response == BillingClient.BillingResponseCode.OK && purchases != null) {
            try {
                String skus =
                        String.join("", StreamSupport.stream(purchases)
                                .filter(purchase1 -> whetherItHasSameSKU(purchase1.getSkus(), PaywallActivity.ALL_PREMIUMS))
                                .findFirst().get().getSkus());
                MixpanelManager.purchasedSubscription(this, skus);
                FirebaseManager.sendOnPurchaseEvent(PaywallActivity.this, skus);
            } catch (Exception ignored) {
            }
            handlePurchases(purchases);
        } else if (response == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            //item already owned? call queryPurchases to verify and process all such items
            billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.SkuType.SUBS).build(), (billingResult1, list) -> {
                if (list != null) handlePurchases(list);
            });
        }
    }

    /**
     * On a successful acknowledgement, stores the subscription as active and closes the paywall.
     * Any other response changes nothing.
     */
    AcknowledgePurchaseResponseListener ackPurchase = new AcknowledgePurchaseResponseListener() {
        @Override
        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
            int response = billingResult.getResponseCode();
            if (response == BillingClient.BillingResponseCode.OK) {
                saveSubscribtionStateLocal(true);
                finish();
            }
        }
    };

    /**
     * Acts only on purchases containing a v1 id. A purchased but unacknowledged one is
     * acknowledged, and the screen closes in ackPurchase. An acknowledged one sets the flag and
     * recreates the screen, but only if the flag was false, which avoids endless recreation. A
     * pending one waits. An unspecified one clears the flag and marks the button activated.
     */
    void handlePurchases(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            boolean hasSubscription = whetherItHasSameSKU(purchase.getSkus(), ACTUAL_PREMIUMS);
            int purchaseState = purchase.getPurchaseState();
            if (hasSubscription && purchaseState == Purchase.PurchaseState.PURCHASED) {
                //if item is purchased
                if (!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams acknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build();
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, ackPurchase);
                } else if (!getSubscribtionStateLocal()) {
                    saveSubscribtionStateLocal(true);
                    recreate();
                }
            } else if (whetherItHasSameSKU(purchase.getSkus(), ACTUAL_PREMIUMS) && purchaseState == Purchase.PurchaseState.PENDING) {
                //purchase is pending
            } else if (whetherItHasSameSKU(purchase.getSkus(), ACTUAL_PREMIUMS) && purchaseState == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                saveSubscribtionStateLocal(false);
                binding.subscriptionActPurchaseButton.setActivated(true);
            }
        }
    }

    /**
     * Ends the billing connection so the client created in onCreate or upgradeToPremium does not
     * outlive the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (billingClient != null) {
            billingClient.endConnection();
        }
    }

}
