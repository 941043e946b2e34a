/*
 * Adapts the inherited paywall to two options. After the parent's onCreate it hides the third
 * option and pads the option group. It then installs its own selection listener, so the first two
 * options label the purchase button with the trial text and any other selection gets the plain
 * purchase text.
 */
package com.galsavan.guesstheartist.Views.Paywall.Experiments;

import android.os.Bundle;
import android.view.View;

import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.Views.Paywall.PaywallActivity;

public class PaidAppPaywallActivity extends PaywallActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setUpPaidApp();
    }


    private void setUpPaidApp() {
        binding.paywallRb3Cl.setVisibility(View.GONE);

        // Padding is given in raw pixels, so the visible inset differs across screen densities.
        binding.paywallRg.setPadding(70, 0, 70, 0);

        // A RadioGroup holds a single checked-change listener, so this replaces any listener the
        // parent set on the group.
        binding.paywallRg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.paywall_rb_1:
                    binding.subscriptionActPurchaseButton.setText(getString(R.string.subscrition_purchase_activity_purchase_button_trial));
                    break;
                case R.id.paywall_rb_2:
                    binding.subscriptionActPurchaseButton.setText(getString(R.string.subscrition_purchase_activity_purchase_button_trial));
                    break;
                default:
                    binding.subscriptionActPurchaseButton.setText(getString(R.string.subscrition_purchase_activity_purchase_button));
                    break;
            }

        });
    }

}
