/*
 * Sells one in-app product, "extra_levels_prod", and unlocks the paid levels once it is owned.
 * onCreate builds a BillingClient with this activity as its purchase listener. After a successful
 * connection it loads the product's details, which enable the buy button, and scans purchases
 * already owned. A tap launches the billing flow with the stored details, and finished purchases
 * come back in onPurchasesUpdated. That path and every scan go through
 * addExtralevelsWithinPurchaseSecquritly, which writes the levels to LevelsManager and
 * acknowledges the purchase if needed. The button stays disabled until details arrive and is
 * disabled again on disconnect or a pending purchase.
 */
package com.galsavan.guesstheartist.Views;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.billingclient.api.AcknowledgePurchaseParams;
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
import com.galsavan.guesstheartist.Models.LevelsManager;
import com.galsavan.guesstheartist.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class BuyingActivity extends Activity implements PurchasesUpdatedListener {
    private static final String TAG = "BuyingActivity";
    /**
     * Looked up in onCreate; setEnabledBuyButton ignores it while it is still null.
     */
    Button buyButton;

    //-----billing----
    private BillingClient billingClient;
    /**
     * Set by the SKU details callback; while it is null, onClick returns at once, so a tap before
     * details load does nothing.
     */
    protected SkuDetails skuDetailsExtraLevels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buying);
        // ButterKnife.bind wires the button's click to onClick through BuyingActivity_ViewBinding.
        ButterKnife.bind(this);

        buyButton = findViewById(R.id.button_buy_general);
        // Starts disabled so no purchase can begin before the product details are known.
        setEnabledBuyButton(buyButton, false);

        // enablePendingPurchases lets purchases arrive in the PENDING state, which
        // checkPurchasesFromWhereever handles by disabling the button; setListener sends purchase
        // results to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(getApplicationContext())
                .enablePendingPurchases()
                .setListener(this)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                int responseCode = billingResult.getResponseCode();
                // Details are queried and owned purchases scanned only on a successful setup; on
                // any other code the button simply stays disabled.
                if(responseCode == BillingClient.BillingResponseCode.OK){
                    BuyingActivity.this.requestSKUPurchases();
                    BuyingActivity.this.checkPurchasesFromWhereever();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
                // A lost connection disables buying, and nothing here reconnects.
                BuyingActivity.this.setEnabledBuyButton(buyButton, false);
            }
        });

    }

    @Override
    protected void onResume() {
        // onResume also follows onCreate on first launch, so this scan can run before billing
        // setup finishes; the setup callback scans again once connected.
        super.onResume();

        // re-check owned purchases whenever the screen is shown again
        checkPurchasesFromWhereever();
    }

    @OnClick(R.id.button_buy_general)
    public void onClick() {
        // No details yet, or the query never stored any, so there is no flow to launch.
        if(skuDetailsExtraLevels == null){
            return;
        }
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetailsExtraLevels)
                .build();

        // The outcome is delivered later to onPurchasesUpdated, not returned here.
        billingClient.launchBillingFlow(this, billingFlowParams);
    }

    protected void requestSKUPurchases(){
        List<String> skuList = new ArrayList<>();
        skuList.add("extra_levels_prod");
        SkuDetailsParams.Builder skuDetailsParams = SkuDetailsParams.newBuilder();
        skuDetailsParams.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

        billingClient.querySkuDetailsAsync(
                skuDetailsParams.build(), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                        // Entries are processed only when isFeatureSupported for
                        // IN_APP_ITEMS_ON_VR returns OK; on any other code nothing is stored and
                        // the button stays disabled.
                        BillingResult billingResultResult = BuyingActivity.this.billingClient
                                .isFeatureSupported(BillingClient.FeatureType.IN_APP_ITEMS_ON_VR);
                        if (billingResultResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            for(SkuDetails details : skuDetailsList){
                                if(details.getSku().equals("extra_levels_prod")){
                                    BuyingActivity.this.setEnabledBuyButton(buyButton,true);
                                }
                                // Each entry overwrites the field whatever its sku, so the last
                                // entry in the list is the one onClick launches.
                                skuDetailsExtraLevels = details;
                            }
                        }
                    }
                });

    }

    /**
     * It runs for each PURCHASED match on every scan, including each onResume, so the same level
     * ids are added again on every call.
     */
    private void addExtralevelsWithinPurchaseSecquritly(Purchase purchase) {
        Integer[] paid_levels_ar = LevelsManager.PaidLevelsManager.paid_levels_ar;
        // Each call gets its own HashSet built from paid_levels_ar, so duplicate ids in the array
        // collapse to one.
        LevelsManager.addAvailableLevels(getApplicationContext(),
                new HashSet<>(Arrays.asList(paid_levels_ar)));

        // unlock the paid levels in every game mode
        LevelsManager.addOpenedLevels(getApplicationContext(),
                "name_mode",
                new HashSet<>(Arrays.asList(paid_levels_ar)));
        LevelsManager.addOpenedLevels(getApplicationContext(),
                "mixed_mode",
                new HashSet<>(Arrays.asList(paid_levels_ar)));
        LevelsManager.addOpenedLevels(getApplicationContext(),
                "occupation_mode",
                new HashSet<>(Arrays.asList(paid_levels_ar)));

        // Acknowledged purchases skip the request. The empty callback ignores the result, so a
        // failed acknowledgement is retried only when a later scan sees isAcknowledged still
        // false.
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
     * Synchronous query of owned in-app purchases. Unlike onPurchasesUpdated, it also disables the
     * button for a PENDING purchase, so a payment in progress blocks a second attempt.
     */
    protected void checkPurchasesFromWhereever() {
        List<Purchase> purchaseList = billingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList();

        // With no list there is nothing to grant, and the button state is left as it was.
        if (purchaseList == null) {
            return;
        }

        for (Purchase purchace : purchaseList) {
            // Only completed purchases of this product unlock levels; a PENDING one waits until a
            // later scan or update reports PURCHASED.
            if (purchace.getSku().equals("extra_levels_prod") && purchace.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                addExtralevelsWithinPurchaseSecquritly(purchace);
            }

            if (Purchase.PurchaseState.PENDING == purchace.getPurchaseState()) {
                setEnabledBuyButton(buyButton, false);
            }
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        Log.d(TAG, "billingResult.getResponseCode() = " +billingResult.getResponseCode());
        // Only OK with a non-null list is processed, so cancellations and errors are just logged
        // and the button state is not touched.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK &&
                list != null) {
            for (Purchase purchace : list) {
                if (purchace.getSku().equals("extra_levels_prod") && purchace.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    addExtralevelsWithinPurchaseSecquritly(purchace);
                }
            }
        }
    }

    /**
     * Keeps the enabled state and text colour in step; a null button, before onCreate's lookup, is
     * ignored.
     */
    protected void setEnabledBuyButton(Button button, boolean isEnabled) {
        if (button == null) {
            return;
        }
        button.setEnabled(isEnabled);
        if (isEnabled) {
            button.setTextColor(getResources().getColor(R.color.button_border_color));
        } else {
            button.setTextColor(getResources().getColor(R.color.button_border_color_disabled));
        }
    }
}
