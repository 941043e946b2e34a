/*
 * Binds the activity_level_choice layout, exposing its GridView and its task and title text views
 * from a CoordinatorLayout root as final fields. inflate builds the tree, attaching it to a parent
 * only on request, and delegates to bind. bind looks up the three views in order and returns a
 * binding only when all are found; otherwise it throws NullPointerException naming the first
 * missing ID.
 */
package com.galsavan.guesstheartist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavan.guesstheartist.R;

public final class ActivityLevelChoiceBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Only the grid view itself is held; filling it with items is left to the code that uses this
     * binding.
     */
    @NonNull
    public final GridView gridview;

    @NonNull
    public final TextView textViewTaskLevelChoiceActivity;

    @NonNull
    public final TextView textViewTitleLevelChoiceActivity;

    private ActivityLevelChoiceBinding(@NonNull CoordinatorLayout rootView, @NonNull GridView gridview,
                                       @NonNull TextView textViewTaskLevelChoiceActivity,
                                       @NonNull TextView textViewTitleLevelChoiceActivity) {
        this.rootView = rootView;
        this.gridview = gridview;
        this.textViewTaskLevelChoiceActivity = textViewTaskLevelChoiceActivity;
        this.textViewTitleLevelChoiceActivity = textViewTitleLevelChoiceActivity;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLevelChoiceBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment: the caller places the returned root itself, for example as
        // the activity content.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLevelChoiceBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the result is the layout root, which bind needs;
        // attachment to the parent, if asked for, follows as a separate step.
        View root = inflater.inflate(R.layout.activity_level_choice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLevelChoiceBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives one exit path for all three failed lookups: each break lands on
        // the throw, with id naming the view that was missing.
        missingId: {
            id = R.id.gridview;
            // Checked first, so a layout missing both the grid and a text view reports gridview.
            GridView gridview = ViewBindings.findChildViewById(rootView, id);
            if (gridview == null) {
                break missingId;
            }

            id = R.id.textView_task_level_choice_activity;
            TextView textViewTaskLevelChoiceActivity = ViewBindings.findChildViewById(rootView, id);
            if (textViewTaskLevelChoiceActivity == null) {
                break missingId;
            }

            id = R.id.textView_title_level_choice_activity;
            TextView textViewTitleLevelChoiceActivity = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitleLevelChoiceActivity == null) {
                break missingId;
            }

            return new ActivityLevelChoiceBinding((CoordinatorLayout) rootView, gridview,
                    textViewTaskLevelChoiceActivity, textViewTitleLevelChoiceActivity);
        }
        // Reached only through a break; the numeric ID becomes a package:type/name string in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
