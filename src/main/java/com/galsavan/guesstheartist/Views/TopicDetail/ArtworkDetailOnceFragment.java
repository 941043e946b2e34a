/*
 * Shows one artwork, looked up in the app repository by the ID passed to newInstance. Its image is
 * loaded with Glide, and a text panel shows the name, the artist and date • technique • location.
 * Tapping the image toggles the toolbar and, unless buttons are hidden, the text panel. With
 * hideButtons set, the panel is removed, the image is not clickable and the options menu is turned
 * off, so no bookmark action is offered; otherwise bookmark changes are saved back through the
 * repository.
 */
package com.galsavan.guesstheartist.Views.TopicDetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.galsavan.guesstheartist.ArtlyApp;
import com.galsavan.guesstheartist.DataRepository.Entities.ArtworkEntity;
import com.galsavan.guesstheartist.Models.Artwork;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.Views.UI.CircularProgress;
import com.galsavan.guesstheartist.Views.Util.GlideApp;
import com.galsavan.guesstheartist.databinding.FragmentArtworkDetailBinding;

public class ArtworkDetailOnceFragment extends ArtworkDetailBaseFragment {

    Artwork artwork;
    private FragmentArtworkDetailBinding binding;
    private boolean hideButtons;

    private static final String ARG_PARAM_ARTWORK = "param_artwork_id";
    private static final String ARG_PARAM_HIDE_BUTTONS = "param_hide_buttons";

    /**
     * Stays -1 when no arguments are set, and onCreateView then skips every binding step, leaving
     * the inflated layout unfilled.
     */
    private int artworkID = -1;

    public ArtworkDetailOnceFragment(){
        super();
        // The no-argument constructor hides buttons, while newInstance(int) passes false.
        // newInstance also stores hideButtons in the arguments Bundle, for a recreated fragment.
        hideButtons = true;
    }

    public ArtworkDetailOnceFragment(boolean hide){
        super();
        hideButtons = hide;
    }

    public static ArtworkDetailOnceFragment newInstance(int artworkID){
        return newInstance(artworkID, false);
    }

    public static ArtworkDetailOnceFragment newInstance(int artworkID, boolean hide) {
        ArtworkDetailOnceFragment fragment = new ArtworkDetailOnceFragment(hide);
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM_ARTWORK, artworkID);
        args.putBoolean(ARG_PARAM_HIDE_BUTTONS, hide);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            artworkID = getArguments().getInt(ARG_PARAM_ARTWORK);
            // The constructor's value is the fallback, so an arguments Bundle without this key
            // keeps whatever the chosen constructor set.
            hideButtons = getArguments().getBoolean(ARG_PARAM_HIDE_BUTTONS, hideButtons);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentArtworkDetailBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        // Only positive IDs are looked up; zero or -1 returns the inflated view with no artwork,
        // listeners or image bound.
        if (artworkID > 0) {
            artwork = ((ArtlyApp) getActivity().getApplication()).
                    getRepository().getArtworkByID(artworkID);


            binding.detailArtworkToolbar.setTitle("");
            this.setToolbar(binding.detailArtworkToolbar);

            binding.detailArtworkImageView.setOnClickListener(v -> {
                // The listener can outlive the view, and onDestroyView clears binding, so a late
                // click does nothing.
                if (binding == null) return;

                if (binding.detailArtworkToolbar.getVisibility() == View.VISIBLE){
                    if (!hideButtons) {
                        binding.refToLayoutArtworkDesTexts.pagerArtworkScrollerTextSpace.setVisibility(View.GONE);
                    }
                    binding.detailArtworkToolbar.setVisibility(View.GONE);
                } else {
                    if (!hideButtons) {
                        binding.refToLayoutArtworkDesTexts.pagerArtworkScrollerTextSpace.setVisibility(View.VISIBLE);
                    }
                    binding.detailArtworkToolbar.setVisibility(View.VISIBLE);
                }
            });

            binding.refToLayoutArtworkDesTexts.pagerArtworkNameTextView.setText(artwork.getName());
            binding.refToLayoutArtworkDesTexts.pagerArtworkAuthorTextView.setText(artwork.getArtist());
            binding.refToLayoutArtworkDesTexts.pagerArtworkDescriptionTextView.setText(
                    artwork.getDate() + " • " + artwork.getTechnique() + " • " +  artwork.getLocation());
            // The image address is the artwork's image name placed between a fixed host prefix and
            // a .jpg suffix. A circular progress drawable shows until loading finishes.
            GlideApp.with(requireActivity())
                    .load("https://images.example/" + artwork.getImage() + ".jpg")
                    .placeholder(new CircularProgress(requireActivity()))
                    .into(binding.detailArtworkImageView);

            if (hideButtons) {
                binding.refToLayoutArtworkDesTexts.pagerArtworkScrollerTextSpace.setVisibility(View.GONE);
                binding.detailArtworkImageView.setClickable(false);
                setHasOptionsMenu(false);
            } else {
                // Asks the activity to rebuild the menu, so onPrepareOptionsMenu can set the
                // bookmark icon now that the artwork is loaded.
                requireActivity().invalidateOptionsMenu();
            }

            binding.refToLayoutArtworkDesTexts.pagerArtworkScrollerTextSpace.setBackgroundColor(
                    getResources().getColor(R.color.transparent_black));
        }

        return view;
    }

    @Override
    protected Artwork getCurArtwork() {
        return artwork;
    }

    /**
     * The cast requires the repository's artwork to be an ArtworkEntity; any other Artwork type
     * throws ClassCastException here.
     */
    @Override
    protected void saveCurArtwork() {
        ((ArtlyApp) getActivity().getApplication()).getRepository().
                setArtworkInBookmark((ArtworkEntity) getCurArtwork());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing binding lets the click listener's null check stop work once the view is gone.
        binding = null;
    }
}
