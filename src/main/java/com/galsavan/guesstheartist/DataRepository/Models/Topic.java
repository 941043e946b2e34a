/*
 * Base for topic-list rows that computes progress from stored answers and decides whether a topic
 * is unlocked. index, which Room does not persist, drives the screenshot-mode values and the
 * first-topic unlock.
 */
package com.galsavan.guesstheartist.DataRepository.Models;

import androidx.room.Ignore;

import com.galsavan.guesstheartist.ArtlyApp;
import com.galsavan.guesstheartist.Util.DebugHelper;
import com.galsavan.guesstheartist.Util.FirebaseManager;

import java.util.List;
import java.util.stream.Collectors;

public abstract class Topic {

    public abstract String getHeader();

    public abstract int getId();

    public abstract String getName();

    public abstract String getShortDescription();

    public abstract String getLongDescription();

    public abstract String getPicture();

    public abstract boolean isFree();

    @Ignore
    public boolean expanded = false;

    @Ignore
    public int index;

    /**
     * Percent of the topic's questions with a correct answer row, capped at 100 because repeated
     * correct attempts each count. Example: 6 correct rows for 20 questions gives 30, and any
     * exception gives 0.
     */
    public int getProgress (ArtlyApp artlyApp) {
        try {
            if (DebugHelper.checkScreenshotMode(artlyApp.getApplicationContext())) {

                // Screenshot mode returns fixed values for indexes up to 7; others fall through to
                // the real calculation.
                if (index == 1) return 100;
                if (index < 5) return 100;
                if (index == 5) return 65;
                if (index == 6) return 45;
                if (index == 7) return 25;
            }

            int sum = artlyApp.getRepository().getAnswers(getId())
                    .stream()
                    .mapToInt(item -> item.res)
                    .sum();

            float percent = 100 * (float)sum / artlyApp.getRepository().getQuestions(getId()).size();
            return Math.min(100, Math.round(percent));
        } catch (Exception ex) {
            return 0;
        }
    }

    /**
     * Rows with artwork ID 0 are dropped.
     */
    public List<Answer> getAnswers(ArtlyApp artlyApp) {
        return artlyApp.getRepository().getAnswers(getId()).stream().map(item -> (Answer) item).filter(item -> item.getArtworkID() != 0).collect(Collectors.toList());
    }

    /**
     * Unlocked by a subscription, by being index 1, by having no previous topic, or by the
     * previous topic reaching the remote threshold percent; any exception locks it.
     */
    public boolean isAvailable(ArtlyApp artlyApp) {

        try {
            if (artlyApp.getRepository().getSubscriptionState(artlyApp)) return true;
            if (index == 1) return true;

            Topic previousTopic = artlyApp.getRepository().getPreviousTopic(this);
            if (previousTopic == null) return true;

            if (previousTopic.getProgress(artlyApp) >= FirebaseManager.getThresholdProgressToUnlockTopicPercent())
                return true;

        } catch (Exception ignored) {}
        return false;
    }
}
