/*
 * Shows the health point count in a text view, or an infinity sign for subscribers, and opens
 * HealthPointsDialogFragment when the view is tapped outside GameActivity. The count comes from a
 * view model shared across the host activity and is reloaded from storage each time the fragment
 * resumes.
 */
package com.galsavan.guesstheartist.HealthPoints;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.galsavan.guesstheartist.ArtlyApp;
import com.galsavan.guesstheartist.Game.GameActivity;
import com.galsavan.guesstheartist.R;

public class HealthPointsFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_layout_health_points, container, false);

        hpTextView = v.findViewById(R.id.textView_lifes_count);

        hpTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
                // Passing null gives the dialog no skip callback, so its skip button only closes
                // it.
                HealthPointsDialogFragment fragment = new HealthPointsDialogFragment(null);
                fragment.show(fragmentManager, "hp_dialog_fragment");
            }
        });
        // Must follow setOnClickListener, which makes the view clickable again; in the reverse
        // order the text would stay tappable inside GameActivity.
        adaptToContext();
        return v;
    }

    private HealthPointsFragmentViewModel viewModel;

    private TextView hpTextView;

    private void adaptToContext() {
        if (requireActivity() instanceof GameActivity) {
            hpTextView.setClickable(false);
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to the activity, so any other code in the same activity that uses
        // requireActivity() as owner shares this instance and its live data.
        viewModel = new ViewModelProvider(requireActivity()).get(HealthPointsFragmentViewModel.class);
        viewModel.getHealthPoints().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                if (((ArtlyApp) getActivity().getApplication()).getRepository().getSubscriptionState(getContext())) {
                    hpTextView.setText(" ∞");
                } else {
                    hpTextView.setText(" " + integer.toString());
                }
            }
        });
    }

    @Override
    public void onResume() {
        // updateHP only copies stored values into the live data. Elapsed-time recovery is computed
        // only when the view model is constructed.
        super.onResume();
        // reload stored value
        viewModel.updateHP(requireActivity().getApplicationContext());
    }
}
