/*
 * Shows one artwork page: the image is loaded with Glide from a URL built from the path argument,
 * with a circular progress placeholder, and a caption is set from the text argument. All data
 * comes from the arguments bundle set in newInstance, so a recreated page rebuilds the same
 * content.
 */
package com.galsavan.guesstheartist.Views.Old;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.Views.UI.CircularProgress;
import com.galsavan.guesstheartist.Views.Util.GlideApp;

public class MuseumFragment extends Fragment {

    /**
     * The fragment argument representing the mLevel_section number for this
     * fragment.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    private static final String ARG_SECTION_STR = "section_str";
    private static final String ARG_SECTION_PATH = "section_path";


    TextView mTextViewArtistPicName;
    ImageView mPicture;

    static final String TAG = "LearingModeActivity";


    /**
     * An empty constructor lets the pager and framework recreate the fragment; the state lives in
     * the arguments.
     */
    public MuseumFragment() {
    }

    /**
     * Returns a new instance of this fragment for the given mLevel_section
     * number.
     */
    public static MuseumFragment newInstance(int sectionNumber, String sectionStr, String sectionPath) {
        MuseumFragment fragment = new MuseumFragment();
        // Arguments, unlike constructor fields, are restored when the fragment is recreated.
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        args.putString(ARG_SECTION_STR, sectionStr);
        args.putString(ARG_SECTION_PATH, sectionPath);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_museum, container, false);
        mTextViewArtistPicName = (TextView) rootView.findViewById(R.id.textView_artist_and_pic);
        mPicture = (ImageView) rootView.findViewById(R.id.imageView_picture);
        // Non-null only when the fragment was built through newInstance.
        Bundle bundle = this.getArguments();

        // The URL is the base plus the path plus ".jpg"; the placeholder shows until the image
        // arrives, and the load is tied to the activity's lifecycle.
        GlideApp.with(requireActivity())
                .load("https://images.gallery.example/" + bundle.getString(ARG_SECTION_PATH) + ".jpg")
                .placeholder(new CircularProgress(requireActivity()))
                .into(mPicture);

        mTextViewArtistPicName.setText(bundle.getString(ARG_SECTION_STR));
        return rootView;
    }
}
