/*
 * Pages through a topic's artworks with a scrolling text panel laid over the image. The artwork
 * list, topic and selection come from an ArtworksFragmentViewModel scoped to the activity. The
 * list is reordered by artist and trimmed before the ArtworksSlidingPager adapter receives it.
 * Every page change calls updatePanel, which sets curArtwork for the base class's bookmark menu
 * and fills the panel. Touches on the scroll view above the panel are copied to both the pager and
 * the adapter.
 */
package com.galsavan.guesstheartist.TopicDetail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.galsavan.guesstheartist.DataRepository.Models.Artwork;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.databinding.TopicDetailFragmentArtsViewPagerBinding;

import java.util.List;

public class ArtworkDetailPagerFragment extends ArtworkDetailBaseFragment {
    ArtworksFragmentViewModel viewModel;
    ArtworksSlidingPager slidingPager;
    private TopicDetailFragmentArtsViewPagerBinding binding;
    private List<Artwork> artworks;
    private Artwork curArtwork;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TopicDetailFragmentArtsViewPagerBinding.inflate(inflater, container, false);
        CoordinatorLayout rootView = binding.getRoot();

        ArtworksFragmentViewModelFactory artworksFragmentViewModelFactory = new ArtworksFragmentViewModelFactory(requireActivity().getApplication(), 26);
        // Scoping to the activity means other fragments of the same activity share this view model
        // and its selected artwork.
        viewModel = new ViewModelProvider(requireActivity(), artworksFragmentViewModelFactory).get(ArtworksFragmentViewModel.class);
        if (viewModel.getSelectedArtwork() == null) {
            // finish() only schedules the activity to close; the rest of this method still runs.
            requireActivity().finish();
        }
        artworks = viewModel.getArtworksData().getValue();
        binding.pagerArtworkToolbar.setTitle(viewModel.getTopic().getValue().getName());
        // Example: with a limit of 10 and 30 artworks, the first 11 of the sorted list are kept;
        // with 5 artworks, all 5 stay.
        artworks = ArtworksAdapter.sortArtworksByArtists(artworks).subList(0, Math.min(viewModel.getLimitForArtworks() + 1, artworks.size()));

        slidingPager = new ArtworksSlidingPager(requireActivity(), artworks, () -> {
            if (binding == null) return;
            if (binding.refToLayoutArtworkDesTexts.pagerArtworkScrollerTextSpace.getVisibility() == View.VISIBLE) {
                // The panel fades over 100 ms and is set INVISIBLE only when the fade ends; the
                // else branch treats anything not VISIBLE as hidden. The binding checks in the end
                // callbacks cover a view destroyed mid-animation.
                binding.refToLayoutArtworkDesTexts.pagerArtworkScrollerTextSpace.animate()
                        .alpha(0)
                        .setDuration(100)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                if (binding != null)
                                    binding.refToLayoutArtworkDesTexts.pagerArtworkScrollerTextSpace.setVisibility(View.INVISIBLE);
                            }
                        });
                binding.pagerArtworkToolbar.setVisibility(View.GONE);
                requireActivity().getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LOW_PROFILE);
            } else {
                binding.refToLayoutArtworkDesTexts.pagerArtworkScrollerTextSpace.animate()
                        .alpha(1)
                        .setDuration(100)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                if (binding != null)
                                    binding.refToLayoutArtworkDesTexts.pagerArtworkScrollerTextSpace.setVisibility(View.VISIBLE);
                            }
                        });
                binding.pagerArtworkToolbar.setVisibility(View.VISIBLE);
                requireActivity().getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_VISIBLE);
            }
        });
        binding.viewPager.setAdapter(slidingPager);

        // indexOf gives -1 when the selection is not in the trimmed list, and ViewPager clamps
        // that to the first page.
        binding.viewPager.setCurrentItem(artworks.indexOf(viewModel.getSelectedArtwork().getValue()));
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled fires repeatedly while dragging, with the leftmost visible page;
                // updatePanel redraws only when that position is the current item.
                updatePanel(position);
            }

            @Override
            public void onPageSelected(int position) {
                updatePanel(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        setToolbar(binding.pagerArtworkToolbar);
        setScrollView();
        binding.refToLayoutArtworkDesTexts.pagerArtworkScrollerTextSpace.setBackgroundColor(getResources().getColor(R.color.transparent_black));
        // setCurrentItem ran before the listener was added, so the panel for the initial selection
        // is filled directly here.
        if (viewModel.getSelectedArtwork().getValue() != null)
            updatePanel(viewModel.getSelectedArtwork().getValue());

        return rootView;
    }

    private void setScrollView() {
        DisplayMetrics dMetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(dMetrics);

        int height = dMetrics.heightPixels;
        int width = dMetrics.widthPixels;

        // The spacer above the panel is 82.5% of the screen height plus one pixel, and the panel
        // is at least 20%. Example: on a 2000 px screen the spacer is 1651 px and the panel at
        // least 400 px, so the panel starts near the bottom and scrolls up over the image.
        binding.refToLayoutArtworkDesTexts.pagerArtworkScrollerTextSpace.setMinimumHeight((int) (height * 0.2f));
        binding.refToLayoutArtworkDesTexts.pagerArtworkScrollerEmptySpace.setLayoutParams(
                new LinearLayout.LayoutParams(width, (int) (height * 0.825f) + 1)
        );

        binding.refToLayoutArtworkDesTexts.pagerArtworkScrollerView.setFadingEdgeLength(150);
        // Touches above the text panel are forwarded to the pager so the artwork can be swiped
        binding.refToLayoutArtworkDesTexts.pagerArtworkScrollerView.setOnTouchListener((view, event) -> {

            // The panel's top sits at the spacer height minus the scroll offset. Example: with a
            // 1651 px spacer scrolled by 300, a touch at y 1400 is on the panel, so false lets the
            // scroll view scroll the text.
            if (binding.refToLayoutArtworkDesTexts.pagerArtworkScrollerTextSpace.getVisibility() == View.VISIBLE &&
                    event.getPointerCount() > 0 &&
                    event.getY() > (binding.refToLayoutArtworkDesTexts.pagerArtworkScrollerEmptySpace.getHeight() - binding.refToLayoutArtworkDesTexts.pagerArtworkScrollerView.getScrollY())) {
                return false;
            }
            // Nothing is forwarded while the current artwork is zoomed in. Each target gets its
            // own copy from obtain, which is recycled after use, and an IllegalArgumentException
            // from either handler is dropped.
            if (!slidingPager.isZoomedIn(getCurArtwork().getId())) {
                try {
                    MotionEvent ev1 = MotionEvent.obtain(event);
                    binding.viewPager.onTouchEvent(ev1);
                    ev1.recycle();
                    MotionEvent ev2 = MotionEvent.obtain(event);
                    slidingPager.onTouchEvent(ev2, getCurArtwork().getId());
                    ev2.recycle();
                }
                catch (java.lang.IllegalArgumentException ignored){}
            }
            // Consuming every remaining touch keeps the scroll view from scrolling on touches
            // above the panel.
            return true;
        });
    }

    @Override
    protected Artwork getCurArtwork() {
        return curArtwork;
    }

    @Override
    protected void saveCurArtwork() {
        viewModel.setArtworkAsBookmark(getCurArtwork());
    }

    private void updatePanel(int position) {
        Artwork artwork = artworks.get(position);
        // curArtwork is set before the current-item check, so it follows the latest position
        // reported, including during a drag.
        curArtwork = artwork;

        if (binding.viewPager.getCurrentItem() != position) return;

        updatePanel(artwork);
    }

    private void updatePanel(Artwork artwork) {
        curArtwork = artwork;

        binding.refToLayoutArtworkDesTexts.pagerArtworkNameTextView.setText(artwork.getName());
        binding.refToLayoutArtworkDesTexts.pagerArtworkAuthorTextView.setText(artwork.getArtist());

        binding.refToLayoutArtworkDesTexts.pagerArtworkDescriptionTextView.setText(artwork.getDate() + " • " + artwork.getTechnique() + " • " + artwork.getLocation());

        // Only a non-empty description is shown, parsed as HTML; otherwise the view is removed
        // from the layout.
        if (artwork.getDescription() != null && !artwork.getDescription().equals("")) {
            binding.refToLayoutArtworkDesTexts.pagerArtworkLongDescriptionTextView.setText(Html.fromHtml(artwork.getDescription()));
            binding.refToLayoutArtworkDesTexts.pagerArtworkLongDescriptionTextView.setVisibility(View.VISIBLE);
        } else
            binding.refToLayoutArtworkDesTexts.pagerArtworkLongDescriptionTextView.setVisibility(View.GONE);

        requireActivity().invalidateOptionsMenu();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
