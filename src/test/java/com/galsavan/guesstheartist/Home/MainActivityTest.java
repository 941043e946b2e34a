/*
 * Tests the home screen started the way the launcher starts it. SplashActivity runs first, and the
 * MainActivity intent it starts is then built. The tests cover the loader shown until the activity
 * is visible, and tab fragments tagged "1", "2" and "3" that are shown and hidden rather than
 * replaced. Reselecting the learning tab scrolls it to the top, and the selected tab survives
 * recreation. They also check the notification launch into the daily tab, the restart through the
 * splash after a locale change, and the rating prompt, whose timing depends on the stored entrance
 * number.
 */
package com.galsavan.guesstheartist.Home;

import static com.galsavan.guesstheartist.TestApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galsavan.guesstheartist.ArtlyApp;
import com.galsavan.guesstheartist.DataRepository.AppPreferences;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.SplashActivity;
import com.galsavan.guesstheartist.TestApp;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void loaderUntilOfferingThenTabsSwitchReselectScrollsUpAndTabSurvivesRecreation() {
        ArtlyApp app = onboarded();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, home(app, null))
                .create().start().resume();
        MainActivity main = controller.get();
        // After create, start and resume, but before the activity is visible, the loader shows and
        // no fragment has been added; the tabs appear only after visible() and an idle.
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_activity_progress_loader).getVisibility());
        assertTrue(main.getSupportFragmentManager().getFragments().isEmpty());

        controller.visible();
        idle();
        assertFalse(main.findViewById(R.id.main_activity_progress_loader).isShown());
        assertTrue(shown(main, TopicsFragment.class));

        main.findViewById(R.id.navigation_daily).performClick();
        idle();
        assertTrue(shown(main, DailyFragment.class));

        main.findViewById(R.id.navigation_learning).performClick();
        idle();
        assertTrue(shown(main, TopicsFragment.class));
        RecyclerView topics = main.findViewById(R.id.fragment_courses_recycler_view);
        // After scrolling to the last topic, reselecting the learning tab scrolls back to position
        // 0.
        topics.scrollToPosition(topics.getAdapter().getItemCount() - 1);
        idle();
        assertTrue(firstVisible(topics) > 0);
        main.findViewById(R.id.navigation_learning).performClick();
        idle();
        assertEquals(0, firstVisible(topics));

        main.findViewById(R.id.navigation_profile).performClick();
        idle();
        assertTrue(shown(main, ProfileFragment.class));
        // Recreation restores both the profile fragment and the bottom navigation's selection.
        controller.recreate();
        idle();
        main = controller.get();
        assertTrue(shown(main, ProfileFragment.class));
        assertEquals(R.id.navigation_profile, ((BottomNavigationView) main.findViewById(R.id.bottom_nav)).getSelectedItemId());

        // Play Billing's check at the start: no purchases, so nothing turns premium
        assertFalse(app.getSubscriptionManager().getPremiumStatusLocally(app));
    }

    @Test
    public void launchFromTheDailyNotificationOpensTheDailyTab() {
        ArtlyApp app = onboarded();
        // the content intent of the daily notification (Util.NotificationPublisher)
        Intent fromNotification = new Intent(app, SplashActivity.class)
                .putExtra(SplashActivity.DAILY_INTENT_NOTIFICATION, "intent_to_daily");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home(app, fromNotification)).setup().get();
        idle();
        assertTrue(shown(main, DailyFragment.class));
        assertEquals(R.id.navigation_daily, ((BottomNavigationView) main.findViewById(R.id.bottom_nav)).getSelectedItemId());
    }

    @Test
    public void languageChangeRestartsThroughSplashWhichReloadsOnceThenOpensHome() {
        ArtlyApp app = onboarded();
        Intent home = home(app, null);

        // The changed locale makes the existing home screen finish itself and start the splash
        // again.
        RuntimeEnvironment.setQualifiers("de");
        MainActivity stale = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        assertTrue(stale.isFinishing());
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());

        // The splash stores the new locale and reloads the repository, which then holds 3 topics.
        // It starts exactly one home screen, with no further restart.
        Robolectric.buildActivity(SplashActivity.class, restart).setup();
        assertEquals("de", new AppPreferences(app).getLocale());
        assertEquals(3, app.getRepository().getAllTopics().size());
        Intent again = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, again).setup().get();
        idle();
        // The new locale matches the stored one, so this home screen stays open and starts
        // nothing.
        assertFalse(main.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(shown(main, TopicsFragment.class));
    }

    @Test
    public void ratingPromptOnTheThirdEntranceAfterItsDelayRateWithoutPlayStoreMarksNothing() {
        ArtlyApp app = onboarded();
        Intent home = home(app, null);
        // Two entrances, each given 2 s for a delayed prompt to appear, show no prompt.
        assertNull(launch(home, 2000));
        assertNull(launch(home, 2000));
        // the third entrance (number 2 of the listed [2, 5, 10]): not at once, after its delay
        ActivityController<MainActivity> third = Robolectric.buildActivity(MainActivity.class, home).create().start().resume();
        // Before the activity is visible, no prompt has been shown yet.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        third.visible();
        idle(2000);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals(app.getString(R.string.rate_us), shadowOf(prompt).getTitle().toString());
        assertEquals(app.getString(R.string.later), prompt.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        assertEquals(app.getString(R.string.no), prompt.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());

        // The positive rate button closes the prompt, but with no Play Store to open, the rated
        // flag stays false.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(1000);
        assertFalse(prompt.isShowing());
        assertFalse(rated(app));
    }

    @Test
    public void laterLeavesThePromptForTheNextListedEntranceNoEndsIt() {
        ArtlyApp app = onboarded();
        Intent home = home(app, null);
        AppPreferences preferences = new AppPreferences(app);

        // "Later" at entrance 5 leaves the rated flag false, so the prompt shows again at 10. "No"
        // at 10 sets the flag, after which entrance 10 shows nothing and the stored number stays
        // at 10.
        preferences.setEntranceNumber(5);
        launch(home, 2000).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        assertFalse(rated(app));

        preferences.setEntranceNumber(10);
        launch(home, 2000).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(rated(app));

        preferences.setEntranceNumber(10);
        assertNull(launch(home, 2000));
        assertEquals(10, preferences.getEntranceNumber());
    }

    /** The home screen started from the given intent; the rating prompt it showed within the time, if any. */
    private static AlertDialog launch(Intent home, long millis) {
        // A newer dialog is compared with the one that existed before, so a prompt left over from
        // an earlier launch is not returned.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        Robolectric.buildActivity(MainActivity.class, home).setup();
        idle(millis);
        AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        return latest != before && latest.isShowing() ? latest : null;
    }

    private static boolean rated(ArtlyApp app) {
        // The flag is read from the app's named preferences file, and false is returned when it
        // was never written.
        return app.getSharedPreferences(app.getString(R.string.full_app_name) + ".PREFERENCE_FILE_KEY", Context.MODE_PRIVATE)
                .getBoolean("com.galsavan.guesstheartist.hasrated", false);
    }

    /** The app started once, with onboarding done. */
    static ArtlyApp onboarded() {
        // With onboarding marked done, the splash goes on to the home screen.
        ArtlyApp app = TestApp.loaded();
        new AppPreferences(app).setOnboardingDone(true);
        return app;
    }

    /** The intent the launcher fires for the home screen, launched with the given intent. */
    static Intent home(ArtlyApp app, Intent launch) {
        (launch == null ? Robolectric.buildActivity(SplashActivity.class)
                : Robolectric.buildActivity(SplashActivity.class, launch)).setup();
        // This consumes the started intent, so a caller that checks started activities next sees
        // only what starts after the splash.
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        return home;
    }

    /** The given tab's fragment is the one visible, the other two hidden. */
    private static boolean shown(MainActivity main, Class<? extends Fragment> type) {
        // The fragment matches only if exactly one tagged tab is visible and it is of the given
        // type. No visible tab, more than one, or a visible tab of another type gives false.
        FragmentManager fm = main.getSupportFragmentManager();
        int visible = 0;
        for (String tag : new String[]{"1", "2", "3"}) {
            Fragment tab = fm.findFragmentByTag(tag);
            if (tab != null && !tab.isHidden()) {
                if (!type.isInstance(tab)) return false;
                visible++;
            }
        }
        return visible == 1;
    }

    private static int firstVisible(RecyclerView list) {
        // The cast assumes the list uses a LinearLayoutManager.
        return ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
    }
}
