/*
 * Fragment that inflates whichever layout resource newInstance stored in its arguments. Keeping
 * the id in the arguments bundle rather than in a field lets it survive when the system recreates
 * the fragment through its no-argument constructor.
 */
package com.galsavan.guesstheartist.Onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An info page of onboarding that only shows the layout it was created with.
 */
public class OnboardingCustomInfoFragment extends OnboardingBaseFragment {

    private static final String LAYOUT_ID = "layout_id";

    public static OnboardingCustomInfoFragment newInstance(@LayoutRes int layoutId) {
        OnboardingCustomInfoFragment fragment = new OnboardingCustomInfoFragment();
        Bundle args = new Bundle();
        args.putInt(LAYOUT_ID, layoutId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requireArguments throws for an instance not built by newInstance. attachToRoot is false
        // because the fragment manager attaches the view.
        return inflater.inflate(requireArguments().getInt(LAYOUT_ID), container, false);
    }
}
