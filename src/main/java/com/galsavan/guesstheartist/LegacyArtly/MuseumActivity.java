/*
 * Shows the artworks of one level and mode as swipeable pages, each a MuseumFragment with a
 * formatted caption and an image. It records an analytics event when the screen opens and another
 * when the last page is built. onCreate reads the zero-based level and the mode from the intent,
 * asks the repository for that level's artworks, and hands the list to SectionsPagerAdapter, which
 * builds one fragment per artwork on demand.
 */
package com.galsavan.guesstheartist.LegacyArtly;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galsavan.guesstheartist.ArtlyApp;
import com.galsavan.guesstheartist.DataRepository.Models.Artwork;
import com.galsavan.guesstheartist.R;

import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class MuseumActivity extends AppCompatActivity {
    private static final String TAG = "MuseumActivity";

    public static final String EXTRA_mode = "com.galsavan.guesstheartist.learningmodeactivity.mode";
    /**
     * Zero-based level, as sent by PreGameActivity; it is shifted up by one before the repository
     * and analytics see it.
     */
    public static final String EXTRA = "com.galsavan.guesstheartist.learningmodeactivity.level";

    private SectionsPagerAdapter mSectionsPagerAdapter;

    private ViewPager mViewPager;
    String mode = "";
    int level = 0;

    FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_museum);
        mode = getIntent().getStringExtra(EXTRA_mode);
        level = getIntent().getIntExtra(EXTRA, 0);

        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(),
                ((ArtlyApp) getApplicationContext()).getRepository().getArtworksLegacy(level + 1, mode));

        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        ((CircleIndicator) findViewById(R.id.indicator_default)).setViewPager(mViewPager);

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Logs the begin event with the one-based level as a string (extra 0 is logged as "1") and
        // the mode as item_id.
        Bundle bundle = new Bundle();
        bundle.putString("level", String.valueOf(level + 1));
        bundle.putString("item_id", mode);
        mFirebaseAnalytics.logEvent("tutorial_begin", bundle);
    }

    public class SectionsPagerAdapter extends FragmentStatePagerAdapter {

        List<Artwork> mCol;

        public SectionsPagerAdapter(FragmentManager fm, List<Artwork> col) {
            super(fm);
            mCol = col;
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            Artwork artwork = mCol.get(position);
            String picName = artwork.getName();
            String artist = artwork.getArtist();
            // Date, technique and location are joined with bullets, then passed with the name and
            // artist into the learning_mode_string format.
            String metaInfo = artwork.getDate() + " • " + artwork.getTechnique() + " • " + artwork.getLocation();
            String title = String.format(getString( R.string.learning_mode_string), picName, artist, metaInfo);

            // The complete event fires when the pager builds the fragment for the last artwork.
            // The pager may do this before that page is shown, and again if the page is rebuilt.
            if (mCol.size() - 1 == position) {
                Bundle bundle = new Bundle();
                bundle.putString("level", String.valueOf(level + 1));
                bundle.putString("item_id", mode);
                mFirebaseAnalytics.logEvent("tutorial_complete", bundle);
            }
            // Page numbers given to the fragment are one-based.
            return MuseumFragment.newInstance(position + 1, title, artwork.getImage());
        }

        @Override
        public int getCount() {
            return mCol.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return null;
        }
    }
}
