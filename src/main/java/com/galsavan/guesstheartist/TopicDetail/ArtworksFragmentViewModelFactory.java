/*
 * Creates ArtworksFragmentViewModel with the topic ID it was given, since the default provider
 * cannot pass that argument. Requests for unrelated classes throw IllegalArgumentException.
 */
package com.galsavan.guesstheartist.TopicDetail;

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
        // isAssignableFrom also accepts supertypes of ArtworksFragmentViewModel, which receive the
        // same kind of instance.
        if(modelClass.isAssignableFrom(ArtworksFragmentViewModel.class)){
            return (T) new ArtworksFragmentViewModel(application, topicID);
        } else {
            throw new IllegalArgumentException("Cannot create Instance for this class");
        }

    }
}
