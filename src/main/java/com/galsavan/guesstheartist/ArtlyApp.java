/*
 * Application subclass that, when the process starts, sets Remote Config defaults from an XML
 * resource and starts Mixpanel. It also gives other code access to the data repository and the
 * subscription manager.
 */
package com.galsavan.guesstheartist;

import android.app.Application;

import com.galsavan.guesstheartist.DataRepository.AppDatabase;
import com.galsavan.guesstheartist.DataRepository.DataRepository;
import com.galsavan.guesstheartist.Subscription.RevenueCatManager;
import com.galsavan.guesstheartist.Util.MixpanelManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class ArtlyApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults);
        MixpanelManager.createMixpanel(this);
    }

    public DataRepository getRepository() {
        // Each call hands AppDatabase.getInstance's shared database to DataRepository.getInstance,
        // with this application as the context.
        return DataRepository.getInstance(AppDatabase.getInstance(this));
    }

    public RevenueCatManager getSubscriptionManager() {
        return RevenueCatManager.getInstance(this);
    }
}
