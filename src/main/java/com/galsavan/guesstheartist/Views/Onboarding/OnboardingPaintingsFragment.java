/*
 * Shows twenty fixed artworks, loaded by id from the app repository, and keeps Continue disabled
 * until the user marks at least one. Tapping a tile toggles its success mark. The first mark
 * enables the activity's Continue button, and removing marks later does not disable it again. The
 * button is dimmed when the page first resumes.
 */
package com.galsavan.guesstheartist.Views.Onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galsavan.guesstheartist.ArtlyApp;
import com.galsavan.guesstheartist.DataRepository.DataRepository;
import com.galsavan.guesstheartist.Models.Artwork;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.Views.TopicDetail.ArtworksAdapter;
import com.galsavan.guesstheartist.databinding.OnboardingFragmentPaintingsBinding;

import java.util.Arrays;
import java.util.List;

public class OnboardingPaintingsFragment extends OnboardingBaseFragment {

    OnboardingFragmentPaintingsBinding binding;

    /**
     * Stays true until the first onResume of this instance.
     */
    boolean firstInteraction = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = OnboardingFragmentPaintingsBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        ArtworksAdapter artworksAdapter;

        // Fetching paintings to show and creating the ArtworksAdapter to show them
        DataRepository repository = ((ArtlyApp) requireActivity().getApplication()).getRepository();
        // The ids go to the repository as they stand, and whatever list it returns is shown.
        List<Integer> painting_ids = Arrays.asList(
                24937, 14444, 48064, 24937, 13046,
                8763, 30719, 19735, 39428, 191470,
                219621, 211376, 234877, 184989, 247129,
                519793, 229341, 285514, 515546, 520535
        );
        List<Artwork> paintings = repository.getArtworkByIds(painting_ids);

        artworksAdapter = new ArtworksAdapter(
                paintings,
                new ArtworksAdapter.ArtworkAdapterListener() {
                    @Override
                    public void onArtworkSelected(Artwork artwork, View view) {
                        // The mark is looked up inside the tapped item's own view, so each tile
                        // keeps its own marked state.
                        ImageView mark = view.findViewById(R.id.mark_success);
                        if (mark.getVisibility() == View.GONE) {
                            mark.setVisibility(View.VISIBLE);
                            // Only showing a mark touches the button, so unmarking every tile
                            // leaves Continue enabled.
                            setSrollable(true);
                        } else {
                            mark.setVisibility(View.GONE);
                        }
                    }
                },
                requireActivity());

        binding.onboardingFragmentPaintingsRv.setAdapter(artworksAdapter);

        return root;
    }

    /**
     * Clickable and alpha change together: 1 for active, 0.5 for dimmed and not clickable.
     */
    private void setSrollable(boolean isScrollable) {
        ((OnboardingActivity) requireActivity()).binding.onboardingContinueButton.setClickable(isScrollable);
        ((OnboardingActivity) requireActivity()).binding.onboardingContinueButton.setAlpha(isScrollable ? 1f : 0.5f);
    }

    @Override
    public void onResume() {
        super.onResume();
        // ViewPager2 resumes only the shown page, so this dims Continue when the page first
        // appears; the flag keeps later resumes from undoing a selection.
        if (firstInteraction) {
            setSrollable(false);
            firstInteraction = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
