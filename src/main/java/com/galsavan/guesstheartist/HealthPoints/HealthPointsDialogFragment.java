/*
 * Shows a dialog with the player's health points and the time of the next restored point, with
 * buttons to skip, open the paywall, or, inside GameActivity, watch a rewarded ad for more points.
 * An observer on the view model's health points redraws the text and buttons each time the count
 * changes. For subscribers it draws an infinite count and hides the skip and paywall buttons.
 * Every button action ends in cancel().
 */
package com.galsavan.guesstheartist.HealthPoints;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.galsavan.guesstheartist.ArtlyApp;
import com.galsavan.guesstheartist.Game.GameActivity;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.Subscription.Views.PaywallActivity;
import com.galsavan.guesstheartist.databinding.DialogHealthPointsBinding;

public class HealthPointsDialogFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogHealthPointsBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        // init view model
        viewModel = new ViewModelProvider(this).get(HealthPointsFragmentViewModel.class);
        // Reads the view model's values instead of the hp argument. It also fires once when
        // observing starts, because the view model constructor has already set a value.
        viewModel.getHealthPoints().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer hp) {
                // set hp count
                binding.hpDialogTextView1.setText(
                        String.format(
                                getString(R.string.hp_dialog_text_1),
                                viewModel.getHealthPoints().getValue().toString()
                        )
                );

                // set next recovery time
                if (viewModel.getPenaltyTime().getValue() != null) {
                    // Skipped when there is no penalty timestamp, because getNextRecovery cannot
                    // work on null; the text is then left unchanged.
                    binding.hpDialogTextView2.setText(
                            String.format(
                                    getString(R.string.hp_dialog_text_2),
                                    viewModel.getNextRecovery()
                            )
                    );
                }
                // Ad wiring runs only inside GameActivity, since the click handler casts the
                // activity to it.
                if (requireActivity() instanceof GameActivity) {
                    if (viewModel.getHealthPoints().getValue() == 0) {
                        binding.hpDialogShowAdButton.setVisibility(View.VISIBLE);
                    }
                    // Placed after the visibility change so that a remote config flag can hide the
                    // button again.
                    setExperiments();
                    binding.hpDialogShowAdButton.setOnClickListener(v -> {
                        if (requireActivity() instanceof GameActivity) {
                            // With no loaded ad the click does nothing and the dialog stays open.
                            if (((GameActivity) getActivity()).rewardedAdIsNull()) {
                                return;
                            }
                            ((GameActivity) getActivity()).showRewardedAd(new GameActivity.UserRewardListener() {
                                @Override
                                public void onUserRewarded(int amount) {
                                    // The reward amount is the number of points to add. The
                                    // view model adds 2 when the amount is outside 1..9.
                                    viewModel.increaseHealthPoints(requireActivity(), amount);
                                    cancel();
                                }
                            });
                        }
                    });
                }
                // Runs after the normal text is set, so subscribers see an infinity sign in place
                // of the count.
                if (((ArtlyApp) getActivity().getApplication()).getRepository().getSubscriptionState(getContext())) {
                    binding.hpDialogTextView1.setText(
                            String.format(
                                    getString(R.string.hp_dialog_text_1),
                                    "∞"
                            )
                    );
                    // INVISIBLE keeps the skip button's space in the layout, while GONE removes
                    // the paywall button entirely.
                    binding.hpDialogSkipButton.setVisibility(View.INVISIBLE);
                    binding.hpDialogTryButton.setVisibility(View.GONE);
                }

            }
        });

        binding.hpDialogSkipButton.setOnClickListener(v -> {
            if (actionSkip != null) {
                actionSkip.onClick();
            }
            cancel();
        });
        binding.hpDialogTryButton.setOnClickListener(v -> {
            startActivity(new Intent(requireActivity(), PaywallActivity.class));
            cancel();
        });

        return view;
    }

    HealthPointsFragmentViewModel viewModel;

    private DialogHealthPointsBinding binding;

    /**
     * Null when the dialog is built with the no-argument constructor, which Android also uses to
     * recreate fragments, so the skip callback does not survive recreation.
     */
    private final HPDialogActionSkipListener actionSkip;

    public HealthPointsDialogFragment() {
        super(R.layout.dialog_health_points);
        actionSkip = null;
    }

    /**
     * Passes no layout id to the superclass; onCreateView inflates the binding itself, so both
     * constructors give the same view.
     */
    public HealthPointsDialogFragment(HPDialogActionSkipListener actionSkipListener) {
        actionSkip = actionSkipListener;
    }

    private void setExperiments() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        if (remoteConfig.getBoolean("rewarded_ad_disabled")) {
            binding.hpDialogShowAdButton.setVisibility(View.GONE);
        }
    }

    private void cancel() {
        getDialog().cancel();
    }

    /**
     * Listener for the dialog's skip action
     */
    public interface HPDialogActionSkipListener {
        void onClick();
    }

    /**
     * Clear binding
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
