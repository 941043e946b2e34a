/*
 * Runs the same artwork slider on the repository's daily-order artworks for today's date and hides
 * the dot indicator.
 */
package com.galsavan.guesstheartist.Home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galsavan.guesstheartist.ArtlyApp;

import java.util.Calendar;

public class DailyArtworksSliderNoDotesFragment extends DailyArtworksSliderFragment {

    public static DailyArtworksSliderNoDotesFragment newInstance() {
        return new DailyArtworksSliderNoDotesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Filled before super.onCreateView, which needs a non-empty list for its adapter and first
        // panel update.
        artworks = ((ArtlyApp) requireActivity().getApplication()).getRepository()
                .getDailyOrderArtworks(requireActivity(), Calendar.getInstance().getTime());
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // binding is only available once super.onCreateView has inflated it.
        binding.indicatorPreGame.setVisibility(View.GONE);
        return view;
    }

    /**
     * Jumps to page 0; binding is null when the view does not exist, so callers must only use this
     * while the view is alive.
     */
    public void setFirstElement(){
        binding.viewPagerPreGame.setCurrentItem(0);
    }
}
