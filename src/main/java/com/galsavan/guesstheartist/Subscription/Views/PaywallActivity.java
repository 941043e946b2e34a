/*
 * Runs the subscription paywall: it shows a loading state, waits for the view model's offering,
 * then fills three product radio buttons with prices and starts a purchase or restore through the
 * view model. The offering's metadata chooses between two layouts, A and B; both pad the scroll
 * area for the status bar and the bottom subscribe bar. packagesInButtons is filled once the
 * offering arrives and is then read by index when the subscribe button is pressed. A timer
 * advances the feature carousel every three seconds until onDestroy cancels it. Closing after a
 * successful purchase or restore, or by the close button, also marks onboarding done when the
 * source extra is "onboarding".
 */
package com.galsavan.guesstheartist.Subscription.Views;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.snackbar.Snackbar;
import com.galsavan.guesstheartist.DataRepository.AppPreferences;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.Subscription.SubscriptionViewModel;
import com.galsavan.guesstheartist.Util.FirebaseManager;
import com.galsavan.guesstheartist.Util.MixpanelManager;
import com.galsavan.guesstheartist.databinding.ActivityPaywallBinding;
import com.revenuecat.purchases.Offering;
import com.revenuecat.purchases.Package;
import com.revenuecat.purchases.PackageType;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.stream.Collectors;

public class PaywallActivity extends AppCompatActivity {

    protected ActivityPaywallBinding binding;
    private SubscriptionViewModel viewModel;
    /**
     * Offering packages sorted by ascending price; radio buttons 1, 2 and 3 map to indexes 0, 1
     * and 2. It stays null until a non-null offering has been observed.
     */
    private List<Package> packagesInButtons;
    /**
     * Intent extra key whose string value is passed to the view model as the source. closePaywall
     * and the purchase analytics read it back from there.
     */
    public static final String activity_key_source = "source_key";

    /**
     * Next carousel page to show. The carousel runnable increments it after each move and resets
     * it to 0 at the last page.
     */
    private int pageInCarouselForAnimation = 0;
    /**
     * Created in setUpFeaturesViewPager and cancelled in onDestroy.
     */
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPaywallBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(SubscriptionViewModel.class);

        String source = getIntent().getStringExtra(activity_key_source);
        viewModel.setSource(source);

        // Before any offering exists, the product list is hidden behind the progress bar and
        // layout A is applied, so the screen has insets padding from the start.
        setButtonsInactive();
        setupA();
        // A null offering keeps layout A and leaves the buttons inactive, so only a real offering
        // makes products selectable.
        viewModel.getOffering().observe(this, offering -> {
            if (offering == null) {
                setupA();
                return;
            }
            // The metadata value defaults to "false" when absent, and the comparison ignores case,
            // so "TRUE" also selects layout B.
            String metadataFlag = offering.getMetadataString("lottie_paywall_flag_experiment", "false");
            if ("true".equalsIgnoreCase(metadataFlag)) {
                setupB();
            } else {
                setupA();
            }
            arrangeProductsInButtons(offering);
            setButtonsActive();
        });
        MixpanelManager.showSubscription(this);
        setStylesForActivity();
        setUpCloseButton();
        setUpRestoreButton();
        setUpSubscribeButton();
        setUpProductButtonsStyle();
        setUpFeaturesViewPager();
        // Runs after setStylesForActivity, so this colour replaces the status bar colour set
        // there.
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.transparent_light));
    }

    /**
     * Sorts the packages for button order, then writes each product's texts by package type and
     * computes the annual saving label. Every view change is posted to its view's queue, so the
     * changes run on the UI thread in the order posted.
     */
    private synchronized void arrangeProductsInButtons(Offering offering) {
        this.packagesInButtons = sortPackages(offering.getAvailablePackages());
        // Micros divided by 10^6 give the price in currency units. The monthly value is multiplied
        // by 12, so it holds a yearly cost, e.g. 4,990,000 micros gives 4.99 × 12 = 59.88.
        double priceOfYearSubscription = offering.getAnnual().getProduct().getPrice().getAmountMicros() / Math.pow(10, 6), priceOfMonthSubscription=offering.getMonthly().getProduct().getPrice().getAmountMicros() / Math.pow(10, 6)*12;
        for (Package productPackage : packagesInButtons) {
            if (productPackage.getPackageType() == PackageType.MONTHLY) {
                binding.paywallProduct1TvPurchase.post(() -> binding.paywallProduct1TvPurchase.setText(String.valueOf(productPackage.getProduct().getPrice().component1())));
                // The regex strips every character except digits, dots and commas from the price's
                // first component, and the currency code is passed as a separate format argument.
                binding.paywallProduct1TvPrice.post(() -> binding.paywallProduct1TvPrice.setText(String.format(getString(R.string.subscription_purchase_activity_price_month),
                        productPackage.getProduct().getPrice().component1().replaceAll("[^\\d.,]+", ""), productPackage.getProduct().getPrice().getCurrencyCode())));
            }
            if (productPackage.getPackageType() == PackageType.ANNUAL) {
                // The annual text uses the trial format string when a free-trial option exists,
                // passing the trial phase's nested first component. Otherwise it uses the purchase
                // format string with "0".
                boolean hasFreeTrialOption = productPackage.getProduct().getSubscriptionOptions().getFreeTrial() != null;
                binding.paywallProduct2TvPurchase.post(() -> binding.paywallProduct2TvPurchase.setText(String.format(getString(hasFreeTrialOption
                                ? R.string.subscription_purchase_activity_price_year_trial
                                : R.string.subscription_purchase_activity_price_year_purchase),
                        productPackage.getProduct().getPrice().component1(), hasFreeTrialOption
                                ? productPackage.getProduct().getSubscriptionOptions().getFreeTrial().getFreePhase().component1().component1()
                                : "0")));

                // Shows the annual price spread over months with two decimals in US format, e.g.
                // 29.99 / 12 gives "2.50".
                binding.paywallProduct2TvPrice.post(() -> binding.paywallProduct2TvPrice.setText(String.format(getString(R.string.subscription_purchase_activity_price_month_year_edition),
                        String.format(Locale.US,"%.2f",priceOfYearSubscription / 12),
                        productPackage.getProduct().getPrice().getCurrencyCode())));
            }
            if (productPackage.getPackageType() == PackageType.LIFETIME) {
                binding.paywallProduct3TvPrice.post(() -> binding.paywallProduct3TvPrice.setText(String.format(getString(R.string.subscription_purchase_activity_price_forever_plain),
                        productPackage.getProduct().getPrice().component1().replaceAll("[^\\d.,]+", ""),
                        productPackage.getProduct().getPrice().getCurrencyCode())));
            }
        }
        // Saving equals one minus the annual price over twelve monthly prices, rounded to a whole
        // percent. For example, annual 29.99 against 4.99 × 12 = 59.88 gives 1 − 0.5008 ≈ 0.499,
        // shown as "50%". The guard skips the label when either price is zero, which also avoids
        // dividing by zero.
        if (priceOfYearSubscription > 0 && priceOfMonthSubscription > 0) {
            String salePercent = String.valueOf(Math.round((1 - priceOfYearSubscription / priceOfMonthSubscription) * 100));
            binding.paywallProduct2TvLabel.post(() -> binding.paywallProduct2TvLabel.setText(String.format("%s %s%%",
                    getString(R.string.subscription_purchase_activity_plan_label),salePercent)));
        }
        // Pre-selecting the second product fires the checked-change listener, which gives that
        // column the primary colour and the trial button text.
        binding.paywallProduct2.post(()-> binding.paywallProduct2.setChecked(true));
        binding.paywallProductsView.post(()-> binding.paywallProductsView.setVisibility(View.VISIBLE));
        binding.paywallProductsProgressbar.post(()-> binding.paywallProductsProgressbar.setVisibility(View.INVISIBLE));
    }

    private List<Package> sortPackages(List<Package> packages) {

        // Ascending by micros. A stream sorted this way keeps equal-priced packages in their
        // original order.
        return packages.stream().sorted((p1, p2) -> Long.compare(
                p1.getProduct().getPrice().getAmountMicros(),
                p2.getProduct().getPrice().getAmountMicros())).collect(Collectors.toList());
    }

    private void setStylesForActivity() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Lets content draw under the status bar; the insets listeners in setupA and setupB then
        // pad the top back by the status bar height.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.transparent_for_status_bar));
    }

    private void setupA() {
        // Each call replaces the previous insets listener on the scroll container, so whichever
        // layout ran last decides the padding.
        ViewCompat.setOnApplyWindowInsetsListener(binding.paywallScrollContainer, (v, insets) -> {
            int top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
            // Posted so the subscribe bar has been laid out and its height is real, letting the
            // scrolled content clear the bar at the bottom.
            binding.paywallScrollContainer.post(() -> {
                int bottomPadding = binding.paywallSubscribeButtonContainer.getHeight();
                v.setPadding(v.getPaddingLeft(), top, v.getPaddingRight(), bottomPadding);
            });
            return insets;
        });
        binding.paywallSubscribeButtonContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.paywall_background_color));
        // Dispatches insets again so the new listener runs at once instead of waiting for the next
        // insets change.
        ViewCompat.requestApplyInsets(binding.paywallScrollContainer);
    }

    private void setupB() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.paywallScrollContainer, (v, insets) -> {
            int top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
            // Same padding rule as setupA, but posted on the subscribe container, whose height is
            // the value being read.
            binding.paywallSubscribeButtonContainer.post(() -> {
                int bottomPadding = binding.paywallSubscribeButtonContainer.getHeight();
                v.setPadding(v.getPaddingLeft(), top, v.getPaddingRight(), bottomPadding);
            });
            return insets;
        });

        // Установка цвета фона
        binding.getRoot().setBackgroundColor(ContextCompat.getColor(this, R.color.adaptiveBackgroundColor));

        // Установка видимости верхних элементов
        binding.paywallLogoIconNew.setVisibility(View.VISIBLE);

        // Обновление ConstraintSet для кнопки закрытия
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.paywallHeaderContainer);
        // Attaches the close button's end to the parent's end and drops its left constraint, so it
        // moves to the end side of the header.
        constraintSet.connect(R.id.subscription_act_close_button, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
        constraintSet.clear(R.id.subscription_act_close_button, ConstraintSet.LEFT);
        constraintSet.applyTo(binding.paywallHeaderContainer);

        // Установка видимости и размера для лоттиво-изображения
        binding.paywallLottieImageNew.setVisibility(View.VISIBLE);

        binding.paywallLottieImageNew.post(() -> {
            // Image height is a fraction of the physical screen height: 0.4 when the screen is at
            // least 800 dp tall, else 0.3. For example, 2400 px at density 3 is 800 dp, giving 960
            // px; 1920 px at density 2.625 is about 731 dp, giving 576 px.
            DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
            float screenHeightDp = displayMetrics.heightPixels / displayMetrics.density;
            float desiredHeightFraction = screenHeightDp >= 800 ? 0.4f : 0.3f;
            ViewGroup.LayoutParams params = binding.paywallLottieImageNew.getLayoutParams();
            params.height = (int) (displayMetrics.heightPixels * desiredHeightFraction);
            binding.paywallLottieImageNew.setLayoutParams(params);
        });

        // Установка видимости оставшихся элементов
        binding.paywallTitleNew.setVisibility(View.VISIBLE);
        binding.paywallSubtitleProsNew.setVisibility(View.VISIBLE);
        binding.paywallProsNew.setVisibility(View.VISIBLE);
        binding.paywallSubtitleReviewsNew.setVisibility(View.VISIBLE);
        binding.paywallReviewsfNew.setVisibility(View.VISIBLE);

        // Скрытие старых элементов
        binding.layoutForFeaturesViewing.setVisibility(View.GONE);
        binding.paywallTitle.setVisibility(View.GONE);

        ViewCompat.requestApplyInsets(binding.paywallScrollContainer);
    }

    @Override
    protected void onDestroy() {
        // The carousel stops with the screen.
        timer.cancel();
        super.onDestroy();
    }

    private void setUpCloseButton() {
        binding.subscriptionActCloseButton.setOnClickListener(v -> {
            closePaywall();
        });
    }

    private void setUpSubscribeButton() {
        binding.paywallSubscribeButton.setOnClickListener(v -> {
            // The checked radio id selects a package by its position in the price-sorted list;
            // with nothing checked, no case matches and nothing happens.
            int id = binding.paywallProductsView.getCheckedRadioButtonId();
            switch (id) {
                case R.id.paywall_product_1: {
                    upgradeToPremium(packagesInButtons.get(0));
                    break;
                }
                case R.id.paywall_product_2: {
                    upgradeToPremium(packagesInButtons.get(1));
                    break;
                }
                case R.id.paywall_product_3: {
                    upgradeToPremium(packagesInButtons.get(2));
                    break;
                }
            }
        });
    }

    private void setUpRestoreButton() {
        binding.paywallRestoreButton.setOnClickListener(v -> {
            setButtonsInactive();
            // Buttons are re-enabled before the result is handled. Success logs and closes the
            // screen, while failure shows the message anchored above the subscribe bar.
            viewModel.restore((success, message) -> {
                setButtonsActive();
                if (success) {
                    logEventRestore();
                    closePaywall();
                } else
                    Snackbar.make(binding.getRoot(), message, Snackbar.LENGTH_SHORT).setAnchorView(R.id.paywall_subscribe_button_container).show();
            });
        });
    }

    private void upgradeToPremium(Package productPackage) {
        setButtonsInactive();
        // On success the screen closes without re-enabling the buttons; only a failed purchase
        // restores them.
        viewModel.purchasePackage(this, productPackage, success -> {
            if (success) {
                logEventPurchase(productPackage.getProduct().getId());
                closePaywall();
            } else {
                setButtonsActive();
            }
        });
    }

    private void closePaywall() {
        // Reached from close, restore and purchase, so each of these completes onboarding when the
        // source is "onboarding".
        if (viewModel.getSource().equals("onboarding"))
            new AppPreferences(this).setOnboardingDone(true);
        finish();
    }

    /**
     * Paired with setButtonsInactive: the two swap the progress bar and the product list and
     * toggle the subscribe button together.
     */
    private void setButtonsActive() {
        binding.paywallSubscribeButton.setEnabled(true);
        binding.paywallProductsProgressbar.setVisibility(View.INVISIBLE);
        binding.paywallProductsView.setVisibility(View.VISIBLE);
    }

    private void setButtonsInactive() {
        binding.paywallSubscribeButton.setEnabled(false);
        binding.paywallProductsProgressbar.setVisibility(View.VISIBLE);
        binding.paywallProductsView.setVisibility(View.INVISIBLE);
    }

    private void setUpProductButtonsStyle() {
        // The selected product column gets the primary colour and the others grey; only the annual
        // product shows the trial wording on the subscribe button.
        binding.paywallProductsView.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.paywall_product_1: {
                    binding.paywallSubscribeButton.setText(getString(R.string.subscription_start_premium_button));
                    setProductButtonsStyle(R.color.primary, R.color.text_grey, R.color.text_grey);
                    break;
                }
                case R.id.paywall_product_2: {
                    binding.paywallSubscribeButton.setText(getString(R.string.subscription_purchase_activity_purchase_button_trial));
                    setProductButtonsStyle(R.color.text_grey, R.color.primary, R.color.text_grey);
                    break;
                }
                case R.id.paywall_product_3: {
                    binding.paywallSubscribeButton.setText(getString(R.string.subscription_start_premium_button));
                    setProductButtonsStyle(R.color.text_grey, R.color.text_grey, R.color.primary);
                    break;
                }
            }
        });
    }

    private void setUpFeaturesViewPager() {
        FixedFeaturesPagerAdapter adapter = new FixedFeaturesPagerAdapter(this);
        binding.containerViewPager.setAdapter(adapter);
        binding.indicatorDefault.setViewPager(binding.containerViewPager);
        binding.containerViewPager.setCurrentItem(0);
        // Created on the thread running onCreate, so posted updates run on the UI thread, while
        // the Timer fires on its own background thread.
        final Handler handler = new Handler();
        final Runnable updatePager = () -> {
            // Trace: the first tick sets page 0, then the ticks go through 1, 2, 3 and 4. Once the
            // pager is on page 4, the counter resets, the next tick sets 0, and the cycle repeats.
            if(binding.containerViewPager.getCurrentItem()>=adapter.getCount()-1)pageInCarouselForAnimation=0;
            binding.containerViewPager.setCurrentItem(pageInCarouselForAnimation++,true);
        };

        timer = new Timer();
        // First move after 3000 ms, then every 3000 ms until the timer is cancelled.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(updatePager);
            }
        }, 3000, 3000);
    }

    /**
     * Takes three colour resource ids, one per product column, and applies each colour to that
     * column's name, purchase and price texts.
     */
    private void setProductButtonsStyle(int textColorRes1, int textColorRes2, int textColorRes3) {
        int textColor1 = ContextCompat.getColor(this, textColorRes1);
        int textColor2 = ContextCompat.getColor(this, textColorRes2);
        int textColor3 = ContextCompat.getColor(this, textColorRes3);
        binding.paywallProduct1TvName.setTextColor(textColor1);
        binding.paywallProduct1TvPurchase.setTextColor(textColor1);
        binding.paywallProduct1TvPrice.setTextColor(textColor1);
        binding.paywallProduct2TvName.setTextColor(textColor2);
        binding.paywallProduct2TvPurchase.setTextColor(textColor2);
        binding.paywallProduct2TvPrice.setTextColor(textColor2);
        binding.paywallProduct3TvName.setTextColor(textColor3);
        binding.paywallProduct3TvPurchase.setTextColor(textColor3);
        binding.paywallProduct3TvPrice.setTextColor(textColor3);

    }

    private void logEventPurchase(String purchaseID) {
        // Map.of rejects null keys and values, so both the purchase id and the source must be
        // non-null here.
        Map<String, Object> purchaseParams = Map.of("PurchaseID", purchaseID, "source", viewModel.getSource());
        MixpanelManager.logEvent(getApplication().getApplicationContext(), "Purchased subscription", purchaseParams);
        FirebaseManager.sendOnPurchaseEvent(getApplication(), purchaseID);
    }

    private void logEventRestore() {
        MixpanelManager.logEvent(getApplication().getApplicationContext(), "Restore", null);
    }
}
