/*
 * Exposes the subscription flag read from the repository once, at construction; the setter writes
 * only to the repository.
 */
package com.galsavan.guesstheartist.ViewModels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.galsavan.guesstheartist.ArtlyApp;

public class PreferencesViewModel extends AndroidViewModel {

    private final MutableLiveData<Boolean> hasSub = new MutableLiveData<>();

    public PreferencesViewModel(Application application) {
        super(application);
        hasSub.setValue(((ArtlyApp) application).getRepository().getSubscriptionState(application.getApplicationContext()));

    }

    public MutableLiveData<Boolean> getSubscriptionState() {
        ((ArtlyApp) getApplication()).getRepository().getSubscriptionState(getApplication().getApplicationContext());
        return hasSub;
    }

    /**
     * hasSub is not updated here, so observers of getSubscriptionState see the change only from a
     * newly created instance.
     */
    public void setSubscriptionState(boolean hasSubscription) {
        ((ArtlyApp) getApplication()).getRepository().setSubscriptionState(hasSubscription, getApplication().getApplicationContext());
    }
}
