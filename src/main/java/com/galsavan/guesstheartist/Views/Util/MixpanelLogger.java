/*
 * Sends named analytics events to Mixpanel, one static method per user action, each fetching the
 * shared MixpanelAPI instance for the same token and calling track. Methods with parameters first
 * put them into a JSONObject of properties; a JSONException is only printed, and the event is
 * still sent with whatever properties were already added. createMixpanel only obtains the
 * instance, so later calls reuse it.
 */
package com.galsavan.guesstheartist.Views.Util;

import android.content.Context;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.galsavan.guesstheartist.Models.Artwork;

import org.json.JSONException;
import org.json.JSONObject;

public class MixpanelLogger {
    public static final String TOPIC_TYPE = "topicType";
    public static final String QUIZ_TYPE = "quizType";
    /**
     * Every method passes this same token, so all events go to one project.
     */
    private static final String MIX_PANEL_TOKEN = "YOUR_MIXPANEL_TOKEN";

    /**
     * The return value is discarded; the call is made only for its side effect of creating and
     * registering the instance under this token.
     */
    public static void createMixpanel(Context context) {
        MixpanelAPI.getInstance(context, MIX_PANEL_TOKEN);
    }

    public static void finishOnboarding(Context context) {
        MixpanelAPI mixpanel = MixpanelAPI.getInstance(context, MIX_PANEL_TOKEN);
        mixpanel.track("Finish onboarding");
    }

    public static void skipOnboarding(Context context) {
        MixpanelAPI mixpanel = MixpanelAPI.getInstance(context, MIX_PANEL_TOKEN);
        mixpanel.track("Skip onboarding");
    }

    public static void startOnboarding(Context context) {
        MixpanelAPI mixpanel = MixpanelAPI.getInstance(context, MIX_PANEL_TOKEN);
        mixpanel.track("Start onboarding");
    }

    public static void selectQuiz(Context context, String quizType) {
        MixpanelAPI mixpanel = MixpanelAPI.getInstance(context, MIX_PANEL_TOKEN);

        JSONObject props = new JSONObject();
        try {
            props.put("quizTypeMode", quizType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The property key here is "quizTypeMode", while the other quiz events use "quizType", so
        // a report filtering on one key will not see the other.
        mixpanel.track("Select quiz mode", props);
    }

    public static void selectTopic(Context context, String topicName, int topicID) {
        MixpanelAPI mixpanel = MixpanelAPI.getInstance(context, MIX_PANEL_TOKEN);

        JSONObject props = new JSONObject();
        try {
            props.put("topicName", topicName);
            props.put("topicID", topicID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mixpanel.track("Select topic", props);
    }

    /**
     * Uses the same quizType and topicID keys as finishQuizTopicType.
     */
    public static void startQuiz(Context context, String quizType, int topicID) {
        MixpanelAPI mixpanel = MixpanelAPI.getInstance(context, MIX_PANEL_TOKEN);

        JSONObject props = new JSONObject();
        try {
            props.put("quizType", quizType);
            props.put("topicID", topicID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mixpanel.track("Start quiz", props);
    }

    /**
     * finishProgress is sent under the key "quizProgress", together with the quiz type.
     */
    public static void closeQuiz(Context context, String quizType, int finishProgress) {
        MixpanelAPI mixpanel = MixpanelAPI.getInstance(context, MIX_PANEL_TOKEN);
        JSONObject props = new JSONObject();
        try {
            props.put("quizType", quizType);
            props.put("quizProgress", finishProgress);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mixpanel.track("Close quiz", props);
    }

    public static void finishQuiz(Context context, String quizType) {
        MixpanelAPI mixpanel = MixpanelAPI.getInstance(context, MIX_PANEL_TOKEN);
        JSONObject props = new JSONObject();
        try {
            props.put("quizType", quizType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mixpanel.track("Finish quiz", props);
    }

    /**
     * The currentHP argument is sent unchanged as the healthPoints property of an event named
     * "Decrease".
     */
    public static void decreaseHP(Context context, int currentHP) {
        MixpanelAPI mixpanel = MixpanelAPI.getInstance(context, MIX_PANEL_TOKEN);
        JSONObject props = new JSONObject();
        try {
            props.put("healthPoints", currentHP);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mixpanel.track("Decrease", props);
    }

    /**
     * Uses the same event name as finishQuiz, so both arrive as "Finish quiz" and differ only in
     * carrying topicID, topicProgress and pointsInQuiz.
     */
    public static void finishQuizTopicType(Context context, String quizType, int topicID, int topicProgress, int pointsInQuiz) {
        MixpanelAPI mixpanel = MixpanelAPI.getInstance(context, MIX_PANEL_TOKEN);
        JSONObject props = new JSONObject();
        try {
            props.put("quizType", quizType);
            props.put("topicID", topicID);
            props.put("topicProgress", topicProgress);
            props.put("pointsInQuiz", pointsInQuiz);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mixpanel.track("Finish quiz", props);
    }

    /**
     * Nothing is tracked when artwork is null; sectionID is reported under the key "topicID",
     * alongside the artwork's own id and artist id.
     */
    public static void openArtwork(Context context, int sectionID, Artwork artwork) {
        if (artwork == null) return;
        MixpanelAPI mixpanel = MixpanelAPI.getInstance(context, MIX_PANEL_TOKEN);
        JSONObject props = new JSONObject();
        try {
            props.put("artworkID", artwork.getId());
            props.put("artistID", artwork.getArtistID());
            props.put("topicID", sectionID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mixpanel.track("Show artwork", props);
    }

    public static void saveArtwork(Context context, int artworkID, int artistID) {
        MixpanelAPI mixpanel = MixpanelAPI.getInstance(context, MIX_PANEL_TOKEN);
        JSONObject props = new JSONObject();
        try {
            props.put("artworkID", artworkID);
            props.put("artistID", artistID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mixpanel.track("Save artwork", props);
    }

    /**
     * Sends a bare event with no properties, like the onboarding methods.
     */
    public static void showReviewDialog(Context context) {
        MixpanelAPI mixpanel = MixpanelAPI.getInstance(context, MIX_PANEL_TOKEN);
        mixpanel.track("Show Custom Review Dialog");
    }

    /**
     * Unlike most methods here, the instance lookup and track call are wrapped in a catch of any
     * Exception, so a failure is printed instead of propagating to the caller.
     */
    public static void showSubscription(Context context) {
        try {
            MixpanelAPI mixpanel = MixpanelAPI.getInstance(context, MIX_PANEL_TOKEN);
            mixpanel.track("Show subscription");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same catch-all as showSubscription, so an analytics failure is printed rather than thrown to
     * the caller.
     */
    public static void purchasedSubscription(Context context) {
        try {
            MixpanelAPI mixpanel = MixpanelAPI.getInstance(context, MIX_PANEL_TOKEN);
            mixpanel.track("Purchased subscription");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
