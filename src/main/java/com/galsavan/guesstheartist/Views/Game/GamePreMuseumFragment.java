package com.galsavan.guesstheartist.Views.Game;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galsavan.guesstheartist.ArtlyApp;
import com.galsavan.guesstheartist.DataRepository.Entities.ArtworkEntity;
import com.galsavan.guesstheartist.Models.Artwork;
import com.galsavan.guesstheartist.Models.Game;
import com.galsavan.guesstheartist.Models.Topic;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.Views.Main.ArtworkWithoutDetailsActivity;
import com.galsavan.guesstheartist.Views.Main.ArtworksSliderFragment;
import com.galsavan.guesstheartist.Views.Main.DailyAdapter;
import com.galsavan.guesstheartist.Views.TopicDetail.ArtworkDetailBaseFragment;
import com.galsavan.guesstheartist.databinding.FragmentGamePreMuseumBinding;

/**
 * Pre-game screen for a topic: shows the topic name, a start button and an artwork slider, and
 * bookmarks whichever artwork the slider currently shows.
 */
public class GamePreMuseumFragment extends ArtworkDetailBaseFragment {

    private FragmentGamePreMuseumBinding binding;
    private View.OnClickListener listener;
    private Artwork curArtwork;
    ArtworksSliderFragment fragment;


    /**
     * When the framework recreates the fragment it uses this constructor, so the start listener
     * stays null and the start button does nothing.
     */
    public GamePreMuseumFragment() {
        super(R.layout.fragment_game_pre_museum);
    }

    /**
     * @param listener Called when the start button is clicked
     */
    public GamePreMuseumFragment(View.OnClickListener listener) {
        this.listener = listener;
    }
    /**
     * Create and bind the objects and information to the fragment.
     *
     * @param inflater           "The LayoutInflater object that can be used to inflate
     *                           any views in the fragment,"
     * @param container          "If non-null, this is the parent view that the fragment's
     *                           UI should be attached to.  The fragment should not add the view itself,
     *                           but this can be used to generate the LayoutParams of the view"
     * @param savedInstanceState "If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here."
     * @return Return the View for the fragment's UI, or null.
     */
    @android.annotation.SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FragmentGamePreMuseumBinding.inflate(inflater, container, false);

        ConstraintLayout root = binding.getRoot();
        // Under any other host the bare layout is returned with no title, buttons or slider.
        if (!(requireActivity() instanceof GameActivity)) {
            return root;
        }
        //Bind data. Fill out views
        Game game = ((GameActivity) requireActivity()).viewModel.getGame().getValue();
        // The game view model must already hold a game, since its topic id is read here.
        Topic topic = ((ArtlyApp) requireActivity().getApplication()).
                getRepository().getTopic(game.getTopicID());

        binding.pregameFragmentTitle.setText(topic.getName());

        // The listener is read at click time, so a null listener is skipped rather than failing.
        binding.actPregameButton.setOnClickListener(v -> {
            if (listener != null) listener.onClick(v);
        });
        binding.gamePreMuseumActivityCloseButton.setOnClickListener(v -> {
            requireActivity().onBackPressed();
        });

        // A new slider is created on every view creation, and replace() swaps out any previous one
        // in the host container rather than stacking it.
        fragment = ArtworksSliderFragment.newInstance();
        requireActivity().getSupportFragmentManager()
                .beginTransaction()
                .setReorderingAllowed(true)
                .replace(R.id.pre_game_host_fragment, fragment)
                .commit();

        setToolbar(binding.pagerArtworkToolbarPreGame, false);
        return root;
    }

    /**
     * Called when the view previously created by {@link #onCreateView} has been detached from the
     * fragment. The next time the fragment needs to be displayed, a new view will be created.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Remove references to views.
        binding = null;
    }

    @Override
    protected Artwork getCurArtwork() {
        // This delegates to the slider, which only exists once onCreateView has passed the host
        // check.
        return this.fragment.getCurArtwork();
    }

    /**
     * The slider's current artwork must be an ArtworkEntity, or this cast throws.
     */
    @Override
    protected void saveCurArtwork() {
        ((ArtlyApp)requireActivity().getApplication()).getRepository().
                setArtworkInBookmark((ArtworkEntity)getCurArtwork());
    }

    /**
     * Opens the artwork screen, passing the artwork id under "ARTWORK_ID".
     */
    private class GamePreMuseumFragmentListener implements DailyAdapter.DailyAdapterListener {
        @Override
        public void onArtworkSelected(Artwork artwork, View view) {
            Intent intent = new Intent(requireActivity(), ArtworkWithoutDetailsActivity.class);
            intent.putExtra("ARTWORK_ID", artwork.getId());
            startActivity(intent);
        }
    }
}
