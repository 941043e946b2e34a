/*
 * Sends analytics events to Mixpanel through static helpers. Each helper gets the Mixpanel client
 * for the app token from getInstance, builds a JSONObject of properties and tracks one named
 * event. No state is kept in this class, and createMixpanel only calls getInstance so the client
 * exists before the first event. If adding a property throws, the error is printed and the event
 * is still sent with the properties added so far. selectTopic and startQuiz also attach the
 * current remote config value of topics_graph_type, so those events can be split by that variant.
 */
package com.galsavan.guesstheartist.Util;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.galsavan.guesstheartist.DataRepository.Models.Artwork;
import com.galsavan.guesstheartist.R;

import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MixpanelManager {

    // Mixpanel Token
    static final String mixpanelToken = "YOUR_MIXPANEL_TOKEN";

    public static final String QUIZ_TYPE = "quizType";
    public static final String TOPIC_TYPE = "topicType";

    /**
     * Property name that holds the remote config variant in the Select topic and Start quiz
     * events.
     */
    private static final String TOPICS_VARIANT = "variant";

    public static void createMixpanel(Context context){
        MixpanelAPI.getInstance(context, mixpanelToken);
    }

    /**
     * Generic event that copies every entry of a free-form map into the properties, for events
     * that have no helper of their own.
     */
    public static void logEvent(Context context,
                                 String eventName,
                                 Map<String, ?> props){

        MixpanelAPI mixpanel = MixpanelAPI.getInstance(context, mixpanelToken);

        JSONObject properties = new JSONObject();
        if(props != null) {
            // An entry that JSONObject rejects, such as a null key or a non-finite double, is
            // printed and skipped, and the other entries still go in.
            props.forEach((key, value) -> {
                try {
                    properties.put(key, value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }

        // A null map sends the event with null properties, while an empty map sends an empty
        // object.
        mixpanel.track(eventName, (props == null) ? null : properties);
    }

    public static void selectTopic(Context context, String topicName, int topicID){
        MixpanelAPI mixpanel = MixpanelAPI.getInstance(context, mixpanelToken);

        // Read on each call, so the value is whatever remote config has active at that moment.
        String variant = FirebaseRemoteConfig.getInstance().getString("topics_graph_type");

        JSONObject properties = new JSONObject();
        try {
            properties.put("topicName", topicName);
            properties.put("topicID", topicID);
            properties.put(TOPICS_VARIANT, variant);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mixpanel.track("Select topic", properties);
    }

    public static void selectQuiz(Context context, String quizTypeMode){
        MixpanelAPI mixpanel = MixpanelAPI.getInstance(context, mixpanelToken);

        JSONObject properties = new JSONObject();
        try {
            properties.put("quizTypeMode", quizTypeMode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mixpanel.track("Select quiz mode", properties);
    }

    public static void openArtwork(Context context, int topicID, Artwork artwork){

        // A null artwork sends no event, so every Show artwork event carries both an artwork ID
        // and an artist ID.
        if(artwork == null){
            return;
        }

        MixpanelAPI mixpanel = MixpanelAPI.getInstance(context, mixpanelToken);

        JSONObject properties = new JSONObject();
        try {
            properties.put("artworkID", artwork.getId());
            properties.put("artistID", artwork.getArtistID());
            properties.put("topicID", topicID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mixpanel.track("Show artwork", properties);
    }

    public static void startQuiz(Context context, String quizType, int topicID){
        MixpanelAPI mixpanel = MixpanelAPI.getInstance(context, mixpanelToken);

        // Same variant lookup as selectTopic, so quiz starts and topic selections can be compared
        // by variant.
        String variant = FirebaseRemoteConfig.getInstance().getString("topics_graph_type");

        JSONObject properties = new JSONObject();
        try {
            properties.put("quizType", quizType);
            properties.put("topicID", topicID);
            properties.put(TOPICS_VARIANT, variant);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mixpanel.track("Start quiz", properties);
    }

    public static void finishQuiz(Context context, String quizType){
        MixpanelAPI mixpanel = MixpanelAPI.getInstance(context, mixpanelToken);

        JSONObject properties = new JSONObject();
        try {
            properties.put("quizType", quizType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mixpanel.track("Finish quiz", properties);
    }

    /**
     * Tracked under the same Finish quiz name as finishQuiz, so the two kinds differ only in their
     * properties: topic, progress and points.
     */
    public static void finishQuizTopicType(Context context, String quizType, int topicID, int newTopicProgress, int pointsInQuiz){
        MixpanelAPI mixpanel = MixpanelAPI.getInstance(context, mixpanelToken);

        JSONObject properties = new JSONObject();
        try {
            properties.put("quizType", quizType);
            properties.put("topicID", topicID);
            properties.put("topicProgress", newTopicProgress);
            properties.put("pointsInQuiz", pointsInQuiz);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        mixpanel.track("Finish quiz", properties);
    }

    public static void closeQuiz(Context context, String quizType, int quizProgress){
        MixpanelAPI mixpanel = MixpanelAPI.getInstance(context, mixpanelToken);

        JSONObject properties = new JSONObject();
        try {
            properties.put("quizType", quizType);
            properties.put("quizProgress", quizProgress);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mixpanel.track("Close quiz", properties);
    }

    public static void decreaseHP(Context context, int healthCount){
        MixpanelAPI mixpanel = MixpanelAPI.getInstance(context, mixpanelToken);

        JSONObject properties = new JSONObject();
        try {
            properties.put("healthPoints", healthCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The event name is just Decrease, and healthPoints carries the count the caller passes.
        mixpanel.track("Decrease", properties);
    }

    public static void showSubscription(Context context){
        // Only this helper also wraps getInstance and track in a try block, so an exception there
        // is printed and never reaches the caller.
        try {
            MixpanelAPI mixpanel = MixpanelAPI.getInstance(context, mixpanelToken);
            mixpanel.track("Show subscription");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void purchasedSubscription(Context context, String purchaseID){
        MixpanelAPI mixpanel = MixpanelAPI.getInstance(context, mixpanelToken);

        JSONObject properties = new JSONObject();
        try {
            // The key is spelled PurchaseID with capitals, unlike the camel-case keys elsewhere,
            // and queries must use this exact spelling.
            properties.put("PurchaseID", purchaseID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mixpanel.track("Purchased subscription", properties);
    }

    public static void startOnboarding(Context context){
        MixpanelAPI mixpanel = MixpanelAPI.getInstance(context, mixpanelToken);

        JSONObject properties = new JSONObject();
        try {
            // Records the device locale in three forms next to the app's language string, so the
            // event shows the device language beside the language the app resources resolved to.
            String phoneDisplayLanguage = Locale.getDefault().getDisplayLanguage();
            String phoneLanguage = Locale.getDefault().getLanguage();
            String applicationLanguage = context.getResources().getString(R.string.language);
            String phoneLanguageTag = Locale.getDefault().toLanguageTag();

            properties.put("Phone Display Language", phoneDisplayLanguage);
            properties.put("Phone Language", phoneLanguage);
            properties.put("Application Language", applicationLanguage);
            properties.put("Phone Language Tag", phoneLanguageTag);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mixpanel.track("Start onboarding", properties);
    }

    public static void finishOnboarding(Context context){
        MixpanelAPI mixpanel = MixpanelAPI.getInstance(context, mixpanelToken);

        mixpanel.track("Finish onboarding");
    }

    public static void selectNotificationTime(Context context, String time){
        MixpanelAPI mixpanel = MixpanelAPI.getInstance(context, mixpanelToken);

        JSONObject properties = new JSONObject();
        try {
            properties.put("suitableTime", time);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mixpanel.track("Onboarding: Select notification time", properties);
    }

    public static void selectLevel(Context context, String level){
        MixpanelAPI mixpanel = MixpanelAPI.getInstance(context, mixpanelToken);

        JSONObject properties = new JSONObject();
        try {
            properties.put("level", level);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mixpanel.track("Onboarding: Select knowledge level", properties);
    }

    public static void selectTimeGoal(Context context, String timeGoal){
        MixpanelAPI mixpanel = MixpanelAPI.getInstance(context, mixpanelToken);

        JSONObject properties = new JSONObject();
        try {
            properties.put("timeGoal", timeGoal);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mixpanel.track("Onboarding: Select time goal", properties);
    }

    public static void skipOnboarding(Context context){
        MixpanelAPI mixpanel = MixpanelAPI.getInstance(context, mixpanelToken);

        mixpanel.track("Skip onboarding");
    }

    public static void showReviewDialog(Context context, String reaction){
        MixpanelAPI mixpanel = MixpanelAPI.getInstance(context, mixpanelToken);

        JSONObject properties = new JSONObject();
        try {
            properties.put("reviewDialogReaction", reaction);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mixpanel.track("Show Custom Review Dialog", properties);
    }

    public static void saveArtwork(Context context, int artworkId, int artistId){
        MixpanelAPI mixpanel = MixpanelAPI.getInstance(context, mixpanelToken);

        JSONObject properties = new JSONObject();
        try {
            properties.put("artworkID", artworkId);
            properties.put("artistID", artistId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mixpanel.track("Save artwork", properties);
    }

    /**
     * Returns the distinct ID that Mixpanel attaches to the events this client sends.
     */
    public static String getUserId(Context context){
        MixpanelAPI mixpanel = MixpanelAPI.getInstance(context, mixpanelToken);

        return mixpanel.getDistinctId();
    }

    /**
     * Only tracks the consent choice as an event, and nothing here turns Mixpanel collection on or
     * off.
     */
    public static void setConsentGDPRState(Context context, boolean consent){
        MixpanelAPI mixpanel = MixpanelAPI.getInstance(context, mixpanelToken);

        JSONObject properties = new JSONObject();
        try {
            properties.put("acceptance", consent);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mixpanel.track("Accept Personalized Ads", properties);
    }

}
