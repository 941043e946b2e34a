/*
 * Profile tab showing the user's bookmarked artworks and completed topics, with buttons leading to
 * settings and to the paywall. Both view models are scoped to the host activity rather than to
 * this fragment. The view is built in onCreateView and filled in onActivityCreated, and bookmarks
 * are reloaded in onResume, which MainActivity also calls directly when the tab is selected.
 */
package com.galsavan.guesstheartist.Views.Main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.galsavan.guesstheartist.ArtlyApp;
import com.galsavan.guesstheartist.Models.Artwork;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.ViewModels.ArtworksFragmentViewModel;
import com.galsavan.guesstheartist.ViewModels.TopicsFragmentViewModel;
import com.galsavan.guesstheartist.Views.Paywall.PaywallActivity;
import com.galsavan.guesstheartist.Views.TopicDetail.ArtworksAdapter;
import com.galsavan.guesstheartist.databinding.FragmentProfileBinding;

import java.util.List;

public class ProfileFragment extends Fragment {
    FragmentProfileBinding binding;
    ArtworksFragmentViewModel viewModel;
    TopicsFragmentViewModel viewModelTopics;
    private ArtworksAdapter artworksAdapter;

    /**
     * Opens ArtworkWithDetailsActivity for the tapped artwork, passing its id under ARTWORK_ID.
     */
    ArtworksAdapter.ArtworkAdapterListener openArtworkDetailListener = (artwork, view) -> {
        Intent intent = new Intent(requireActivity(), ArtworkWithDetailsActivity.class);
        intent.putExtra("ARTWORK_ID", artwork.getId());
        startActivity(intent);
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentProfileBinding.inflate(inflater, container, false);
        NestedScrollView view = binding.getRoot();

        binding.settingsButton.setOnClickListener((v) -> {
            Intent intent = new Intent(requireActivity(), SettingsActivity.class);
            startActivity(intent);
        });

        binding.subscriptionButtonProfile.setOnClickListener((v) -> {
            Intent intent = new Intent(requireActivity(), PaywallActivity.class);
            startActivity(intent);
        });

        // The subscription button is hidden once here from the repository's stored state; a later
        // change while this view exists does not show or hide it again.
        if (((ArtlyApp) requireActivity().getApplication()).getRepository().getSubscriptionState(requireActivity())) {
            binding.subscriptionButtonProfile.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(ArtworksFragmentViewModel.class);
        viewModelTopics = new ViewModelProvider(requireActivity()).get(TopicsFragmentViewModel.class);

        // Each emission builds a new adapter over the full list and toggles the placeholder, so an
        // empty bookmark list shows only the empty view. Observing with the view lifecycle owner
        // stops updates once the view is destroyed.
        viewModel.getArtworksData().observe(getViewLifecycleOwner(), new Observer<List<Artwork>>() {
            @Override
            public void onChanged(List<Artwork> artworks) {
                artworksAdapter = new ArtworksAdapter(artworks, openArtworkDetailListener, requireContext());
                binding.artworksFavoritesRecyclerView.setAdapter(artworksAdapter);
                if (artworks.isEmpty()) {
                    binding.emptyView.setVisibility(View.VISIBLE);
                    binding.artworksFavoritesRecyclerView.setVisibility(View.GONE);
                } else {
                    binding.artworksFavoritesRecyclerView.setVisibility(View.VISIBLE);
                    binding.emptyView.setVisibility(View.GONE);
                }
            }
        });

        // Completed topics are read once here, not observed, so the carousel and its empty view
        // reflect them as of view creation.
        TopicsAdapter adapterTopics = new TopicsAdapter(viewModelTopics.getCompletedTopics(), null,
                requireActivity(), false, R.layout.layout_topic_item_hor);

        binding.achievementsProfileHorizontalCarousel.setAdapter(adapterTopics);

        if (viewModelTopics.getCompletedTopics().isEmpty()) {
            binding.emptyViewAchievements.setVisibility(View.VISIBLE);
            binding.achievementsProfileHorizontalCarousel.setVisibility(View.GONE);
        } else {
            binding.emptyViewAchievements.setVisibility(View.GONE);
            binding.achievementsProfileHorizontalCarousel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks the view model to reload bookmarks, which reaches the observer above; relies on
        // viewModel having been set in onActivityCreated.
        viewModel.updateBookmarks();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the binding is dropped to avoid holding destroyed
        // views.
        binding = null;
    }
}
