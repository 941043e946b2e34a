/*
 * Shows the artworks of one level and mode as swipeable pages with a dot indicator. It reads the
 * 0-based level and the mode from the intent, then loads that level's artworks from the app
 * repository. The adapter builds one MuseumFragment per artwork, each with a formatted caption and
 * an image key. Firebase Analytics logs a tutorial-begin event when the screen opens and a
 * tutorial-complete event when the last page's fragment is built.
 */
package com.galsavan.guesstheartist.Views;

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

    /**
     * PreGameActivity fills both extras. The level is 0-based.
     */
    public static final String EXTRA_mode = "com.galsavan.guesstheartist.learningmodeactivity.mode";
    public static final String EXTRA = "com.galsavan.guesstheartist.learningmodeactivity.level";
    String mode = "";
    int level = 0;

    private static final String TAG = "MuseumActivity";
    FirebaseAnalytics mFirebaseAnalytics;

    private SectionsPagerAdapter mSectionsPagerAdapter; //sections pager for navigating between image views
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_museum);

        //receive info on what mode has been chosen to play
        mode = getIntent().getStringExtra(EXTRA_mode);
        // A missing level defaults to 0, which is shown and loaded as level 1.
        level = getIntent().getIntExtra(EXTRA, 0);

        // Passes level+1, the 1-based number. The application context must be an ArtlyApp for the
        // cast to work.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), ((ArtlyApp)getApplicationContext()).getRepository().getArtworksLegacy(level+1, mode)); //it will display the info about artists and provide swiping
        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        CircleIndicator indicator = findViewById(R.id.indicator_default);
        indicator.setViewPager(mViewPager);

        // getItem logs through this field, so it must be set before any page is built.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.LEVEL, String.valueOf(level+1));
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, mode);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.TUTORIAL_BEGIN, bundle);
    }

    /**
     * The state adapter destroys fragments that move out of range and calls getItem again when
     * they come back. For this reason getItem must be able to build the same page repeatedly.
     */
    public class SectionsPagerAdapter extends FragmentStatePagerAdapter { //"living" adapter- it destroys useless fragments

        List<Artwork> mCol; //list of artists

        //constructor
        public SectionsPagerAdapter(FragmentManager fm, List<Artwork> col) {
            super(fm);
            mCol = col;
        }

        @Override
        public Fragment getItem(final int position) {
            String str = null; //we will need string to form textview
            // position runs from 0 to mCol.size()-1.
            Artwork art = mCol.get(position);
            //create the string
            str = String.format(getString(R.string.learning_mode_string),
                    art.getName(),
                    art.getArtist(),
                    art.getDate() + " • " + art.getTechnique() + " • " + art.getLocation());

            // Runs whenever the last page's fragment is built, which can happen again after that
            // fragment has been destroyed and rebuilt.
            if(mCol.size() - 1 == position) {
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.LEVEL, String.valueOf(level+1));
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, mode);
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.TUTORIAL_COMPLETE, bundle);
            }

            //create a fragment
            //noinspection ConstantConditions
            return MuseumFragment.newInstance(position+1, str, art.getImage());
        }

        @Override
        public int getCount() {
            return mCol.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Pages have no titles. The circle indicator shows only dots.
            return null;
        }
    }
}
