/*
 * Binds the views of the activity_buying layout to typed fields, so an activity can reach its buy
 * button, image and two text views without looking each one up itself. Both inflate overloads end
 * in bind. bind finds each required child by ID and builds the binding from them, or fails with
 * the missing view's resource name. getRoot hands back the LinearLayout root for use as the
 * content view.
 */
package com.galsavan.guesstheartist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavan.guesstheartist.R;

public final class ActivityBuyingBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot; bind casts the given view to LinearLayout, so a
     * root of another type fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button buttonBuyGeneral;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textViewEstimatePlease;

    @NonNull
    public final TextView textViewThanks;

    private ActivityBuyingBinding(@NonNull LinearLayout rootView, @NonNull Button buttonBuyGeneral,
                                  @NonNull ImageView imageView, @NonNull TextView textViewEstimatePlease,
                                  @NonNull TextView textViewThanks) {
        this.rootView = rootView;
        this.buttonBuyGeneral = buttonBuyGeneral;
        this.imageView = imageView;
        this.textViewEstimatePlease = textViewEstimatePlease;
        this.textViewThanks = textViewThanks;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBuyingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached: with no parent, the root gets no layout params from a container and
        // is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBuyingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Passing false here and attaching separately below means bind always receives the
        // inflated root itself, not the parent; a true flag therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_buying, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBuyingBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so when a break leaves the block it still holds the ID of
        // the first view that was not found.
        int id;
        missingId: {
            id = R.id.button_buy_general;
            Button buttonBuyGeneral = ViewBindings.findChildViewById(rootView, id);
            if (buttonBuyGeneral == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.textView_estimate_please;
            TextView textViewEstimatePlease = ViewBindings.findChildViewById(rootView, id);
            if (textViewEstimatePlease == null) {
                break missingId;
            }

            id = R.id.textView_thanks;
            TextView textViewThanks = ViewBindings.findChildViewById(rootView, id);
            if (textViewThanks == null) {
                break missingId;
            }

            return new ActivityBuyingBinding((LinearLayout) rootView, buttonBuyGeneral, imageView,
                    textViewEstimatePlease, textViewThanks);
        }
        // getResourceName turns the numeric ID into a readable package:type/name string for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
