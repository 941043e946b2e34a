/*
 * Holds one topic and its artworks as LiveData for the topic screens, plus the currently selected
 * artwork. The topic constructor loads both from the app's repository. The other constructor loads
 * all bookmarks and leaves topic null, so topic-based methods such as getAnswers and
 * getPreviousTopic need the first constructor.
 */
package com.galsavan.guesstheartist.TopicDetail;

import android.app.Application;

import androidx.annotation.NonNull;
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

    private final DataRepository repository;
    private MutableLiveData<Topic> topic;
    private MutableLiveData<List<Artwork>> artworks;
    /**
     * Limit handed to the adapter for available topics; the adapter clamps it to the last artwork
     * index.
     */
    public static final int LIMIT_INFINITY = 7000;
    private final MutableLiveData<Artwork> selected = new MutableLiveData<>();

    public ArtworksFragmentViewModel(@NonNull Application application, int topicID) {
        super(application);
        this.repository = ((ArtlyApp)application).getRepository();
        this.topic = new MutableLiveData<>();
        this.topic.setValue( this.repository.getTopic(topicID) );
        this.artworks = new MutableLiveData<>();
        // The artworks are read using the ID of the topic the repository actually returned.
        this.artworks.setValue( this.repository.getArtworks( this.topic.getValue().getId() ));

    }

    public ArtworksFragmentViewModel(@NonNull Application application) {
        super(application);
        this.repository = ((ArtlyApp)application).getRepository();

        this.artworks = new MutableLiveData<>();
        this.artworks.setValue( this.repository.getAllBookmarks( application.getApplicationContext() ));

    }

    public MutableLiveData<Topic> getTopic() {
        return topic;
    }

    public List<Answer> getAnswers(){ return topic.getValue().getAnswers((ArtlyApp)getApplication()); }

    public MutableLiveData<List<Artwork>> getArtworksData() {
        return artworks;
    }

    public void updateTopic(){
        // postValue with the unchanged values still notifies active observers on the main thread,
        // which is how the fragment refreshes.
        topic.postValue(topic.getValue());
        artworks.postValue(artworks.getValue());
    }

    public void selectArtwork(Artwork item) {
        selected.setValue(item);
    }

    public void updateBookmarks(){
        this.artworks.setValue( this.repository.getAllBookmarks( getApplication().getApplicationContext() ));
    }

    public LiveData<Artwork> getSelectedArtwork() {
        return selected;
    }

    public int getLimitForArtworks(){
        // Locked topics and a missing topic holder return 1, which in the adapter leaves only the
        // first two artworks unlocked.
        return (topic != null && topic.getValue().isAvailable((ArtlyApp)getApplication()) ) ? LIMIT_INFINITY : 1;
    }

    public void setArtworkAsBookmark(Artwork artwork ) {
        ((ArtlyApp) getApplication()).getRepository().setArtworkInBookmark( (ArtworkEntity)artwork );
    }

    public Topic getPreviousTopic() {
        return repository.getPreviousTopic(topic.getValue());
    }
}
