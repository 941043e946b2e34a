package com.galsavan.guesstheartist;

import android.app.Application;

import com.galsavan.guesstheartist.DataRepository.AppDatabase;
import com.galsavan.guesstheartist.DataRepository.DataRepository;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class ArtlyApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults);
    }

    public DataRepository getRepository() {
        return DataRepository.getInstance(AppDatabase.getInstance(this));
    }
}
