/*
 * Hosts the no-dots artwork slider as a child fragment and shows a day label for the selected
 * page: page 0 is today, page 1 yesterday, later pages a date counted back from today. In onResume
 * it adds its own page listener to the child's pager, so each page change updates both the child's
 * text panel and this label. Tapping the title returns the slider to its first page. The current
 * artwork comes from the child, and saveCurArtwork bookmarks it through the repository.
 */
package com.galsavan.guesstheartist.Home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.galsavan.guesstheartist.ArtlyApp;
import com.galsavan.guesstheartist.DataRepository.Entities.ArtworkEntity;
import com.galsavan.guesstheartist.DataRepository.Models.Artwork;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.TopicDetail.ArtworkDetailPagerFragment;
import com.galsavan.guesstheartist.databinding.HomeFragmentDailyBinding;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class DailyFragment extends ArtworkDetailPagerFragment {

    List<Artwork> artworks;
    private HomeFragmentDailyBinding binding;
    private Artwork curArtwork;

    /**
     * The child slider; created in onCreateView and read by onResume, scrollToFirstItem and
     * getCurArtwork.
     */
    DailyArtworksSliderNoDotesFragment fragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = HomeFragmentDailyBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();

        artworks = ((ArtlyApp) requireActivity().getApplication()).getRepository()
                .getDailyOrderArtworks(requireActivity(), Calendar.getInstance().getTime());

        fragment = DailyArtworksSliderNoDotesFragment.newInstance();

        // The slider lives in daily_artwork_host_fragment and is added through this fragment's
        // child fragment manager, which runs it before this fragment starts.
        getChildFragmentManager().beginTransaction()
                .setReorderingAllowed(true)
                .replace(R.id.daily_artwork_host_fragment, fragment).commit();

        // Tapping the title sends the slider back to today's artwork.
        binding.dailyFragmentTitle.setOnClickListener(view -> scrollToFirstItem());




        CompositePageTransformer transformer = new CompositePageTransformer();
        transformer.addTransformer(new MarginPageTransformer(30));
        transformer.addTransformer(new ViewPager2.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                float smallScale = 1 - Math.abs(position);
                float scaleY = 0.75f + smallScale * 0.25f;
                page.setScaleY(scaleY);
            }
        });

        setToolbar(binding.pagerArtworkToolbar, false);
        // Rebuilds the options menu after the toolbar has been set.
        requireActivity().invalidateOptionsMenu();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The child fragment manager has created the slider's view before this resume.
        if (fragment.binding != null)
            fragment.binding.viewPagerPreGame.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps the day label in step with the page the child shows.
                    updatePanel(position);
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
    }


    public void scrollToFirstItem() {
        // Any exception is swallowed, e.g. a NullPointerException when the child's binding is
        // null.
        try {
            fragment.setFirstElement();
        }catch (Exception ignored){}
    }

    /**
     * Maps page index to days back from today: 0 shows the today string, 1 the yesterday string,
     * and 3 shows the date three days before today as a two-digit day with the full month name.
     */
    private void updatePanel(int position) {
        if(position == 0)
            binding.dailyFragmentDay.setText(getString(R.string.daily_fragment_today));
        else if ( Math.abs(position) == 1)
            binding.dailyFragmentDay.setText(getString(R.string.daily_fragment_yesterday));
        else {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM");
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, -Math.abs( position));
            binding.dailyFragmentDay.setText(dateFormat.format(calendar.getTime()));
        }
    }




    @Override public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the destroyed view is not held; onCreateView inflates a new one.
        binding = null;
    }

    @Override
    protected Artwork getCurArtwork() {
        // Delegates to the child slider so menu actions act on the artwork currently shown.
        return fragment.getCurArtwork();
    }

    /**
     * Bookmarks the artwork on screen; the cast throws ClassCastException if that artwork is not
     * an ArtworkEntity.
     */
    @Override
    protected void saveCurArtwork() {
        ((ArtlyApp)requireActivity().getApplication()).getRepository().setArtworkInBookmark((ArtworkEntity) getCurArtwork());
    }
}
