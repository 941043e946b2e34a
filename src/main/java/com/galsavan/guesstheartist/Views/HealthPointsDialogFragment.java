/*
 * Dialog that shows the current health points and the next recovery time from its own
 * HealthPointsFragmentViewModel, so opening it runs that model's regeneration reconciliation.
 * Inside GameActivity it shows a rewarded-ad button at zero points unless remote config turns it
 * off, and a granted reward adds points and closes the dialog. Skip runs the optional listener and
 * closes; Try opens the paywall and closes. Subscribers see ∞ points, and both of these buttons
 * are hidden.
 */
package com.galsavan.guesstheartist.Views;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.galsavan.guesstheartist.ArtlyApp;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.ViewModels.HealthPointsFragmentViewModel;
import com.galsavan.guesstheartist.Views.Game.GameActivity;
import com.galsavan.guesstheartist.Views.Paywall.PaywallActivity;
import com.galsavan.guesstheartist.databinding.DialogHealthPointsBinding;

import java.util.Date;

public class HealthPointsDialogFragment extends DialogFragment {

    HealthPointsFragmentViewModel viewModel;
    private DialogHealthPointsBinding binding;
    /**
     * May be null; the skip handler checks before calling it.
     */
    private final HPDialogActionSkipListener actionSkip;

    /**
     * The fragment framework recreates fragments through a public no-argument constructor; such a
     * recreated dialog has no skip listener.
     */
    public HealthPointsDialogFragment() {
        super(R.layout.dialog_health_points);
        actionSkip = null;
    }

    public HealthPointsDialogFragment(HPDialogActionSkipListener actionSkipListener) {
        actionSkip = actionSkipListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogHealthPointsBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        // Scoped to this dialog rather than the activity, so it is a separate instance from
        // HealthPointsFragment's, and changes made here reach that fragment only through its
        // updateHP on resume.
        viewModel = new ViewModelProvider(this).get(HealthPointsFragmentViewModel.class);
        viewModel.getHealthPoints().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                binding.hpDialogTextView1.setText(String.format(getString(R.string.hp_dialog_text_1), viewModel.getHealthPoints().getValue().toString()));

                Date penaltyDate = viewModel.getPenaltyTime().getValue();

                // Without a timestamp the second line keeps the layout's own text.
                if (penaltyDate != null) {
                    binding.hpDialogTextView2.setText(String.format(getString(R.string.hp_dialog_text_2), viewModel.getNextRecovery()));
                }

                if (requireActivity() instanceof GameActivity) {
                    // Shown only at exactly 0 points and never hidden again by this observer.
                    if (viewModel.getHealthPoints().getValue() == 0) {
                        binding.hpDialogShowAdButton.setVisibility(View.VISIBLE);
                    }

                    // Runs after the visibility above, so the remote flag overrides it.
                    setExperiments();

                    binding.hpDialogShowAdButton.setOnClickListener(view -> {
                        // The ad is shown only when the activity reports a loaded rewarded ad;
                        // otherwise the tap does nothing.
                        if (requireActivity() instanceof GameActivity && !((GameActivity) getActivity()).rewardedAdIsNull()) {
                            ((GameActivity) getActivity()).showRewardedAd(new GameActivity.UserRewardListener() {
                                @Override
                                public void onUserRewarded(int count) {
                                    // The reward count becomes adPoints, so values outside 1..9
                                    // add 2 points.
                                    viewModel.increaseHealthPoints(requireActivity(), count);
                                    cancel();
                                }
                            });
                        }
                    });
                }

                // Checked last so the subscriber text and hidden buttons replace what was set
                // above.
                boolean isSub = ((ArtlyApp) getActivity().getApplication()).getRepository().getSubscriptionState(getContext());
                if (isSub) {
                    binding.hpDialogTextView1.setText(String.format(getString(R.string.hp_dialog_text_1), "∞"));
                    binding.hpDialogSkipButton.setVisibility(View.INVISIBLE);
                    binding.hpDialogTryButton.setVisibility(View.GONE);
                }
            }
        });

        // With a null listener the skip button only closes the dialog.
        binding.hpDialogSkipButton.setOnClickListener(view1 -> {
            if (actionSkip != null) actionSkip.onClick();
            cancel();
        });

        binding.hpDialogTryButton.setOnClickListener(view1 -> {
            Intent intent = new Intent(requireActivity(), PaywallActivity.class);
            startActivity(intent);
            cancel();
        });

        return view;
    }

    private void setExperiments() {
        if (FirebaseRemoteConfig.getInstance().getBoolean("rewarded_ad_disabled")) {
            binding.hpDialogShowAdButton.setVisibility(View.GONE);
        }
    }

    private void cancel() {
        getDialog().cancel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the fragment holds no views between onDestroyView and a new
        // onCreateView.
        binding = null;
    }

    /**
     * Not necessary listener. Implement this when you need to catch a click on the skip button
     */
    public interface HPDialogActionSkipListener {

        void onClick();
    }
}
