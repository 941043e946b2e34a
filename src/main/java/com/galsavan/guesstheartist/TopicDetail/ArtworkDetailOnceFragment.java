/*
 * Shows a single artwork, looked up by ID in the app repository, with its name, artist, a
 * date/technique/location line and a remotely loaded image. newInstance puts the ID and the
 * hideButtons flag into the arguments, and onCreate reads them before onCreateView builds the
 * view. When buttons are hidden, the text panel stays gone, the image is not clickable and the
 * options menu is turned off. Otherwise a tap on the image toggles the toolbar and the panel, and
 * bookmark changes from the base class are written back to the repository.
 */
package com.galsavan.guesstheartist.TopicDetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galsavan.guesstheartist.ArtlyApp;
import com.galsavan.guesstheartist.DataRepository.Entities.ArtworkEntity;
import com.galsavan.guesstheartist.DataRepository.Models.Artwork;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.UI.CircularProgress;
import com.galsavan.guesstheartist.Util.GlideApp;
import com.galsavan.guesstheartist.databinding.FragmentArtworkDetailBinding;

public class ArtworkDetailOnceFragment extends ArtworkDetailBaseFragment {
    Artwork artwork;
    private FragmentArtworkDetailBinding binding;
    private boolean hideButtons;

    private static final String ARG_PARAM_ARTWORK = "param_artwork_id";
    private static final String ARG_PARAM_HIDE_BUTTONS = "param_hide_buttons";
    /**
     * -1 means no ID was given; onCreateView only fills the view for IDs above zero.
     */
    private int artworkID = -1;

    /**
     * The no-argument constructor defaults hideButtons to true, while newInstance(int) passes
     * false. newInstance also puts hideButtons in the arguments, so a recreated fragment keeps it.
     */
    public ArtworkDetailOnceFragment() {
        super();
        this.hideButtons = true;
    }

    public ArtworkDetailOnceFragment(boolean hideButtons) {
        super();
        this.hideButtons = hideButtons;
    }

    public static ArtworkDetailOnceFragment newInstance(int artworkID) {
        return newInstance(artworkID, false);
    }

    public static ArtworkDetailOnceFragment newInstance(int artworkID, boolean hideButtons) {
        ArtworkDetailOnceFragment fragment = new ArtworkDetailOnceFragment(hideButtons);
        Bundle args = new Bundle();

        args.putInt(ARG_PARAM_ARTWORK, artworkID);
        args.putBoolean(ARG_PARAM_HIDE_BUTTONS, hideButtons);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getInt gives 0 when the key is missing, which skips the view setup. The hide flag
            // falls back to the value set by the constructor when its key is absent.
            artworkID = getArguments().getInt(ARG_PARAM_ARTWORK);
            hideButtons = getArguments().getBoolean(ARG_PARAM_HIDE_BUTTONS, hideButtons);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentArtworkDetailBinding.inflate(inflater, container, false);
        FrameLayout rootView = binding.getRoot();

        if (artworkID > 0) {
            // The lines below read the artwork without a null check, so the ID must resolve to an
            // artwork in the repository.
            artwork = ((ArtlyApp) getActivity().getApplication()).getRepository().getArtworkByID(artworkID);
            binding.detailArtworkToolbar.setTitle("");
            setToolbar(binding.detailArtworkToolbar);

            // Tapping the image toggles the toolbar and, when allowed, the text panel
            binding.detailArtworkImageView.setOnClickListener(view -> {
                // The listener can outlive the binding, which onDestroyView clears, so a late
                // click does nothing.
                if (binding == null) return;
                if (binding.detailArtworkToolbar.getVisibility() == View.VISIBLE) {
                    if(!hideButtons) binding.refToLayoutArtworkDesTexts.pagerArtworkScrollerTextSpace.setVisibility(View.GONE);
                    binding.detailArtworkToolbar.setVisibility(View.GONE);
                } else {
                    if(!hideButtons) binding.refToLayoutArtworkDesTexts.pagerArtworkScrollerTextSpace.setVisibility(View.VISIBLE);
                    binding.detailArtworkToolbar.setVisibility(View.VISIBLE);
                }
            });


            binding.refToLayoutArtworkDesTexts.pagerArtworkNameTextView.setText(artwork.getName());
            binding.refToLayoutArtworkDesTexts.pagerArtworkAuthorTextView.setText(artwork.getArtist());

            // Example: date "A", technique "B" and location "C" give "A • B • C".
            binding.refToLayoutArtworkDesTexts.pagerArtworkDescriptionTextView.setText(artwork.getDate() + " • " + artwork.getTechnique() + " • " + artwork.getLocation());

            // The image name is placed between a fixed host prefix and a .jpg suffix, and a
            // circular progress drawable shows until the image loads.
            GlideApp.with(requireActivity())
                    .load("https://images.example/" + artwork.getImage() + ".jpg")
                    .placeholder(new CircularProgress(requireActivity()))
                    .into(binding.detailArtworkImageView);

            if (hideButtons) {
                binding.refToLayoutArtworkDesTexts.pagerArtworkScrollerTextSpace.setVisibility(View.GONE);
                binding.detailArtworkImageView.setClickable(false);
                // With the menu off, the bookmark toggle from the base class is not offered.
                setHasOptionsMenu(false);
            } else {
                // Rebuilds the menu so onPrepareOptionsMenu sets the bookmark icon from the
                // artwork that has just been loaded.
                requireActivity().invalidateOptionsMenu();
            }
            binding.refToLayoutArtworkDesTexts.pagerArtworkScrollerTextSpace.setBackgroundColor(getResources().getColor(R.color.transparent_black));
        }
        return rootView;
    }

    @Override
    protected Artwork getCurArtwork() {
        return artwork;
    }

    @Override
    protected void saveCurArtwork() {
        ((ArtlyApp) getActivity().getApplication()).getRepository().setArtworkInBookmark((ArtworkEntity) getCurArtwork());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The click listener's null check depends on the binding being cleared here.
        binding = null;
    }
}
