/*
 * Displays one museum page: a caption and a picture that Glide loads from a remote image path.
 * MuseumActivity creates it through newInstance, which packs the page number, caption and image
 * path stem into the argument bundle that onCreateView later reads.
 */
package com.galsavan.guesstheartist.LegacyArtly;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.UI.CircularProgress;
import com.galsavan.guesstheartist.Util.GlideApp;

public class MuseumFragment extends Fragment {
    static final String TAG = "LearingModeActivity";
    private static final String ARG_SECTION_NUMBER = "section_number";
    private static final String ARG_SECTION_STR = "section_str";
    private static final String ARG_SECTION_PATH = "section_path";
    ImageView mPicture;
    TextView mTextViewArtistPicName;

    /**
     * The framework needs this empty constructor to recreate the fragment; all page data comes
     * through the arguments set in newInstance.
     */
    public MuseumFragment() {
    }


    public static MuseumFragment newInstance(int sectionNumber, String str_desc, String path) {
        MuseumFragment fragment = new MuseumFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        args.putString(ARG_SECTION_STR, str_desc);
        args.putString(ARG_SECTION_PATH, path);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_museum, container, false);
        mTextViewArtistPicName = rootView.findViewById(R.id.textView_artist_and_pic);
        mPicture = rootView.findViewById(R.id.imageView_picture);
        Bundle args = getArguments();
        // The stored path is only a file stem; the full URL is formed by prefixing the media host
        // and appending .jpg.
        String path = "https://media-bucket.example/"+args.getString(ARG_SECTION_PATH) + ".jpg";
        // A CircularProgress drawable is shown in the ImageView until the picture has loaded.
        GlideApp.with(requireActivity())
                .load(path)
                .placeholder(new CircularProgress(requireActivity()))
                .into(mPicture);
        mTextViewArtistPicName.setText(args.getString(ARG_SECTION_STR));
        return rootView;
    }
}
