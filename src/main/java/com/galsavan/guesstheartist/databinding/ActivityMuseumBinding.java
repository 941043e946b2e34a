/*
 * Binds the activity_museum layout, exposing a ViewPager, a CircleIndicator and the
 * CoordinatorLayout root. inflate creates the tree, optionally attaches it to a parent, and passes
 * it to bind. bind requires the pager and the indicator, in that order, and throws
 * NullPointerException naming the first one missing. It uses the root view itself for the
 * mainContent field rather than looking it up.
 */
package com.galsavan.guesstheartist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.galsavan.guesstheartist.R;

import me.relex.circleindicator.CircleIndicator;

public final class ActivityMuseumBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ViewPager container;

    @NonNull
    public final CircleIndicator indicatorDefault;

    /**
     * Always the same object as rootView, since bind, the only caller of the private constructor,
     * passes the root for both; getRoot() and mainContent are interchangeable.
     */
    @NonNull
    public final CoordinatorLayout mainContent;

    private ActivityMuseumBinding(@NonNull CoordinatorLayout rootView, @NonNull ViewPager container,
                                  @NonNull CircleIndicator indicatorDefault,
                                  @NonNull CoordinatorLayout mainContent) {
        this.rootView = rootView;
        this.container = container;
        this.indicatorDefault = indicatorDefault;
        this.mainContent = mainContent;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMuseumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMuseumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Attaching separately after a detached inflate keeps the inflated view as the value
        // handed to bind.
        View root = inflater.inflate(R.layout.activity_museum, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMuseumBinding bind(@NonNull View rootView) {
        int id;
        // Only container and indicator_default are searched for; a break from either lookup leaves
        // id set to that view's ID.
        missingId: {
            id = R.id.container;
            ViewPager container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.indicator_default;
            CircleIndicator indicatorDefault = ViewBindings.findChildViewById(rootView, id);
            if (indicatorDefault == null) {
                break missingId;
            }

            // The root layout itself is the main content view.
            CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

            return new ActivityMuseumBinding((CoordinatorLayout) rootView, container, indicatorDefault,
                    mainContent);
        }
        // The resource name of the missing view, for example its package:id/name form, makes the
        // exception message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
