/*
 * Shows one museum page: a picture and a caption below it. The picture is loaded with Glide from a
 * fixed remote base address plus the image key and ".jpg", with a CircularProgress spinner shown
 * while it loads. All values come through the arguments bundle set in newInstance, so a fragment
 * rebuilt by the framework still finds them.
 */
package com.galsavan.guesstheartist.Views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.Views.UI.CircularProgress;

/**
 * A  fragment representing an image view and a text view below it.
 */
public class MuseumFragment extends Fragment {


    /**
     * Keys into the arguments bundle, shared by newInstance and onCreateView.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    private static final String ARG_SECTION_STR = "section_str";
    private static final String ARG_SECTION_PATH = "section_path";

    static final String TAG = "LearingModeActivity";

    @BindView(R.id.imageView_picture) ImageView mPicture;
    @BindView(R.id.textView_artist_and_pic) TextView mTextViewArtistPicName;


    /**
     * The framework recreates fragments through this empty constructor, so data must go through
     * newInstance, not constructor parameters.
     */
    public MuseumFragment() {
    }

    /**
     * sectionNumber is the 1-based page number. str is the finished caption and path is the image
     * key without its extension.
     */
    public static MuseumFragment newInstance(int sectionNumber, String str, String path) {
        MuseumFragment fragment = new MuseumFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        args.putString(ARG_SECTION_STR, str);
        args.putString(ARG_SECTION_PATH, path);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_museum, container, false);
        // Binding must follow inflation so that mPicture and mTextViewArtistPicName are set before
        // they are used below.
        ButterKnife.bind(this, rootView);

        Bundle args = getArguments();
        // The key becomes the file name, so the key "abc" loads abc.jpg from the base address.
        Glide.with(requireActivity()).load("https://images.example/" + args.getString(ARG_SECTION_PATH) + ".jpg")
                .placeholder(new CircularProgress(requireActivity()))
                .into(mPicture);
        mTextViewArtistPicName.setText(args.getString(ARG_SECTION_STR));
        return rootView;
    }
}
