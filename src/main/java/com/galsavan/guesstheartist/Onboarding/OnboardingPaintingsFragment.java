/*
 * Onboarding page that shows a fixed set of artworks, looked up by ID from the app repository, in
 * a selectable list. Tapping an artwork toggles its success mark. The first mark enables the
 * continue button, which stays disabled until then.
 */
package com.galsavan.guesstheartist.Onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.galsavan.guesstheartist.ArtlyApp;
import com.galsavan.guesstheartist.DataRepository.DataRepository;
import com.galsavan.guesstheartist.DataRepository.Models.Artwork;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.TopicDetail.ArtworksAdapter;
import com.galsavan.guesstheartist.databinding.OnboardingFragmentPaintingsBinding;

import java.util.Arrays;
import java.util.List;

public class OnboardingPaintingsFragment extends OnboardingBaseFragment {
    OnboardingFragmentPaintingsBinding binding;
    boolean firstInteraction = true;

    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = OnboardingFragmentPaintingsBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        DataRepository repository = ((ArtlyApp) requireActivity().getApplication()).getRepository();
        List<Artwork> artworks = repository.getArtworkByIds(Arrays.asList(
                24937, 14444, 48064, 24937, 13046,
                8763, 30719, 19735, 39428, 191470,
                219621, 211376, 234877, 184989, 247129,
                519793, 229341, 285514, 515546, 520535));
        ArtworksAdapter adapter = new ArtworksAdapter(artworks, new ArtworksAdapter.ArtworkAdapterListener() {
            @Override
            public void onArtworkSelected(Artwork artwork, View artworkView) {
                ImageView imageView = artworkView.findViewById(R.id.mark_success);
                // Only marking enables continue. Removing every mark leaves the button enabled, so
                // a single tap is enough to move on.
                if (imageView.getVisibility() == View.GONE) {
                    imageView.setVisibility(View.VISIBLE);
                    setScrollable(true);
                } else {
                    imageView.setVisibility(View.GONE);
                }
            }
        }, requireActivity(), R.color.accent);
        binding.onboardingFragmentPaintingsRv.setAdapter(adapter);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The button is disabled only on the first resume, when the page first becomes current.
        // Later resumes keep whatever state a selection left.
        if (firstInteraction) {
            setScrollable(false);
            firstInteraction = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
