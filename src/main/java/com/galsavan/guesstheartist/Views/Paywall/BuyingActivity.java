/*
 * Sells the single in-app product "extra_levels_prod" and unlocks the paid levels once the user
 * owns it. onCreate builds the billing client with this activity as the purchase listener and
 * disables the buy button. After a successful connection it looks up the product details, which
 * re-enables the button and stores what the click handler needs, and it queries existing
 * purchases. Purchases reach the grant method from two paths: the owned-purchase query, run at
 * setup and on every resume, and onPurchasesUpdated after a billing flow. The grant therefore runs
 * again on each resume while the purchase is owned.
 */
package com.galsavan.guesstheartist.Views.Paywall;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;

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
import com.galsavan.guesstheartist.ArtlyApp;
import com.galsavan.guesstheartist.Models.LevelsManager;
import com.galsavan.guesstheartist.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class BuyingActivity extends Activity implements PurchasesUpdatedListener {

    private static final String TAG = "BuyingActivity";
    /**
     * Built once in onCreate; every query, flow launch and acknowledgement in this activity goes
     * through it.
     */
    private BillingClient billingClient;
    Button buyButton;
    /**
     * Null until the details query returns the product; the click handler returns early while it
     * is null, so the flow can only start after that lookup.
     */
    protected SkuDetails skuDetailsExtraLevels;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buying);

        buyButton = findViewById(R.id.button_buy_general);
        // Starts disabled so nothing can be bought before the product details are known.
        setEnabledBuyButton(buyButton, false);


        // enablePendingPurchases lets purchases arrive in a PENDING state, which the purchase
        // query answers by disabling the button; setListener(this) routes flow results to
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(getApplicationContext()).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                //on succes
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Both queries run only after an OK setup; on any other response code nothing
                    // is queried and the button stays disabled.
                    requestSKUPurchases();
                    checkPurchasesFromWhereever();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Nothing here reconnects or calls requestSKUPurchases again, so after a
                // disconnect the button stays disabled until the activity is created anew.
                setEnabledBuyButton(buyButton, false);
            }
        });

        buyButton.setOnClickListener(view -> {
            if (skuDetailsExtraLevels == null) return;
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsExtraLevels).build();
            billingClient.launchBillingFlow(BuyingActivity.this, billingFlowParams);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-runs the owned-purchase query whenever the activity returns to the foreground, so a
        // purchase that has become PURCHASED in the meantime is granted here.
        checkPurchasesFromWhereever();
    }

    /**
     * Asks for the details of one INAPP product id; the answer arrives on a callback that enables
     * the button and stores the details for the click handler.
     */
    protected void requestSKUPurchases() {
        List<String> skuList = new ArrayList<>();
        skuList.add("extra_levels_prod");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

        billingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     List<SkuDetails> skuDetailsList) {
                        // A null list leaves the button disabled and the details field null.
                        if (skuDetailsList == null) return;
                        for (SkuDetails skuDetails : skuDetailsList) {
                            if (skuDetails.getSku().equals("extra_levels_prod")) {
                                setEnabledBuyButton(buyButton, true);
                            }
                            skuDetailsExtraLevels = skuDetails;
                        }
                    }
                });
    }

    /**
     * Grants the paid levels: records the purchase in the repository, adds every id in
     * paid_levels_ar to the available levels and to the opened levels of the three modes, then
     * acknowledges the purchase if it is not acknowledged yet. The grant happens before, and
     * independently of, the acknowledgement call.
     */
    private void addExtralevelsWithinPurchaseSecquritly(Purchase purchase) {
        ((ArtlyApp)getApplication()).getRepository().setOldExtraQuestionsPurchaseState(true, getApplication().getApplicationContext());
        Integer[] array = LevelsManager.PaidLevelsManager.paid_levels_ar;
        // Each call gets its own new HashSet built from the same array.
        LevelsManager.addAvailableLevels(getApplicationContext(), new HashSet<>(Arrays.asList(array)));
        LevelsManager.addOpenedLevels(getApplicationContext(), "name_mode", new HashSet<>(Arrays.asList(array)));
        LevelsManager.addOpenedLevels(getApplicationContext(), "mixed_mode", new HashSet<>(Arrays.asList(array)));
        LevelsManager.addOpenedLevels(getApplicationContext(), "occupation_mode", new HashSet<>(Arrays.asList(array)));

        //No need to call again.
        if (!purchase.isAcknowledged()) {
            AcknowledgePurchaseParams acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(BillingResult billingResult) {

                }
            });
        }
    }

    /**
     * Lists INAPP purchases the user already owns. Each PURCHASED entry for the product is
     * granted; any PENDING entry, whatever its product, disables the button so this screen cannot
     * start a second payment while one is in progress.
     */
    protected void checkPurchasesFromWhereever() {
        QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build();

        billingClient.queryPurchasesAsync(queryPurchasesParams, (billingResult, list) -> {
            for (Purchase purchase : list) {
                if (purchase.getSkus().contains("extra_levels_prod") && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    addExtralevelsWithinPurchaseSecquritly(purchase);
                }
                if (Purchase.PurchaseState.PENDING == purchase.getPurchaseState()) {
                    setEnabledBuyButton(buyButton, false);
                }
            }
        });
    }

    /**
     * Receives the outcome of a billing flow. Only an OK result with a non-null list is processed;
     * other results are just logged. A purchase still PENDING is not granted here and is picked up
     * by a later purchase query once it turns PURCHASED.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        Log.d(TAG, "billingResult.getResponseCode() = " + billingResult.getResponseCode());

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getSkus().contains("extra_levels_prod") && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    addExtralevelsWithinPurchaseSecquritly(purchase);
                }
            }
        }
    }


    /**
     * Keeps the text color in step with the enabled state; a null button, as findViewById returns
     * when the view is absent, is ignored.
     */
    protected void setEnabledBuyButton(Button buyButton, boolean enabled) {
        if (buyButton == null) return;
        buyButton.setEnabled(enabled);
        if (enabled) {
            buyButton.setTextColor(getResources().getColor(R.color.button_border_color));
        } else {
            buyButton.setTextColor(getResources().getColor(R.color.button_border_color_disabled));
        }
    }
}
