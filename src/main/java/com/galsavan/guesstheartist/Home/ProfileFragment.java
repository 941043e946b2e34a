/*
 * Shows the profile tab: bookmarked artworks, completed topics as achievements, a settings button,
 * and a subscribe button hidden for premium users. The view models come from the activity, so
 * MainActivity and its other fragments share the same instances. Bookmarks and premium status are
 * observed through LiveData and refreshed in onResume, which MainActivity also calls directly
 * whenever this tab is selected. Completed topics are read once each time the view is created.
 */
package com.galsavan.guesstheartist.Home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.galsavan.guesstheartist.DataRepository.Models.Artwork;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.Settings.SettingsActivity;
import com.galsavan.guesstheartist.Subscription.SubscriptionViewModel;
import com.galsavan.guesstheartist.Subscription.Views.PaywallActivity;
import com.galsavan.guesstheartist.TopicDetail.ArtworksAdapter;
import com.galsavan.guesstheartist.TopicDetail.ArtworksFragmentViewModel;
import com.galsavan.guesstheartist.databinding.HomeFragmentProfileBinding;

import java.util.List;

public class ProfileFragment extends Fragment {

    ArtworksFragmentViewModel viewModel;
    TopicsFragmentViewModel viewModelTopics;
    private  ArtworksAdapter artworksAdapter;
    HomeFragmentProfileBinding binding;
    private SubscriptionViewModel subscriptionViewModel;

    /**
     * Opens the artwork details when an artwork is clicked.
     */
    ArtworksAdapter.ArtworkAdapterListener openArtworkDetailListener = ((artwork, view) -> {
        Intent intent = new Intent(requireActivity(), DailyArtworkWithDetailsActivity.class);
        intent.putExtra("ARTWORK_ID", artwork.getId());
        startActivity(intent);
    });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = HomeFragmentProfileBinding.inflate(inflater, container, false);
        View layoutView = binding.getRoot();

        // setup listeners
        binding.settingsButton.setOnClickListener( (e) -> startActivity(
                                            new Intent(requireActivity(), SettingsActivity.class)));

        binding.subscriptionButtonProfile.setOnClickListener( (e) -> startActivity(
                                new Intent(requireActivity(), PaywallActivity.class)));
        return layoutView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Scoped to the activity, so these instances outlive this fragment's view.
        viewModel = new ViewModelProvider(requireActivity()).get(ArtworksFragmentViewModel.class);
        viewModelTopics = new ViewModelProvider(requireActivity()).get(TopicsFragmentViewModel.class);
        /** viewModel list is usually observed to indicate the changes to the UI */
        viewModel.getArtworksData().observe(getViewLifecycleOwner(), new Observer<List<Artwork>>() {
            @Override
            public void onChanged(List<Artwork> artworkList) {

                /** We attached Artworks to our RecyclerView via artworksAdapter. Initialized with data */
                artworksAdapter = new ArtworksAdapter(artworkList, openArtworkDetailListener,
                        requireContext());
                binding.artworksFavoritesRecyclerView.setAdapter(artworksAdapter);

                if(artworkList.isEmpty()) {
                    binding.emptyView.setVisibility(View.VISIBLE);
                    binding.artworksFavoritesRecyclerView.setVisibility(View.GONE);
                }
                else {
                    binding.artworksFavoritesRecyclerView.setVisibility(View.VISIBLE);
                    binding.emptyView.setVisibility(View.GONE);
                }
            }
        });

        // Completed topics are read once here and not observed, so the carousel changes only when
        // the view is recreated.
        TopicsAdapter achievementsAdapter = new TopicsAdapter(viewModelTopics.getCompletedTopics(),null,
                requireActivity(), false, R.layout.layout_topic_item_hor);
        binding.achievementsProfileHorizontalCarousel.setAdapter(achievementsAdapter);

        if(viewModelTopics.getCompletedTopics().isEmpty()) {
            binding.emptyViewAchievements.setVisibility(View.VISIBLE);
            binding.achievementsProfileHorizontalCarousel.setVisibility(View.GONE);
        }
        else {
            binding.emptyViewAchievements.setVisibility(View.GONE);
            binding.achievementsProfileHorizontalCarousel.setVisibility(View.VISIBLE);
        }

        subscriptionViewModel = new ViewModelProvider(requireActivity()).get(SubscriptionViewModel.class);
        // The value is refreshed by fetchPremiumStatus in onResume.
        subscriptionViewModel.getPremiumStatus().observe(getViewLifecycleOwner(),
                isPremium -> binding.subscriptionButtonProfile.setVisibility(isPremium ? View.GONE : View.VISIBLE));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both fields are set in onViewCreated, so these checks skip the refresh when onResume
        // runs before the view exists.
        if(viewModel != null) {
            viewModel.updateBookmarks();
        }
        if(subscriptionViewModel != null) {
            subscriptionViewModel.fetchPremiumStatus();
        }
    }

    // the onDestroyView method is called when Fragment's view has been detached
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references; the observers above are tied to the view lifecycle, so they
        // are removed along with the view.
        binding = null;
    }
}
