/*
 * Holds all topics from the app's repository as observable data and derives the completed ones
 * from it. The list is loaded once when the view model is built and reloaded by updateTopics.
 */
package com.galsavan.guesstheartist.Home;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.galsavan.guesstheartist.ArtlyApp;
import com.galsavan.guesstheartist.DataRepository.DataRepository;
import com.galsavan.guesstheartist.DataRepository.Models.Topic;

import java.util.List;
import java.util.stream.Collectors;

public class TopicsFragmentViewModel extends AndroidViewModel {

    private final DataRepository repository;
    private final MutableLiveData<List<Topic>> topics;

    public TopicsFragmentViewModel(Application application) {
        super(application);
        // Casts to ArtlyApp, so any other application class throws ClassCastException here.
        this.repository = ((ArtlyApp)application).getRepository();

        topics = new MutableLiveData<>();
        // setValue stores the list at once, so an observer attached later receives it as soon as
        // it becomes active.
        topics.setValue(repository.getAllTopics());
    }

    public MutableLiveData<List<Topic>> getTopics() {
        return this.topics;
    }

    public List<Topic> getCompletedTopics() {
        // Progress of at least 100 counts as completed: 99 is left out, 100 is kept. Reads the
        // current value, which may not yet include a just-posted update.
        return topics.getValue().stream().filter(topic -> topic.getProgress((ArtlyApp) getApplication()) >= 100).collect(Collectors.toList());
    }

    public void updateTopics() {
        // postValue delivers to observers on the main thread later; if several posts happen first,
        // only the last list is delivered.
        topics.postValue(repository.getAllTopics());
    }
}
