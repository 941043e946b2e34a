/*
 * Reads the int extra ARTWORK_ID, which is 0 when absent, and fills the content area with the
 * fragment that createFragment returns for that id. Subclasses change what is shown by overriding
 * createFragment.
 */
package com.galsavan.guesstheartist.Home;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.galsavan.guesstheartist.TopicDetail.ArtworkDetailOnceFragment;

/**
 * Shows one artwork, given by the int extra ARTWORK_ID, with its texts and the bookmark menu.
 */
public class DailyArtworkWithDetailsActivity extends AppCompatActivity {

    public static final String ARTWORK_ID = "ARTWORK_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the fragment itself; adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, createFragment(getIntent().getIntExtra(ARTWORK_ID, 0)))
                    .commit();
        }
    }

    protected Fragment createFragment(int artworkID) {
        return ArtworkDetailOnceFragment.newInstance(artworkID);
    }
}
