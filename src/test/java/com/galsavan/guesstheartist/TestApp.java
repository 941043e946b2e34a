package com.galsavan.guesstheartist;

import com.galsavan.guesstheartist.DataRepository.AppDatabase;
import com.galsavan.guesstheartist.DataRepository.DataRepository;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * The app under test. Robolectric keeps statics from test to test while each test gets a new
 * application and new files, so the repository and database singletons of the last test go first.
 */
public final class TestApp {

    /** This test's app with no data singletons: its next getRepository() opens this test's database. */
    public static ArtlyApp reset() {
        AppDatabase database = (AppDatabase) take(AppDatabase.class);
        if (database != null)
            database.close();
        take(DataRepository.class);
        return (ArtlyApp) RuntimeEnvironment.getApplication();
    }

    /** This test's app with the bundled data loaded, as the launcher loads it. */
    public static ArtlyApp loaded() {
        ArtlyApp app = reset();
        app.getRepository().downloadArtworksAndTopics(app);
        app.getRepository().downloadQuestions(app);
        return app;
    }

    private static Object take(Class<?> owner) {
        try {
            Field field = owner.getDeclaredField("sInstance");
            field.setAccessible(true);
            Object value = field.get(null);
            field.set(null, null);
            return value;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
