/*
 * Shows a horizontally paged slider of artworks above a scrollable text panel that describes the
 * selected artwork. onCreateView takes the list from the game view model when hosted by
 * GameActivity; otherwise it uses whatever list a subclass has already put in artworks. Each page
 * selection goes through updatePanel, which records curArtwork and fills the texts. A touch
 * listener on the text scroller feeds touches to the pager so swipes over the panel still change
 * pages, and treats a short, still touch as a tap that opens curArtwork in
 * DailyArtworkWithoutDetailsActivity. binding exists only between onCreateView and onDestroyView,
 * and the listener and updatePanel both rely on it.
 */
package com.galsavan.guesstheartist.Home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.galsavan.guesstheartist.DataRepository.Models.Artwork;
import com.galsavan.guesstheartist.Game.GameActivity;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.TopicDetail.ArtworksSlidingPager;
import com.galsavan.guesstheartist.databinding.FragmentArtworksSliderBinding;

import java.util.List;

public class DailyArtworksSliderFragment extends Fragment {

    /**
     * Public so an enclosing fragment can reach the pager; it is null before onCreateView and
     * after onDestroyView.
     */
    public FragmentArtworksSliderBinding binding;
    /**
     * Must be non-null and hold at least one item before onCreateView finishes, because the
     * initial updatePanel(0) call reads index 0.
     */
    public List<Artwork> artworks;
    /**
     * The artwork last passed to updatePanel; openArtwork and host fragments read it through
     * getCurArtwork.
     */
    public Artwork curArtwork;

    public static DailyArtworksSliderFragment newInstance() {
        return new DailyArtworksSliderFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentArtworksSliderBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();

        // Outside GameActivity the field is left as it is, so a subclass must fill it before
        // calling this method.
        if (requireActivity() instanceof GameActivity)
            artworks = ((GameActivity) requireActivity()).viewModel.getGame().getValue().getArtworks();

        binding.viewPagerPreGame.setAdapter(new ArtworksSlidingPager(this.getContext(), artworks, null));

        // Keeps three pages on each side of the current one attached, and with clipping off below,
        // neighbouring pages can be drawn into the padding beside the centre page.
        binding.viewPagerPreGame.setOffscreenPageLimit(3);
        binding.viewPagerPreGame.setClipToPadding(false);
        binding.viewPagerPreGame.setClipChildren(false);

        // Scales pages by their distance from the centre: position 0 gives 1.0 by 1.0, position
        // ±0.5 gives 0.875 tall by 0.95 wide, position ±1 gives 0.75 by 0.9, and beyond that
        // smallScale turns negative, so position 2 shrinks to 0.5 by 0.8.
        binding.viewPagerPreGame.setPageTransformer(false, (page, position) -> {
            float smallScale = 1 - Math.abs(position);
            float scaleY = 0.75f + smallScale * 0.25f;
            float scaleX = 0.9f + smallScale * 0.1f;
            page.setScaleY(scaleY);
            page.setScaleX(scaleX); //scale
        });


        binding.viewPagerPreGame.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Every page change refreshes the text panel and curArtwork.
                updatePanel(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        binding.indicatorPreGame.setViewPager(binding.viewPagerPreGame);

        // ViewPager does not report the first page as selected, so the panel is filled by hand for
        // page 0.
        updatePanel(0);
        setScrollView();

        return rootView;
    }


    /**
     * Sizes the scroller from the display: on a 2000 px tall screen the text area gets a minimum
     * of 400 px and the empty spacer above it is full width and 1261 px tall (63% plus one pixel).
     */
    private void setScrollView() {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        @SuppressWarnings("SuspiciousNameCombination") int screenHeight = displayMetrics.heightPixels;
        int screenWidth = displayMetrics.widthPixels;


        binding.refToLayoutArtworkDesTexts.pagerArtworkScrollerTextSpace.setMinimumHeight((int) (screenHeight * 0.2f));
        binding.refToLayoutArtworkDesTexts.pagerArtworkScrollerEmptySpace.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, (int) (screenHeight * 0.63f) + 1));


        binding.refToLayoutArtworkDesTexts.pagerArtworkScrollerView.setFadingEdgeLength(150);
        binding.refToLayoutArtworkDesTexts.pagerArtworkScrollerView.setOnTouchListener(new MyTouchListener());

    }

    /**
     * Splits touches on the text scroller between the pager and a tap that opens the artwork; the
     * press fields keep the ACTION_DOWN time and position until the matching ACTION_UP.
     */
    protected class  MyTouchListener implements View.OnTouchListener {
        private static final int MAX_CLICK_DURATION = 1000;
        /**
         * Measured in dp, since distance converts pixels before comparing.
         */
        private static final int MAX_CLICK_DISTANCE = 15;
        private long pressStartTime;
        private float pressedX;
        private float pressedY;

        @Override
        public boolean onTouch(View arg0, MotionEvent event) {
            try {
                // If the pager rejects this call with IllegalArgumentException, the touch is left
                // unhandled by returning false.
                binding.viewPagerPreGame.startNestedScroll((int) event.getY());
            }catch (IllegalArgumentException e){
                return false;
            }


            // A touch below the spacer's visible bottom edge (its height minus the scroll offset)
            // lands on the text, so it is returned unhandled; e.g. with a 1261 px spacer scrolled
            // by 300 px, touches below y = 961 go to the text.
            if (binding.refToLayoutArtworkDesTexts.pagerArtworkScrollerTextSpace.getVisibility() == View.VISIBLE &&
                    event.getY() > binding.refToLayoutArtworkDesTexts.pagerArtworkScrollerEmptySpace.getHeight() - binding.refToLayoutArtworkDesTexts.pagerArtworkScrollerView.getScrollY())
                return false;

            //Костыль для разблокировки вью пейджера
            try {
                // The pager gets a copy, and the copy is recycled straight after to return it to
                // the MotionEvent pool; an IllegalArgumentException from the pager again leaves
                // the touch unhandled.
                MotionEvent clone = MotionEvent.obtain(event);
                binding.viewPagerPreGame.onTouchEvent(clone);
                clone.recycle();
            } catch (IllegalArgumentException e){
                return false;
            }

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    pressStartTime = System.currentTimeMillis();
                    pressedX = event.getX();
                    pressedY = event.getY();
                    break;
                }

                case MotionEvent.ACTION_UP: {
                    long pressDuration = System.currentTimeMillis() - pressStartTime;
                    // A tap is under 1000 ms and under 15 dp of movement; at density 2.0 a 20 px
                    // move is 10 dp and still counts as a tap.
                    if (pressDuration < MAX_CLICK_DURATION && distance(pressedX, pressedY, event.getX(), event.getY()) < MAX_CLICK_DISTANCE) {
                        openArtwork();
                    }
                }
            }
            // Returning true consumes the event, so the scroller's own touch handling does not run
            // for touches that reach this point.
            return true;
        }

        private float distance(float x1, float y1, float x2, float y2) {
            float dx = x1 - x2;
            float dy = y1 - y2;
            float distanceInPx = (float) Math.sqrt(dx * dx + dy * dy);
            return pxToDp(distanceInPx);
        }

        private float pxToDp(float px) {
            // Divides by display density, so 45 px at density 3.0 is 15 dp.
            return px / requireActivity().getResources().getDisplayMetrics().density;
        }
    }
    /**
     * Passes the id of the artwork on screen under the "ARTWORK_ID" extra.
     */
    private void openArtwork() {
        Intent intent = new Intent(requireActivity(), DailyArtworkWithoutDetailsActivity.class);
        intent.putExtra("ARTWORK_ID", getCurArtwork().getId());
        startActivity(intent);
    }

    public Artwork getCurArtwork() {
        return curArtwork;
    }

    protected void updatePanel(int position) {

        // curArtwork is set before the current-item check, so it follows every call even when the
        // texts are not redrawn.
        Artwork artwork = artworks.get(position);
        curArtwork = artwork;


        // Redraws texts only when the position matches the pager's current item.
        if (binding.viewPagerPreGame.getCurrentItem() != position)
            return;

        binding.refToLayoutArtworkDesTexts.pagerArtworkNameTextView.setText(artwork.getName());
        binding.refToLayoutArtworkDesTexts.pagerArtworkAuthorTextView.setText(artwork.getArtist());
        String secondLine = artwork.getDate() + " \u2022 " + artwork.getTechnique() +
                " \u2022 " + artwork.getLocation();
        binding.refToLayoutArtworkDesTexts.pagerArtworkDescriptionTextView.setText(secondLine);

        // A null or empty description hides the long text and clears the gradient and dark
        // backgrounds around it; otherwise the description is rendered as HTML with those
        // backgrounds restored.
        if (artwork.getDescription() == null || artwork.getDescription().equals(""))
        {
            binding.refToLayoutArtworkDesTexts.pagerArtworkLongDescriptionTextView.setVisibility(View.GONE);
            binding.refToLayoutArtworkDesTexts.artworkDescriptionCopyright.setBackground(null);
            binding.refToLayoutArtworkDesTexts.artworkDescriptionHeader.setBackground(null);
            binding.refToLayoutArtworkDesTexts.pagerArtworkLongDescriptionTextView.setBackgroundColor(Color.TRANSPARENT);
        }
        else {
            binding.refToLayoutArtworkDesTexts.pagerArtworkLongDescriptionTextView.setText(Html.fromHtml(artwork.getDescription()));
            binding.refToLayoutArtworkDesTexts.pagerArtworkLongDescriptionTextView.setVisibility(View.VISIBLE);
            binding.refToLayoutArtworkDesTexts.artworkDescriptionCopyright.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.gradient_dark_to_transparent));
            binding.refToLayoutArtworkDesTexts.artworkDescriptionHeader.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.gradient_transparent_to_dark));
            binding.refToLayoutArtworkDesTexts.pagerArtworkLongDescriptionTextView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent_black));
        }
        // Rebuilds the options menu so it reflects the newly selected artwork.
        requireActivity().invalidateOptionsMenu();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the destroyed view hierarchy is not kept alive by this fragment.
        binding = null;
    }
}
