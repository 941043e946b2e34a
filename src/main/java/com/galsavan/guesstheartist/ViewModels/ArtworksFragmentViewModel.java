/*
 * Holds the artwork list for one of two modes: the one-argument constructor loads bookmarks and
 * leaves topic null, while the two-argument constructor loads a topic and its artworks. A
 * separately held LiveData carries the artwork the user selected. getAnswers, updateTopic and
 * getPreviousTopic read topic.getValue(), so they need the topic constructor; getLimitForArtworks
 * is the only method here that checks for a null topic.
 */
package com.galsavan.guesstheartist.ViewModels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.galsavan.guesstheartist.ArtlyApp;
import com.galsavan.guesstheartist.DataRepository.DataRepository;
import com.galsavan.guesstheartist.DataRepository.Entities.ArtworkEntity;
import com.galsavan.guesstheartist.DataRepository.Models.Answer;
import com.galsavan.guesstheartist.DataRepository.Models.Artwork;
import com.galsavan.guesstheartist.DataRepository.Models.Topic;

import java.util.List;

public class ArtworksFragmentViewModel extends AndroidViewModel {

    /**
     * Cap returned by getLimitForArtworks for an available topic; every other case gets 1.
     */
    public static final int LIMIT_INFINITY = 7000;
    private final MutableLiveData<Artwork> selected = new MutableLiveData<>();
    private final DataRepository repository;
    private MutableLiveData<List<Artwork>> artworks;
    private MutableLiveData<Topic> topic;

    /**
     * Bookmarks mode: topic stays null and the list comes from the repository's bookmarks.
     */
    public ArtworksFragmentViewModel(Application application) {
        super(application);
        repository = ((ArtlyApp) application).getRepository();
        artworks = new MutableLiveData<>();
        artworks.setValue(repository.getAllBookmarks(application));
    }

    public ArtworksFragmentViewModel(Application application, int topicID) {
        super(application);
        repository = ((ArtlyApp) application).getRepository();
        topic = new MutableLiveData<>();
        topic.setValue(repository.getTopic(topicID));
        artworks = new MutableLiveData<>();
        // Artworks are fetched by the id of the Topic the repository returned, so a getTopic
        // result of null throws a NullPointerException here.
        artworks.setValue(repository.getArtworks(topic.getValue().getId()));
    }

    public MutableLiveData<Topic> getTopic() {
        return topic;
    }

    public List<Answer> getAnswers() {
        return topic.getValue().getAnswers((ArtlyApp) getApplication());
    }

    public MutableLiveData<List<Artwork>> getArtworksData() {
        return artworks;
    }

    /**
     * Re-posts the same objects so observers run again after those objects changed in place;
     * postValue also allows calls from a background thread.
     */
    public void updateTopic() {
        topic.postValue(topic.getValue());
        artworks.postValue(artworks.getValue());
    }

    public void selectArtwork(Artwork item) {
        selected.setValue(item);
    }

    //call it only in bookmarks
    public void updateBookmarks() {
        // Replaces the whole list with a fresh repository query rather than editing it.
        artworks.setValue(repository.getAllBookmarks(getApplication()));
    }

    public LiveData<Artwork> getSelectedArtwork() {
        return selected;
    }

    public int getLimitForArtworks() {
        // The null check short-circuits, so bookmarks mode returns 1 without touching
        // topic.getValue(); an unavailable topic also returns 1.
        if (topic == null || !topic.getValue().isAvailable((ArtlyApp) getApplication())) {
            return 1;
        }

        return LIMIT_INFINITY;

    }

    /**
     * The cast needs the passed Artwork to be an ArtworkEntity at runtime, or a ClassCastException
     * is thrown.
     */
    public void setArtworkAsBookmark(Artwork artwork) {
        ((ArtlyApp)getApplication()).getRepository().setArtworkInBookmark((ArtworkEntity) artwork);
    }

    public Topic getPreviousTopic() {
        return repository.getPreviousTopic(topic.getValue());
    }
}
