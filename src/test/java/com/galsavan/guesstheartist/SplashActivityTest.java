/*
 * Drives the launcher twice on a freshly reset app. The first run must load the bundled topics and
 * start onboarding and then home. After the onboarding paywall is closed, a second run must start
 * only home. Home is then built from the intent the launcher started, and its topic list is
 * counted, so the path from launcher to a filled home screen is checked end to end.
 */
package com.galsavan.guesstheartist;

import static com.galsavan.guesstheartist.TestApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.galsavan.guesstheartist.Home.MainActivity;
import com.galsavan.guesstheartist.Onboarding.OnboardingActivity;
import com.galsavan.guesstheartist.Subscription.Views.PaywallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void firstLaunchLoadsDataAndOnboardsOverHomeLaterLaunchOpensHome() {
        // reset() drops the singletons an earlier test left behind, so getRepository() opens this
        // test's empty database and the three topics can only come from the launcher's loading.
        ArtlyApp app = TestApp.reset();
        ShadowApplication shadowApp = shadowOf(app);

        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(3, app.getRepository().getAllTopics().size());
        // getNextStartedActivity pops intents in the order they were started, so onboarding must
        // come before MainActivity; swapping these two assertions would fail.
        assertEquals(OnboardingActivity.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());

        // the paywall at the end of onboarding, closed
        Intent paywall = new Intent(app, PaywallActivity.class).putExtra(PaywallActivity.activity_key_source, "onboarding");
        Robolectric.buildActivity(PaywallActivity.class, paywall).setup().get()
                .findViewById(R.id.subscription_act_close_button).performClick();
        // Drops whatever the close button started, so the pops below see only what the second
        // launch starts.
        shadowApp.clearNextStartedActivities();

        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent home = shadowApp.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Null here proves the second launch started nothing besides home, so onboarding is not
        // repeated.
        assertNull(shadowApp.getNextStartedActivity());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // Idling runs the posted work that fills the list before its adapter is counted: 2 headers
        // + 3 topics + 1 header + 3 rows = 9.
        idle();
        RecyclerView topics = main.findViewById(R.id.fragment_courses_recycler_view);
        // three topics under two section headers, then the quiz modes' header and three rows
        assertEquals(9, topics.getAdapter().getItemCount());
    }
}
