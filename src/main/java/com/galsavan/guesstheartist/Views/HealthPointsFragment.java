/*
 * Small health-point counter that observes the activity-scoped HealthPointsFragmentViewModel and
 * shows ∞ for subscribers. Tapping it opens HealthPointsDialogFragment, except inside
 * GameActivity, where the view is made unclickable. onResume reloads values from the repository,
 * because the dialog changes its own view model instance.
 */
package com.galsavan.guesstheartist.Views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.galsavan.guesstheartist.ArtlyApp;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.ViewModels.HealthPointsFragmentViewModel;
import com.galsavan.guesstheartist.Views.Game.GameActivity;

public class HealthPointsFragment extends Fragment {

    private TextView hpTextView;
    private HealthPointsFragmentViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_layout_health_points, container, false);

        hpTextView = view.findViewById(R.id.textView_lifes_count);

        hpTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fm = requireActivity().getSupportFragmentManager();
                // A null listener means the dialog's skip button just closes it.
                HealthPointsDialogFragment dialog = new HealthPointsDialogFragment(null);
                dialog.show(fm, "hp_dialog_fragment");
            }
        });

        // Must run after setOnClickListener, since that call makes the view clickable again.
        adaptToContext();

        return view;
    }

    private void adaptToContext() {
        if (requireActivity() instanceof GameActivity) {
            hpTextView.setClickable(false);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Activity scope shares one instance with every fragment in the same activity that also
        // asks the activity's provider.
        viewModel = new ViewModelProvider(requireActivity()).get(HealthPointsFragmentViewModel.class);
        viewModel.getHealthPoints().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer value) {
                boolean isSub = ((ArtlyApp) getActivity().getApplication()).getRepository().getSubscriptionState(getContext());
                if (isSub) {
                    // The leading space separates the number from neighbouring content in the
                    // layout.
                    hpTextView.setText(" " + "∞");
                } else {
                    hpTextView.setText(" " + value.toString());
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume follows onActivityCreated, so viewModel is set; updateHP's setValue triggers
        // the observer above.
        viewModel.updateHP(requireActivity().getApplicationContext());
    }

}
