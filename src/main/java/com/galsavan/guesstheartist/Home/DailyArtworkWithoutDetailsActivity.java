package com.galsavan.guesstheartist.Home;

import androidx.fragment.app.Fragment;

import com.galsavan.guesstheartist.TopicDetail.ArtworkDetailOnceFragment;

/**
 * Shows one artwork, given by the int extra ARTWORK_ID, full screen without texts or menu.
 */
public class DailyArtworkWithoutDetailsActivity extends DailyArtworkWithDetailsActivity {

    @Override
    protected Fragment createFragment(int artworkID) {
        return ArtworkDetailOnceFragment.newInstance(artworkID, true);
    }
}
