/*
 * Topic whose name, image and click listener are public fields set by the caller, while the other
 * text getters return fixed empty or null values and the id is 0. isAvailable unlocks it through a
 * subscription, an older extra-questions purchase, or enough progress on the last topic.
 */
package com.galsavan.guesstheartist.Models;

import android.view.View;

import com.galsavan.guesstheartist.ArtlyApp;
import com.galsavan.guesstheartist.DataRepository.Models.Topic;
import com.galsavan.guesstheartist.Util.FirebaseManager;

import java.util.List;

public class TopicNominal extends Topic {

    public String name;
    public String image;
    public View.OnClickListener listener;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getHeader() {
        return null;
    }

    @Override
    public int getId() {
        return 0;
    }

    @Override
    public boolean isFree() {
        return false;
    }

    @Override
    public String getPicture() {
        return image;
    }

    @Override
    public String getShortDescription() {
        return null;
    }

    @Override
    public String getLongDescription() {
        return "";
    }

    /**
     * Any exception, including the index error from an empty topic list, makes the result false.
     */
    @Override
    public boolean isAvailable(ArtlyApp app){
        try {
            if(app.getRepository().getSubscriptionState(app)) {
                return true;
            }
            else {
                if(app.getRepository().getOldExtraQuestionsPurchaseState(app)) {
                    return true;
                }
                else {
                    List<Topic> topics = app.getRepository().getAllTopics();
                    // Takes the last element of the full topic list. A null there counts as
                    // unlocked; otherwise its progress must reach the threshold percent from
                    // FirebaseManager.
                    Topic prev_to_last_topic = topics.get(topics.size() - 1);
                    if(prev_to_last_topic == null) {
                        return true;
                    }
                    else {
                        if(prev_to_last_topic.getProgress(app ) >= FirebaseManager.getThresholdProgressToUnlockTopicPercent()) {
                            return true;
                        }
                    }
                }
            }
        }
        catch (Exception e) {
            return false;
        }
        return false;
    }
}
