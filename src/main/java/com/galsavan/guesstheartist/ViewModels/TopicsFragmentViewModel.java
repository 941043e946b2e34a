/*
 * Loads every topic from the repository into LiveData at construction, reloads it on updateTopics,
 * and filters completed topics from whatever list is currently held.
 */
package com.galsavan.guesstheartist.ViewModels;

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
        repository = ((ArtlyApp) application).getRepository();
        topics = new MutableLiveData<>();

        topics.setValue(repository.getAllTopics());
    }

    public MutableLiveData<List<Topic>> getTopics() {
        return topics;
    }

    /**
     * A topic counts as completed at progress 100 or more; the filter runs on the last delivered
     * list, so a reload posted but not yet applied is not included.
     */
    public List<Topic> getCompletedTopics() {
        return topics.getValue().stream()
                .filter(topic -> topic.getProgress((ArtlyApp) getApplication()) >= 100)
                .collect(Collectors.toList());
    }

    public void updateTopics() {
        // postValue allows a call from any thread; observers receive the new list later on the
        // main thread.
        topics.postValue(repository.getAllTopics());
    }

}
