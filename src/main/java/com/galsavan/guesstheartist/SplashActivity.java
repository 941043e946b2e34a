package com.galsavan.guesstheartist;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.galsavan.guesstheartist.DataRepository.AppPreferences;
import com.galsavan.guesstheartist.DataRepository.DataRepository;
import com.galsavan.guesstheartist.Home.MainActivity;
import com.galsavan.guesstheartist.Onboarding.OnboardingActivity;

/**
 * Launcher. Loads the bundled data into the database on the first run, after a change of the
 * app's language and after a change of the bundled data's version, then opens onboarding (with
 * the home screen under it, where closing the paywall at its end lands) or the home screen.
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * Extra of a launch from the daily notification; the home screen then opens the daily tab.
     */
    public static final String DAILY_INTENT_NOTIFICATION = "DAILY_INTENT_NOTIFICATION";
    /**
     * Version of the bundled data files: raise it whenever they change.
     */
    public static final int DATA_VERSION = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DataRepository repository = ((ArtlyApp) getApplication()).getRepository();
        AppPreferences appPreferences = repository.getAppPreferences(this);
        String language = getString(R.string.language);
        if (!language.equals(appPreferences.getLocale()) || repository.getDBVersion(this) != DATA_VERSION) {
            repository.downloadArtworksAndTopics(this);
            repository.downloadQuestions(this);
            repository.setDBVersion(DATA_VERSION, this);
            appPreferences.setLocale(language);
        }

        Intent home = new Intent(this, MainActivity.class);
        if (getIntent().hasExtra(DAILY_INTENT_NOTIFICATION)) {
            home.putExtra(DAILY_INTENT_NOTIFICATION, getIntent().getStringExtra(DAILY_INTENT_NOTIFICATION));
        }
        if (appPreferences.isOnboardingDone()) {
            startActivity(home);
        } else {
            startActivities(new Intent[]{home, new Intent(this, OnboardingActivity.class)});
        }
        finish();
    }
}
