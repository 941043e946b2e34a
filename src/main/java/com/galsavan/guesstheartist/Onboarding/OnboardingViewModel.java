/*
 * Activity-scoped holder for the two survey answers, written by the survey pages and observed by
 * the loading page. Both start as empty strings, and the setters ignore null, so a null never
 * replaces a held value.
 */
package com.galsavan.guesstheartist.Onboarding;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class OnboardingViewModel extends ViewModel {
    private final MutableLiveData<String> knowledgeLevel = new MutableLiveData<>("");
    private final MutableLiveData<String> timeGoal = new MutableLiveData<>("");

    public LiveData<String> getKnowledgeLevel() {
        return knowledgeLevel;
    }

    public void setKnowledgeLevel(String data) {
        if (data != null) {
            knowledgeLevel.setValue(data);
        }
    }

    public LiveData<String> getTimeGoal() {
        return timeGoal;
    }

    public void setTimeGoal(String data) {
        if (data != null) {
            timeGoal.setValue(data);
        }
    }
}
