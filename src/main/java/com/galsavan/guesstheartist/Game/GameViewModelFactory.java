package com.galsavan.guesstheartist.Game;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class GameViewModelFactory implements ViewModelProvider.Factory {

    private Application application;
    private Intent intent;

    public GameViewModelFactory(Application application, Intent intent) {
        this.application = application;
        this.intent = intent;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Only GameViewModel can be built, with the launching intent that the default provider
        // cannot pass. Any other class throws.
        if(modelClass.isAssignableFrom(GameViewModel.class)){
            return (T) new GameViewModel(application, intent);
        } else {
            throw new IllegalArgumentException("Cannot create Instance for this class");
        }
    }
}
