/*
 * Shows the current topic's artworks as swipeable pages through ArtworksSlidingPager, starting at
 * the view model's selected artwork. A text panel over the pages describes curArtwork, which the
 * page-change listener keeps in step with the pager. Touches on the overlaying scroll view are
 * split between the text panel, the ViewPager and the sliding pager's zoom handling. Bookmark
 * changes go to the view model, and each opened artwork is logged through MixpanelManager.
 */
package com.galsavan.guesstheartist.Views.TopicDetail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.galsavan.guesstheartist.Models.Artwork;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.ViewModels.ArtworksFragmentViewModel;
import com.galsavan.guesstheartist.ViewModels.ArtworksFragmentViewModelFactory;
import com.galsavan.guesstheartist.Views.Util.MixpanelManager;
import com.galsavan.guesstheartist.databinding.FragmentArtworksViewPagerBinding;

import java.util.List;

public class ArtworkDetailPagerFragment extends ArtworkDetailBaseFragment {

    ArtworksFragmentViewModel viewModel;
    ArtworksSlidingPager slidingPager;
    private FragmentArtworksViewPagerBinding binding;
    private Artwork curArtwork;
    private List<Artwork> artworks;

    public ArtworkDetailPagerFragment(){
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentArtworksViewPagerBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        ArtworksFragmentViewModelFactory factory = new ArtworksFragmentViewModelFactory(requireActivity().getApplication(), 26);
        // Scoped to the activity rather than to this fragment, so the topic, list and selection
        // read here are whatever the activity's instance already holds.
        viewModel = new ViewModelProvider(requireActivity(), factory).get(ArtworksFragmentViewModel.class);

        // Without a selection there is no starting page. The activity is closed and the view is
        // returned with nothing bound; the listeners and toolbar below are never set.
        if (viewModel.getSelectedArtwork().getValue() == null) {
            requireActivity().finish();
            return view;
        }

        artworks = viewModel.getArtworksData().getValue();
        binding.pagerArtworkToolbar.setTitle(viewModel.getTopic().getValue().getName());

        // Sorted by artist, then cut to at most limit plus one items. With a limit of 4, ten
        // artworks become the first five, while three artworks stay three because of Math.min.
        artworks = ArtworksAdapter.sortArtworksByArtists(artworks).
                subList(0, Math.min(viewModel.getLimitForArtworks() + 1, artworks.size()));

        slidingPager = new ArtworksSlidingPager(requireActivity(), artworks, () -> {

            if (binding == null) return;

            // Toggles between a full view and an immersive one: fade the panel out over 100 ms,
            // hide the toolbar and dim the system bars, or the reverse. Visibility changes only at
            // the animation's end, which can come after onDestroyView, hence the binding checks
            // inside the listeners.
            if (binding.refToLayoutArtworkDesTexts.pagerArtworkScrollerTextSpace.getVisibility() == View.VISIBLE){
                binding.refToLayoutArtworkDesTexts.pagerArtworkScrollerTextSpace.animate()
                        .alpha(0f)
                        .setDuration(100)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                if (binding == null) return;
                                binding.refToLayoutArtworkDesTexts.pagerArtworkScrollerTextSpace.setVisibility(View.INVISIBLE);
                            }
                        });
                binding.pagerArtworkToolbar.setVisibility(View.GONE);
                requireActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);

            } else {
                binding.refToLayoutArtworkDesTexts.pagerArtworkScrollerTextSpace.animate()
                        .alpha(1f)
                        .setDuration(100)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                if (binding == null) return;

                                binding.refToLayoutArtworkDesTexts.pagerArtworkScrollerTextSpace.setVisibility(View.VISIBLE);
                            }
                        });
                binding.pagerArtworkToolbar.setVisibility(View.VISIBLE);
                requireActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        });
        binding.viewPager.setAdapter(slidingPager);


        // indexOf matches by equals, so the selected artwork must be in the truncated list for the
        // pager to open on it; otherwise indexOf gives -1.
        binding.viewPager.setCurrentItem(artworks.indexOf(viewModel.getSelectedArtwork().getValue()));
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Called many times during a drag with the index of the leftmost visible page;
                // updatePanel redraws only when that index is the current item.
                updatePanel(position);
            }

            @Override
            public void onPageSelected(int position) {
                updatePanel(position);
                MixpanelManager.openArtwork(requireActivity(),
                        viewModel.getTopic().getValue().getId(), artworks.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The listener is attached after setCurrentItem, so the starting page is never reported to
        // it; this logs the first opened artwork explicitly.
        MixpanelManager.openArtwork(requireActivity(), viewModel.getTopic().getValue().getId(), viewModel.getSelectedArtwork().getValue());


        this.setToolbar(binding.pagerArtworkToolbar);

        setScrollView();

        binding.refToLayoutArtworkDesTexts.pagerArtworkScrollerTextSpace.setBackgroundColor(
                getResources().getColor(R.color.transparent_black));

        // Sets curArtwork before any swipe, so the bookmark menu and the touch listener's
        // getCurArtwork calls have an artwork to use.
        if (viewModel.getSelectedArtwork().getValue() != null) {
            updatePanel(viewModel.getSelectedArtwork().getValue());
        }

        return view;
    }

    private void setScrollView() {
        DisplayMetrics dm = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        int width = dm.widthPixels;

        // Sized from the display. On a 2000-pixel-tall screen the text panel is at least 400
        // pixels tall, and the spacer above it is 1651 pixels, which keeps the panel near the
        // bottom until scrolled.
        binding.refToLayoutArtworkDesTexts.pagerArtworkScrollerTextSpace.setMinimumHeight((int) (height * 0.2f));
        binding.refToLayoutArtworkDesTexts.pagerArtworkScrollerEmptySpace.setLayoutParams(
                new LinearLayout.LayoutParams(width, (int) (height * 0.825f) + 1));

        binding.refToLayoutArtworkDesTexts.pagerArtworkScrollerView.setFadingEdgeLength(150);
        binding.refToLayoutArtworkDesTexts.pagerArtworkScrollerView.setOnTouchListener((view, event) -> {
            // Touches below the spacer's visible bottom edge land on the shown text panel and
            // return false, so the scroll view scrolls the text itself. The edge is the spacer
            // height minus the scroll offset, for example 1651 − 300 = 1351.
            if (binding.refToLayoutArtworkDesTexts.pagerArtworkScrollerTextSpace.getVisibility() == View.VISIBLE &&
                    event.getY() > binding.refToLayoutArtworkDesTexts.pagerArtworkScrollerEmptySpace.getHeight() -
                            binding.refToLayoutArtworkDesTexts.pagerArtworkScrollerView.getScrollY()) {
                return false;
            }

            // While the current artwork is zoomed in, the ViewPager gets no events, so panning
            // does not swipe pages. An IllegalArgumentException from the ViewPager is dropped so
            // the event still reaches the sliding pager.
            if (!slidingPager.isZommedIn(getCurArtwork().getId())) {
                try {
                    binding.viewPager.onTouchEvent(event);
                } catch (IllegalArgumentException iae) {
                }
            }

            slidingPager.onTouchEvent(event, getCurArtwork().getId());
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

    private void updatePanel(int position){
        // Set before the check, so during a drag curArtwork can point at the neighbouring page
        // while the panel still shows the old one.
        curArtwork = artworks.get(position);

        if (binding.viewPager.getCurrentItem() != position) return;

        updatePanel(curArtwork);
    }

    private void updatePanel(Artwork artwork) {
        curArtwork = artwork;

        binding.refToLayoutArtworkDesTexts.pagerArtworkNameTextView.setText(curArtwork.getName());
        binding.refToLayoutArtworkDesTexts.pagerArtworkAuthorTextView.setText(curArtwork.getArtist());
        binding.refToLayoutArtworkDesTexts.pagerArtworkDescriptionTextView.setText(
                curArtwork.getDate() + " • " + curArtwork.getTechnique() + " • " + curArtwork.getLocation());
        // A null or empty description hides the long-text view; any other description is parsed as
        // HTML.
        if (curArtwork.getDescription() != null && !curArtwork.getDescription().equals("")) {
            binding.refToLayoutArtworkDesTexts.pagerArtworkLongDescriptionTextView.setText(Html.fromHtml(curArtwork.getDescription()));
            binding.refToLayoutArtworkDesTexts.pagerArtworkLongDescriptionTextView.setVisibility(View.VISIBLE);
        } else {
            binding.refToLayoutArtworkDesTexts.pagerArtworkLongDescriptionTextView.setVisibility(View.GONE);
        }

        // Rebuilding the menu makes onPrepareOptionsMenu redraw the bookmark icon for the new
        // artwork.
        requireActivity().invalidateOptionsMenu();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
