/*
 * Exercises the paywall from three entry points: the topics tab, the profile, and a locked topic's
 * detail. The first test checks the prices and labels built from the offering, the annual plan
 * preselected in layout A, and a feature carousel that advances on a real-time timer and stops
 * once the activity is destroyed. The second checks that purchase and restore disable the controls
 * while they run and then re-enable them. Both leave the user unpaid, the restore with a snackbar,
 * and close finishes the screen. The third installs LayoutBPurchases first and expects layout B,
 * where the monthly choice buys the monthly package.
 */
package com.galsavan.guesstheartist.Subscription.Views;

import static com.galsavan.guesstheartist.TestApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galsavan.guesstheartist.ArtlyApp;
import com.galsavan.guesstheartist.Home.MainActivity;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.TestApp;
import com.galsavan.guesstheartist.TopicDetail.TopicDetailActivity;
import com.revenuecat.purchases.LayoutBPurchases;
import com.revenuecat.purchases.PackageType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PaywallActivityTest {

    @Test
    public void topicsTabOpensTheOfferingsPricesWithTheAnnualPlanPreselectedInLayoutAAndATurningCarousel() throws Exception {
        ArtlyApp app = TestApp.loaded();
        TestApp.home(app).findViewById(R.id.subscription_button_topics).performClick();
        ActivityController<PaywallActivity> controller = Robolectric.buildActivity(PaywallActivity.class, next(app)).setup();
        idle();
        PaywallActivity paywall = controller.get();

        assertEquals("$4.99", text(paywall, R.id.paywall_product_1_tv_purchase));
        assertEquals("4.99 USD / month", text(paywall, R.id.paywall_product_1_tv_price));
        assertEquals("7 days free, then $39.99 / year", text(paywall, R.id.paywall_product_2_tv_purchase));
        // The figures agree: 39.99 / 12 = 3.3325, shown as 3.33. Against 12 × 4.99 = 59.88 a year,
        // 39.99 is about 33% less, which is what the label states.
        assertEquals("3.33 USD / month", text(paywall, R.id.paywall_product_2_tv_price));
        assertEquals("Save 33%", text(paywall, R.id.paywall_product_2_tv_label));
        assertEquals("79.99 USD once", text(paywall, R.id.paywall_product_3_tv_price));
        assertTrue(((RadioButton) paywall.findViewById(R.id.paywall_product_2)).isChecked());
        // The preselected annual plan carries a trial, hence this wording; layout B's monthly plan
        // below shows "Start Premium" instead.
        assertEquals("Start free trial", text(paywall, R.id.paywall_subscribe_button));
        assertTrue(paywall.findViewById(R.id.paywall_subscribe_button).isEnabled());
        assertEquals(View.VISIBLE, paywall.findViewById(R.id.layout_for_features_viewing).getVisibility()); // layout A
        assertEquals(View.GONE, paywall.findViewById(R.id.paywall_lottie_image_new).getVisibility());

        // the feature carousel turns by itself (a timer of real time), and stops with the screen
        ViewPager carousel = paywall.findViewById(R.id.container_view_pager);
        // The timer runs on wall-clock time and its posts only run when the looper is idled, so
        // the loop sleeps for real and idles after each sleep. The 20-second bound turns a stalled
        // carousel into a failed assertion instead of a hang.
        for (long end = System.currentTimeMillis() + 20_000; carousel.getCurrentItem() == 0 && System.currentTimeMillis() < end; idle())
            Thread.sleep(100);
        assertEquals(1, carousel.getCurrentItem());
        controller.pause().stop().destroy();
        // Four real seconds with the activity destroyed, then idling, would let a still-running
        // timer move the page; the page staying at 1 shows the timer stopped.
        Thread.sleep(4_000);
        idle();
        assertEquals(1, carousel.getCurrentItem());
    }

    @Test
    public void purchaseAndRestoreFromTheProfileAnswerUnpaidThenCloseLeaves() {
        ArtlyApp app = TestApp.loaded();
        MainActivity main = TestApp.home(app);
        main.findViewById(R.id.navigation_profile).performClick();
        idle();
        main.findViewById(R.id.subscription_button_profile).performClick();
        PaywallActivity paywall = Robolectric.buildActivity(PaywallActivity.class, next(app)).setup().get();
        idle();
        View subscribe = paywall.findViewById(R.id.paywall_subscribe_button);
        View products = paywall.findViewById(R.id.paywall_products_view);

        // Nothing is chosen before this click, so subscribe buys the preselected annual plan.
        subscribe.performClick(); // the annual plan
        // Before idling, the purchase is in flight, with the button disabled and the products
        // hidden. The idle delivers the unpaid answer, which restores both and keeps the paywall
        // open.
        assertFalse(subscribe.isEnabled());
        assertEquals(View.INVISIBLE, products.getVisibility());
        idle();
        assertTrue(subscribe.isEnabled());
        assertEquals(View.VISIBLE, products.getVisibility());
        assertFalse(paywall.isFinishing());

        paywall.findViewById(R.id.paywall_restore_button).performClick();
        assertFalse(subscribe.isEnabled());
        // task by task, as frames come (idling the looper in one go leaves no snackbar under Robolectric)
        for (int task = 0; task < 50 && paywall.findViewById(com.google.android.material.R.id.snackbar_text) == null; task++)
            shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(subscribe.isEnabled());
        assertEquals("No active subscription found.", text(paywall, com.google.android.material.R.id.snackbar_text));
        assertFalse(app.getRepository().getSubscriptionState(app));

        paywall.findViewById(R.id.subscription_act_close_button).performClick();
        assertTrue(paywall.isFinishing());
    }

    @Test
    public void offeringFlagGivesTheLockedTopicsPaywallLayoutBWhoseButtonsBuyInPriceOrder() {
        ArtlyApp app = TestApp.loaded();
        // The subscription manager is created before LayoutBPurchases is installed, the same order
        // TestApp.premium uses with its own install.
        app.getSubscriptionManager();
        LayoutBPurchases.install(app);
        RecyclerView topics = TestApp.home(app).findViewById(R.id.fragment_courses_recycler_view);
        // Position 2 is scrolled to and given time to bind, because its view holder is null until
        // it is laid out.
        topics.scrollToPosition(2);
        idle(100);
        topics.findViewHolderForAdapterPosition(2).itemView.performClick(); // topic 2, locked behind topic 1
        Robolectric.buildActivity(TopicDetailActivity.class, next(app)).setup().get()
                .findViewById(R.id.subscription_button).performClick();
        PaywallActivity paywall = Robolectric.buildActivity(PaywallActivity.class, next(app)).setup().get();
        idle();

        assertEquals(View.VISIBLE, paywall.findViewById(R.id.paywall_lottie_image_new).getVisibility());
        assertEquals(View.VISIBLE, paywall.findViewById(R.id.paywall_pros_new).getVisibility());
        assertEquals(View.GONE, paywall.findViewById(R.id.layout_for_features_viewing).getVisibility());
        assertEquals("4.99 USD / month", text(paywall, R.id.paywall_product_1_tv_price));

        paywall.findViewById(R.id.paywall_product_1).performClick(); // the monthly plan
        assertEquals("Start Premium", text(paywall, R.id.paywall_subscribe_button));
        paywall.findViewById(R.id.paywall_subscribe_button).performClick();
        idle();
        // LayoutBPurchases.bought holds the package the subscribe button passed on, so its type
        // shows which plan was bought.
        assertEquals(PackageType.MONTHLY, LayoutBPurchases.bought.getPackageType());
    }

    private static String text(PaywallActivity paywall, int id) {
        return ((TextView) paywall.findViewById(id)).getText().toString();
    }

    private static Intent next(ArtlyApp app) {
        return shadowOf(app).getNextStartedActivity();
    }
}
