/*
 * Supplies the topic id to ArtworksFragmentViewModel's two-argument constructor, which a
 * ViewModelProvider cannot call without a custom factory.
 */
package com.galsavan.guesstheartist.ViewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class ArtworksFragmentViewModelFactory implements ViewModelProvider.Factory {

    private Application application;
    private int topicID;

    public ArtworksFragmentViewModelFactory(Application application, int topicID) {
        this.application = application;
        this.topicID = topicID;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Succeeds only when the requested class is ArtworksFragmentViewModel or one of its
        // supertypes; any other class gets an IllegalArgumentException.
        if (modelClass.isAssignableFrom(ArtworksFragmentViewModel.class)) {
            return (T) new ArtworksFragmentViewModel(application, topicID);
        }
        throw new IllegalArgumentException("Cannot create Instance for this class");
    }
}
