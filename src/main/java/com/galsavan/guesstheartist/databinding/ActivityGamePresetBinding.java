/*
 * Binds the activity_game_preset layout: two buttons and three text views under a
 * CoordinatorLayout root are looked up once and exposed as final fields. Callers either inflate,
 * which builds the view tree detached and hands its root to bind, or call bind directly on an
 * existing tree. bind checks the five IDs in field order and throws NullPointerException naming
 * the first absent one, so a layout lacking any of them never yields a binding.
 */
package com.galsavan.guesstheartist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavan.guesstheartist.R;

public final class ActivityGamePresetBinding implements ViewBinding {
    /**
     * Typed as CoordinatorLayout because bind casts the passed view; a root of another type ends
     * in ClassCastException, but only after all five lookups succeed.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final Button buttonStartLearningActivity;

    @NonNull
    public final Button buttonStartPreGameActivity;

    @NonNull
    public final TextView levelLabelPreGameActivity;

    @NonNull
    public final TextView textViewHintPreGame;

    @NonNull
    public final TextView textViewNumberOfQuestions;

    private ActivityGamePresetBinding(@NonNull CoordinatorLayout rootView,
                                      @NonNull Button buttonStartLearningActivity,
                                      @NonNull Button buttonStartPreGameActivity,
                                      @NonNull TextView levelLabelPreGameActivity,
                                      @NonNull TextView textViewHintPreGame,
                                      @NonNull TextView textViewNumberOfQuestions) {
        this.rootView = rootView;
        this.buttonStartLearningActivity = buttonStartLearningActivity;
        this.buttonStartPreGameActivity = buttonStartPreGameActivity;
        this.levelLabelPreGameActivity = levelLabelPreGameActivity;
        this.textViewHintPreGame = textViewHintPreGame;
        this.textViewNumberOfQuestions = textViewNumberOfQuestions;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGamePresetBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: the new tree has no parent and must be attached by the caller,
        // typically through setContentView(getRoot()).
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGamePresetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // The parent, when given, only supplies layout params here; attaching is done below so the
        // inflater returns the new view rather than the parent.
        View root = inflater.inflate(R.layout.activity_game_preset, parent, false);
        // Callers that pass true must also pass a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGamePresetBinding bind(@NonNull View rootView) {
        int id;
        // Any break skips the constructor and falls through to the throw after the block; the
        // method returns normally only when all five lookups succeed.
        missingId: {
            id = R.id.button_start_learning_activity;
            // findChildViewById searches below rootView; if, say, button_start_learning_activity
            // is absent, the method stops here and reports that ID without looking up the other
            // four.
            Button buttonStartLearningActivity = ViewBindings.findChildViewById(rootView, id);
            if (buttonStartLearningActivity == null) {
                break missingId;
            }

            id = R.id.button_start_pre_game_activity;
            Button buttonStartPreGameActivity = ViewBindings.findChildViewById(rootView, id);
            if (buttonStartPreGameActivity == null) {
                break missingId;
            }

            id = R.id.level_label_pre_game_activity;
            TextView levelLabelPreGameActivity = ViewBindings.findChildViewById(rootView, id);
            if (levelLabelPreGameActivity == null) {
                break missingId;
            }

            id = R.id.textView_hint_pre_game;
            TextView textViewHintPreGame = ViewBindings.findChildViewById(rootView, id);
            if (textViewHintPreGame == null) {
                break missingId;
            }

            id = R.id.textView_number_of_questions;
            TextView textViewNumberOfQuestions = ViewBindings.findChildViewById(rootView, id);
            if (textViewNumberOfQuestions == null) {
                break missingId;
            }

            return new ActivityGamePresetBinding((CoordinatorLayout) rootView,
                    buttonStartLearningActivity, buttonStartPreGameActivity, levelLabelPreGameActivity,
                    textViewHintPreGame, textViewNumberOfQuestions);
        }
        // id still holds the ID of the failed lookup, resolved to its resource name so the message
        // tells which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
