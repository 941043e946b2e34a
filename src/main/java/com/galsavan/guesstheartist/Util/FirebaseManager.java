/*
 * Reads tuning values from Firebase Remote Config and logs purchase events to Firebase Analytics.
 * Numeric getters fall back to built-in defaults when the config value is zero. All members are
 * static, so callers see whichever config values are active when they call.
 */
package com.galsavan.guesstheartist.Util;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class FirebaseManager {
    public static final String EXPERIMENT_KEY_COUNT_OF_QUESTIONS = "max_count_of_questions_in_level";
    public static final int MAX_COUNT_OF_QUESTIONS_IN_LEVEL = 10;

    public static final String EXPERIMENT_KEY_COMPLETING_TOPIC_THRESHOLD = "threshold_to_complete_topic";
    public static final int THRESHOLD_PROGRESS_TO_UNLOCK_TOPIC_PERCENT = 5;

    public static final String EXPERIMENT_KEY_REWARDED_AD = "rewarded_ad_disabled";

    public static final String EXPERIMENT_KEY_RATING_CONDITION = "rating_dialog_condition_entrance";

    public static final String EXPERIMENT_KEY_TRIAL_ONE_YEAR = "trial_one_year_enabled";

    public static final String EXPERIMENT_KEY_REVIEW_NO_OPTION = "review_dialog_no_option";

    public static int getMaxCountOfQuestionsInLevel(Context context) {
        int count = (int) FirebaseRemoteConfig.getInstance().getLong(EXPERIMENT_KEY_COUNT_OF_QUESTIONS);
        // A zero from Remote Config, which is also what an unset key returns, gives the default: 0
        // yields 10, while a configured 7 yields 7.
        return count != 0 ? count : MAX_COUNT_OF_QUESTIONS_IN_LEVEL;
    }

    public static int getThresholdProgressToUnlockTopicPercent() {
        int count = (int) FirebaseRemoteConfig.getInstance().getLong(EXPERIMENT_KEY_COMPLETING_TOPIC_THRESHOLD);
        // A zero or unset threshold gives 5 percent; any nonzero value, even a negative one, is
        // returned unchanged.
        return count != 0 ? count : THRESHOLD_PROGRESS_TO_UNLOCK_TOPIC_PERCENT;
    }

    /**
     * Whether the rating dialog offers a No button, which stops further prompts.
     */
    public static boolean hasReviewDialogNoOption() {
        return FirebaseRemoteConfig.getInstance().getBoolean(EXPERIMENT_KEY_REVIEW_NO_OPTION);
    }

    public static void sendOnPurchaseEvent(Context context, String purchaseId) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, purchaseId);
        // The purchase id is sent as the transaction id of the standard purchase event.
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.PURCHASE, bundle);
    }
}
