/*
 * Pages through the artworks of one level and mode as fragments with a dot indicator, logging
 * tutorial begin and complete events to Firebase Analytics. The 0-based level and the mode come
 * from intent extras, and the repository is queried with the 1-based level. The pager adapter
 * builds each page's caption and hands it, with the image path, to MuseumFragment.
 */
package com.galsavan.guesstheartist.Views.Old;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galsavan.guesstheartist.ArtlyApp;
import com.galsavan.guesstheartist.Models.Artwork;
import com.galsavan.guesstheartist.R;

import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class MuseumActivity extends AppCompatActivity {

    public static final String EXTRA_mode = "com.sampledev.guesstheartist.learningmodeactivity.mode";
    /**
     * Carries the 0-based level; PreGameActivity sends its mLevel here.
     */
    public static final String EXTRA = "com.sampledev.guesstheartist.learningmodeactivity.level";
    FirebaseAnalytics mFirebaseAnalytics;


    /**
     * The {@link FragmentStatePagerAdapter} that will provide
     * fragments for each of the artworks.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;

    /**
     * The {@link ViewPager} that will host the section contents.
     */
    private ViewPager mViewPager;
    private static final String TAG = "MuseumActivity";

    String mode = "";
    int level = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_museum);


        this.mode = getIntent().getStringExtra(EXTRA_mode);
        // A missing extra gives 0, which is level 1.
        this.level = getIntent().getIntExtra(EXTRA, 0);
        // Create the adapter that will return a fragment for each artwork of the level.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), ((ArtlyApp) getApplicationContext()).getRepository().getArtworksLegacy(level + 1, mode));

        // Set up the ViewPager with the mLevel_sections adapter.
        mViewPager = (ViewPager) findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        CircleIndicator defaultIndicator = findViewById(R.id.indicator_default);
        defaultIndicator.setViewPager(mViewPager);

        //Analytics
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle levelFirebase = new Bundle();
        // The level is logged 1-based as a string and the mode as ITEM_ID, the same params used
        // for TUTORIAL_COMPLETE.
        levelFirebase.putString(FirebaseAnalytics.Param.LEVEL, String.valueOf(level+1));
        levelFirebase.putString(FirebaseAnalytics.Param.ITEM_ID, this.mode);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.TUTORIAL_BEGIN, levelFirebase);


    }

    /**
     * A {@link FragmentStatePagerAdapter} that returns a fragment corresponding to
     * one of the artworks.
     */
    public class SectionsPagerAdapter extends FragmentStatePagerAdapter {

        List<Artwork> mCol;

        public SectionsPagerAdapter(FragmentManager fm, List<Artwork> col) {
            super(fm);
            mCol = col;
        }

        @Override
        public Fragment getItem(int position) {
            Artwork artwork = mCol.get(position);
            // Fills learning_mode_string with the name, the artist and a "date • technique •
            // location" line.
            String title = String.format(getString(R.string.learning_mode_string), artwork.getName(), artwork.getArtist(), artwork.getDate() + " • " + artwork.getTechnique() + " • " + artwork.getLocation());

            // getItem is called to instantiate the fragment for the given page.
            if(mCol.size() - 1 == position){
                //Last fragment
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.LEVEL, String.valueOf(level+1));
                params.putString(FirebaseAnalytics.Param.ITEM_ID, MuseumActivity.this.mode);
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.TUTORIAL_COMPLETE, params);
            }
            // The section number passed on is 1-based.
            return MuseumFragment.newInstance(position + 1, title, artwork.getImage());
        }

        @Override
        public int getCount() {
            return mCol.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // No page titles are given; the indicator shows position instead.
            return null;
        }
    }
}
