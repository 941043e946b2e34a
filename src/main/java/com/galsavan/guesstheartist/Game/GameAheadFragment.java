/*
 * Shows the pre-game screen of a course game inside GameActivity: the topic name, a start button,
 * a close button and an artwork slider hosted as a child fragment. The start button runs the
 * listener given at construction, or falls back to GameActivity.showGame. The current artwork and
 * bookmarking, needed by the base detail fragment, are passed on to the slider.
 */
package com.galsavan.guesstheartist.Game;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.galsavan.guesstheartist.ArtlyApp;
import com.galsavan.guesstheartist.DataRepository.Entities.ArtworkEntity;
import com.galsavan.guesstheartist.DataRepository.Models.Artwork;
import com.galsavan.guesstheartist.DataRepository.Models.Game;
import com.galsavan.guesstheartist.Home.DailyAdapter;
import com.galsavan.guesstheartist.Home.DailyArtworkWithoutDetailsActivity;
import com.galsavan.guesstheartist.Home.DailyArtworksSliderFragment;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.TopicDetail.ArtworkDetailBaseFragment;
import com.galsavan.guesstheartist.databinding.FragmentGamePreMuseumBinding;

public class GameAheadFragment extends ArtworkDetailBaseFragment {
    private FragmentGamePreMuseumBinding binding;
    private Artwork curArtwork;
    private View.OnClickListener listener;
    /**
     * Child slider created in onCreateView; getCurArtwork reads from it.
     */
    DailyArtworksSliderFragment fragment;

    public GameAheadFragment() {
        super(R.layout.fragment_game_pre_museum);
    }

    /**
     * Only this constructor sets the start listener. Instances created through the no-arg
     * constructor, as the framework recreates them, start the game through GameActivity.
     */
    public GameAheadFragment(@Nullable View.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Opens the selected artwork in DailyArtworkWithoutDetailsActivity, passing its id under the
     * ARTWORK_ID extra.
     */
    private class GamePreMuseumFragmentListener implements DailyAdapter.DailyAdapterListener {
        @Override
        public void onArtworkSelected(Artwork artwork, View view) {
            Intent intent = new Intent(requireActivity(), DailyArtworkWithoutDetailsActivity.class);
            intent.putExtra("ARTWORK_ID", artwork.getId());
            startActivity(intent);
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentGamePreMuseumBinding.inflate(inflater, container, false);

        // Outside GameActivity only the bare layout is returned: no title, buttons, slider or
        // toolbar are set up.
        if (!(requireActivity() instanceof GameActivity)) {
            return binding.getRoot();
        }
        // Title comes from the repository topic whose id is stored on the activity's current game.
        binding.pregameFragmentTitle.setText(((ArtlyApp) requireActivity().getApplication()).getRepository().getTopic(((GameActivity) requireActivity()).viewModel.getGame().getValue().getTopicID()).getName());

        // Fills in the start action when no listener was given at construction.
        if (listener == null)
            listener = v -> ((GameActivity) requireActivity()).showGame();
        binding.actPregameButton.setOnClickListener(view -> {
            if (listener != null) {
                listener.onClick(view);
            }
        });

        // Closing goes through the activity's back handling, which shows the quit confirmation
        // when the back stack is empty.
        binding.gamePreMuseumActivityCloseButton.setOnClickListener(view -> {
            requireActivity().onBackPressed();
        });

        //setup container for artworks list fragment here
        fragment = DailyArtworksSliderFragment.newInstance();
        // The slider is added through this fragment's child manager, into a container that is
        // inside this fragment's layout.
        FragmentManager fragmentManager = getChildFragmentManager();
        // Reordering is allowed so the fragment manager may reorder and merge this transaction
        // with others for the container.
        fragmentManager.beginTransaction()
                .setReorderingAllowed(true)
                .replace(R.id.pre_game_host_fragment, fragment)
                .commit();

        setToolbar(binding.pagerArtworkToolbarPreGame, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released so the fragment keeps no views after they are destroyed.
        binding = null;
    }

    @Override
    protected Artwork getCurArtwork() {
        // Delegates to the slider, so it relies on onCreateView having created it.
        return fragment.getCurArtwork();
    }


    /**
     * Bookmarks the slider's current artwork; the cast requires that artwork to be an
     * ArtworkEntity, or a ClassCastException is thrown.
     */
    @Override
    protected void saveCurArtwork() {
        ((ArtlyApp) requireActivity().getApplication()).getRepository().setArtworkInBookmark((ArtworkEntity) getCurArtwork());
    }
}
