package com.galsavan.guesstheartist;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.galsavan.guesstheartist.DataRepository.AppDatabase;
import com.galsavan.guesstheartist.DataRepository.AppPreferences;
import com.galsavan.guesstheartist.DataRepository.DataRepository;
import com.galsavan.guesstheartist.Home.MainActivity;
import com.galsavan.guesstheartist.Subscription.RevenueCatManager;
import com.revenuecat.purchases.PaidPurchases;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * The app under test. Robolectric keeps statics from test to test while each test gets a new
 * application and new files, so the repository and database singletons of the last test go first.
 */
public final class TestApp {

    /**
     * This test's app with no data singletons: its next getRepository() opens this test's
     * database. The view-model factory that lifecycle keeps in a static goes too: it would hand an
     * earlier test's application (and its preferences) to the app's AndroidViewModels.
     */
    public static ArtlyApp reset() {
        take(ViewModelProvider.AndroidViewModelFactory.class, "sInstance");
        AppDatabase database = (AppDatabase) take(AppDatabase.class, "sInstance");
        if (database != null)
            database.close();
        take(DataRepository.class, "sInstance");
        take(RevenueCatManager.class, "instance");
        return (ArtlyApp) RuntimeEnvironment.getApplication();
    }

    /**
     * This test's app started once from its launcher, which loads the bundled data and keeps the
     * locale; the activities it opened are left for the test to open.
     */
    public static ArtlyApp loaded() {
        ArtlyApp app = reset();
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(app).clearNextStartedActivities();
        return app;
    }

    /**
     * Premium, set by test code alone: the billing stand-in answers an active entitlement, and the
     * app's subscription manager fetches that status and keeps it.
     */
    public static void premium(ArtlyApp app) {
        RevenueCatManager manager = app.getSubscriptionManager();
        PaidPurchases.install(app);
        manager.getPremiumStatusRemotely(app, paid -> manager.setPremiumStatusLocally(app, paid));
        idle();
    }

    /**
     * The home screen that the launcher opens once onboarding is done (marked done here, for tests
     * of what lies past it), shown with its topics.
     */
    public static MainActivity home(ArtlyApp app) {
        new AppPreferences(app).setOnboardingDone(true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        return next(MainActivity.class);
    }

    /** The activity the app started first of those not yet opened, built from its intent and shown. */
    public static <T extends Activity> T next(Class<T> type) {
        return open(type).get();
    }

    /** As next, with the controller that can recreate the activity as a rotation does. */
    public static <T extends Activity> ActivityController<T> open(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName()))
            throw new AssertionError("expected " + type.getSimpleName() + ", the app started " + intent);
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle(1000);
        return controller;
    }

    /** Runs the main looper's work that is due now (posted callbacks, answers of the stand-ins). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper's work due in the next milliseconds (animations, posted callbacks). */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static Object take(Class<?> owner, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            Object value = field.get(null);
            field.set(null, null);
            return value;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
