/*
 * Shows a paywall with three options (a monthly subscription, a yearly subscription and a one-time
 * purchase) and sells them through Google Play Billing. onCreate builds the billing client and
 * asynchronously queries subscription and in-app product details. Each response goes to
 * setUpDataInButtons, which writes localized prices and a yearly savings label into the options
 * and then reveals them. Selecting an option recolors its texts and picks the purchase button
 * label, with trial wording for the yearly option when the flag set by setExperiments is on. The
 * purchase button maps the checked option to a product id and hands it to upgradeToPremium, which
 * reconnects if needed before initiatePurchase fetches that product's details and opens the Play
 * purchase screen.
 */
package com.galsavan.guesstheartist.Views.Paywall.Experiments;

import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.ViewModels.PreferencesViewModel;
import com.galsavan.guesstheartist.Views.Util.FirebaseManager;
import com.galsavan.guesstheartist.Views.Util.GlideApp;
import com.galsavan.guesstheartist.Views.Util.MixpanelManager;
import com.galsavan.guesstheartist.databinding.ActivityPaywallExperimentBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PaywallActivityExperiment extends AppCompatActivity implements PurchasesUpdatedListener {

    /**
     * Product ids sent to Play Billing. Queries and purchases in this class use only the three _v1
     * ids, while the public lists below include both sets.
     */
    private final static String ITEM_SKU_SUBSCRIBE_MONTH = "subscription_month_prod";
    private final static String ITEM_SKU_SUBSCRIBE_YEAR = "subscription_year_prod";
    private final static String ITEM_SKU_IN_APP_FOREVER = "subscription_forever_prod";
    private final static String ITEM_SKU_SUBSCRIBE_MONTH_v1 = "subscription_month_prod_v1";
    private final static String ITEM_SKU_SUBSCRIBE_YEAR_v1 = "subscription_year_prod_v1";
    private final static String ITEM_SKU_IN_APP_FOREVER_v1 = "subscription_forever_prod_v1";

    /**
     * ALL_SUBS_ONETIMES is ALL_SUBS followed by ALL_ONE_TIMES in the same order. Arrays.asList
     * gives fixed-size lists, so add or remove on them throws UnsupportedOperationException.
     */
    public final static List<String> ALL_SUBS =
            Arrays.asList(
                    ITEM_SKU_SUBSCRIBE_MONTH,
                    ITEM_SKU_SUBSCRIBE_YEAR,
                    ITEM_SKU_SUBSCRIBE_MONTH_v1,
                    ITEM_SKU_SUBSCRIBE_YEAR_v1
            );
    public final static List<String> ALL_ONE_TIMES =
            Arrays.asList(
                    ITEM_SKU_IN_APP_FOREVER,
                    ITEM_SKU_IN_APP_FOREVER_v1
            );
    public final static List<String> ALL_SUBS_ONETIMES =
            Arrays.asList(
                    ITEM_SKU_SUBSCRIBE_MONTH,
                    ITEM_SKU_SUBSCRIBE_YEAR,
                    ITEM_SKU_SUBSCRIBE_MONTH_v1,
                    ITEM_SKU_SUBSCRIBE_YEAR_v1,
                    ITEM_SKU_IN_APP_FOREVER,
                    ITEM_SKU_IN_APP_FOREVER_v1
            );
    private PreferencesViewModel viewModel;
    /**
     * Inflated in onCreate, and protected so subclasses can reach the same views.
     */
    protected ActivityPaywallExperimentBinding binding;
    private BillingClient billingClient;
    private int pageInCarouselForAnimation = 0;

    /**
     * Set by setExperiments before any listener reads it; when true, the yearly option and the
     * button text use the trial wording.
     */
    boolean setTextWithTrialProposal = false;

    /**
     * On a successful acknowledgement it stores the premium state through the view model and
     * closes the paywall. Any other response code leaves both the state and the screen unchanged.
     */
    AcknowledgePurchaseResponseListener ackPurchase = new AcknowledgePurchaseResponseListener() {
        @Override
        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                saveSubscribtionStateLocal(true);
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPaywallExperimentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The options keep their layout space but stay hidden until setUpDataInButtons has prices
        // to show.
        binding.paywallRg.setVisibility(View.INVISIBLE);

        // Must run before the checked-change listener fires at the end of onCreate, because that
        // listener reads setTextWithTrialProposal.
        setExperiments();

        viewModel = new ViewModelProvider(this).get(PreferencesViewModel.class);

        MixpanelManager.showSubscription(this);

        // Build a new billing client, adds a listenet for product purchased
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(PaywallActivityExperiment.this)
                .build();
        // Start Connection
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Nothing is queried unless setup succeeds. The options then stay invisible, and a
                // purchase tap goes through the reconnect path in upgradeToPremium.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                    List<String> skuList;
                    SkuDetailsParams.Builder params;
                    //For subscriptioms
                    skuList = new ArrayList<>();
                    // Prices are requested only for the _v1 subscription ids.
                    skuList.add(ITEM_SKU_SUBSCRIBE_MONTH_v1);
                    skuList.add(ITEM_SKU_SUBSCRIBE_YEAR_v1);

                    params = SkuDetailsParams.newBuilder();
                    params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
                    billingClient.querySkuDetailsAsync(params.build(),
                            new SkuDetailsResponseListener() {
                                @Override
                                public void onSkuDetailsResponse(BillingResult billingResult,
                                                                 List<SkuDetails> skuDetailsList) {
                                    // Both queries answer asynchronously and in either order, so
                                    // setUpDataInButtons must handle a list holding only some of
                                    // the ids.
                                    setUpDataInButtons(billingResult, skuDetailsList);
                                }
                            });

                    //For inapp
                    skuList.add(ITEM_SKU_IN_APP_FOREVER_v1);

                    params = SkuDetailsParams.newBuilder();
                    params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                    billingClient.querySkuDetailsAsync(params.build(),
                            new SkuDetailsResponseListener() {
                                @Override
                                public void onSkuDetailsResponse(BillingResult billingResult,
                                                                 List<SkuDetails> skuDetailsList) {
                                    setUpDataInButtons(billingResult, skuDetailsList);
                                }
                            });
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });

        binding.subscriptionActCloseButton.setOnClickListener(v -> finish());
        binding.subscriptionActPurchaseButton.setOnClickListener(v -> {
            // There is no case for an unchecked group, so a tap with no option checked does
            // nothing.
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
        // The cast unboxes the LiveData value, so the view model must hold a non-null value by
        // this point or this line throws NullPointerException.
        binding.subscriptionActPurchaseButton.setActivated(!getSubscribtionStateLocal());

        setStylesForActivity();

        // Each case paints the selected option's name, price and purchase texts in the primary
        // color and the other two options' texts grey.
        binding.paywallRg.setOnCheckedChangeListener((group, checkedId) -> {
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
                    // Without the flag the button text is left as it was, so it keeps whatever the
                    // previous selection or the layout set.
                    if (setTextWithTrialProposal)
                        binding.subscriptionActPurchaseButton.setText(getString(R.string.subscrition_purchase_activity_purchase_button_trial));

                    binding.paywallRb2TvName.setTextColor(getResources().getColor(R.color.primary));
                    binding.paywallRb2TvPrice.setTextColor(getResources().getColor(R.color.primary));
                    binding.paywallRb2TvPurchase.setTextColor(getResources().getColor(R.color.primary));

                    binding.paywallRb3TvName.setTextColor(getResources().getColor(R.color.text_grey));
                    binding.paywallRb3TvPrice.setTextColor(getResources().getColor(R.color.text_grey));
                    binding.paywallRb3TvPurchase.setTextColor(getResources().getColor(R.color.text_grey));

                    binding.paywallRb1TvName.setTextColor(getResources().getColor(R.color.text_grey));
                    binding.paywallRb1TvPrice.setTextColor(getResources().getColor(R.color.text_grey));
                    binding.paywallRb1TvPurchase.setTextColor(getResources().getColor(R.color.text_grey));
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
        // The listener registered above fires here, so the yearly option starts selected with its
        // colors and button text already applied.
        binding.paywallRb2.setChecked(true);

        setUpPictureInsteadOfViewPager();
    }

    private void setExperiments() {
        // The flag only moves from false to true here; when the experiment is off it keeps its
        // default of false.
        if (FirebaseManager.getYearTrialState()){
            setTextWithTrialProposal = true;
        }
    }

    private void setUpDataInButtons(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        // A non-OK result changes nothing, so the options stay invisible unless the other query
        // succeeds.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Each response fills only the options whose ids it contains. monthPurchase and
            // yearPurchase are local to this call, so the savings label appears only when one
            // response holds both subscription ids.
            if (skuDetailsList != null && skuDetailsList.size() > 0) {
                double yearPurchase = 0;
                double monthPurchase = 0;
                for (SkuDetails skuDetails : skuDetailsList) {
                    if (skuDetails.getSku().equals(ITEM_SKU_SUBSCRIBE_MONTH_v1)) {
                        binding.paywallRb1TvPrice.setText(String.format(getString(R.string.subscrition_purchase_activity_price_month), skuDetails.getPrice()));
                        binding.paywallRb1TvPurchase.setText(String.valueOf(skuDetails.getPrice()));
                        // The monthly price is scaled to a year for comparison: 2,990,000 micros
                        // gives 2.99 * 12 = 35.88.
                        monthPurchase = skuDetails.getPriceAmountMicros() / 1000000d * 12;
                    }
                    if (skuDetails.getSku().equals(ITEM_SKU_SUBSCRIBE_YEAR_v1)) {
                        yearPurchase = skuDetails.getPriceAmountMicros() / 1000000d;
                        if (setTextWithTrialProposal) {
                            binding.paywallRb2TvPurchase.setText(String.format(getString(R.string.subscrition_purchase_activity_price_year_trial), skuDetails.getPrice()));
                            // Shows the yearly price per month, plus the currency found by
                            // stripping digits, commas, dots and spaces from the formatted price:
                            // 19,990,000 micros and "$19.99" give "1.67" and "$". %.2f follows the
                            // default locale, so the decimal mark may be a comma.
                            binding.paywallRb2TvPrice.setText(String.format(getString(R.string.subscrition_purchase_activity_price_month_year_edition),
                                    String.format("%.2f", (yearPurchase / 12)),
                                    skuDetails.getPrice().replaceAll("[0-9,. ]", "")));
                        } else {
                            binding.paywallRb2TvPurchase.setText(String.format(getString(R.string.subscrition_purchase_activity_price_year_purchase), skuDetails.getPrice()));
                            binding.paywallRb2TvPrice.setText(String.format(getString(R.string.subscrition_purchase_activity_price_month_year_edition),
                                    String.format("%.2f", (yearPurchase / 12)),
                                    skuDetails.getPrice().replaceAll("[0-9,. ]", "")));
                        }
                    }
                    if (skuDetails.getSku().equals(ITEM_SKU_IN_APP_FOREVER_v1)) {
                        binding.paywallRb3TvPrice.setText(String.valueOf(skuDetails.getPrice()));
                    }
                }
                if (yearPurchase > 0 && monthPurchase > 0) {
                    // Percent saved by paying yearly instead of twelve monthly payments: 1 - 19.99
                    // / 35.88 = 0.443, which rounds to 44.
                    String percentSave = String.valueOf(Math.round((1 - (yearPurchase / monthPurchase)) * 100));
                    binding.paywallRb2TvLabel.setText(getString(R.string.subscrition_purchase_activity_plan_label) + " " + percentSave + "%");
                }
                // Checking the already checked yearly option again does not fire the listener. The
                // group is revealed only after the prices are written.
                binding.paywallRb2.setChecked(true);
                binding.paywallRg.setVisibility(View.VISIBLE);
            } else {
                // An empty or null list hides both the purchase button and the options.
                binding.subscriptionActPurchaseButton.setVisibility(View.INVISIBLE);
                binding.paywallRg.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void setStylesForActivity() {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.transparent_for_status_bar));

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Screen height in dp. For example, 1080 px at density 2.0 is 540 dp, below 600, so the
        // three feature rows are removed, while 1400 px at 2.0 is 700 dp and keeps them.
        float heightDpi = (float) metrics.heightPixels / (float) metrics.density;
        if (heightDpi < 600) {
            //Прячем некоторые пункты для коротких экранов
            binding.paywallFeaturesList.feature1.setVisibility(View.GONE);
            binding.paywallFeaturesList.feature2.setVisibility(View.GONE);
            binding.paywallFeaturesList.feature3.setVisibility(View.GONE);
        }
    }

    private boolean getSubscribtionStateLocal() {
        // Reads the stored premium flag through PreferencesViewModel; the cast fails when the
        // value is null.
        return (boolean) viewModel.getSubscriptionState().getValue();
    }

    private void setUpFeaturesViewPager() {
    }

    private void setUpPictureInsteadOfViewPager() {
    }

    private void saveSubscribtionStateLocal(boolean state) {
        // Writes through PreferencesViewModel, the same source getSubscribtionStateLocal reads
        // back.
        viewModel.setSubscriptionState(state);
    }

    public void upgradeToPremium(String sku_purchase) {
        // If the connection has dropped, a fresh client is built and connected, and the purchase
        // starts only once setup reports OK. A failed setup drops the request without feedback.
        if (billingClient.isReady()) {
            initiatePurchase(sku_purchase);
        }
        //else reconnect service
        else {
            // The new client replaces the field, so it is the one onDestroy ends. It uses the same
            // builder settings and purchase listener as in onCreate.
            billingClient = BillingClient.newBuilder(PaywallActivityExperiment.this).enablePendingPurchases().setListener(this).build();

            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        initiatePurchase(sku_purchase);
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {

                }
            });
        }
    }

    private void initiatePurchase(String sku) {
        List<String> skuList = new ArrayList<>();
        SkuDetailsParams.Builder params;

        // The one-time id is bought as an in-app product; every other id is treated as a
        // subscription.
        if (sku.equals(ITEM_SKU_IN_APP_FOREVER_v1)) {
            skuList.add(sku);

            params = SkuDetailsParams.newBuilder();
            params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

            billingClient.querySkuDetailsAsync(params.build(),
                    new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(BillingResult billingResult,
                                                         List<SkuDetails> skuDetailsList) {
                            // The flow is launched only on a successful, non-empty response, using
                            // the first details entry since a single id was requested.
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null && skuDetailsList.size() > 0) {
                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetailsList.get(0))
                                        .build();

                                // Play shows its purchase screen over this activity, and the
                                // outcome arrives in onPurchasesUpdated.
                                billingClient.launchBillingFlow(PaywallActivityExperiment.this, flowParams);
                            }
                        }
                    });

        } else {
            skuList.add(sku);

            params = SkuDetailsParams.newBuilder();
            params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);

            // Subscription details are queried only when the Play Store reports subscription
            // support; otherwise the tap has no effect.
            if (billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS).getResponseCode() == BillingClient.BillingResponseCode.OK) {
                billingClient.querySkuDetailsAsync(params.build(),
                        new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult,
                                                             List<SkuDetails> skuDetailsList) {
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null && skuDetailsList.size() > 0) {
                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                            .setSkuDetails(skuDetailsList.get(0))
                                            .build();

                                    billingClient.launchBillingFlow(PaywallActivityExperiment.this, flowParams);
                                }
                            }
                        });
            }
        }
    }

    /**
     * Play Billing calls this with the result of each launched purchase flow, since this activity
     * is the listener on every client it builds.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
    }

    void handlePurchases(List<Purchase> purchases) {
    }

    /**
     * Supplies four fixed pages, each an image from the app's assets loaded into a
     * layout_paywall_iv view. The page index alone picks the image.
     */
    private class PagerAdapter extends RecyclerView.Adapter<PagerAdapter.PageViewHolder> {
        @Override
        public PageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_paywall_iv, parent, false);
            return new PageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(PageViewHolder holder, int position) {

            switch (position) {
                case 0:
                    // Glide is bound to the application context, so these loads follow the app's
                    // lifecycle rather than this activity's. Positions above 3 would load nothing,
                    // but getItemCount keeps them out of range.
                    GlideApp.with(getApplication())
                            .load(Uri.parse("file:///android_asset/images/topics/gogh_van_12_cypres01.jpg"))
                            .optionalCenterCrop()
                            .into(holder.imageView);
                    break;
                case 1:
                    GlideApp.with(getApplication())
                            .load(Uri.parse("file:///android_asset/images/topics/millet_03gleaner.jpg"))
                            .optionalCenterCrop()
                            .into(holder.imageView);
                    break;
                case 2:
                    GlideApp.with(getApplication())
                            .load(Uri.parse("file:///android_asset/images/topics/modern.jpg"))
                            .optionalCenterCrop()
                            .into(holder.imageView);
                    break;
                case 3:
                    GlideApp.with(getApplication())
                            .load(Uri.parse("file:///android_asset/images/topics/cezanne_4_4still4.jpg"))
                            .optionalCenterCrop()
                            .into(holder.imageView);
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // Must match the number of cases in onBindViewHolder.
            return 4;
        }

        class PageViewHolder extends RecyclerView.ViewHolder {
            final ImageView imageView;

            PageViewHolder(final View itemView) {
                super(itemView);
                // Looks the image view up once per holder, so binding does not repeat
                // findViewById.
                imageView = itemView.findViewById(R.id.layout_iv);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Play Billing connection. The null check covers an activity destroyed before
        // onCreate built the client.
        if (billingClient != null)
            billingClient.endConnection();
    }

}
