/*
 * Pager adapter that shows one zoomable PhotoView per artwork, loading the full image through
 * Glide with a circular progress placeholder. Each page is tagged with its artwork ID and the
 * container is remembered, so onTouchEvent and isZoomedIn can later find a page by ID and act on
 * its PhotoView. A tap on an image asks the listener to hide the surrounding panels.
 */
package com.galsavan.guesstheartist.TopicDetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.galsavan.guesstheartist.DataRepository.Models.Artwork;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.UI.CircularProgress;
import com.galsavan.guesstheartist.Util.GlideApp;

import java.util.List;

public class ArtworksSlidingPager extends PagerAdapter {

    /**
     * Container from the most recent instantiateItem. It is null until a page has been created,
     * and while null the lookup methods do nothing or return false.
     */
    ViewGroup viewGroup;
    ArtworkPagerAdapterListener listener;

    public interface ArtworkPagerAdapterListener  {
        void clickToHidePanels();
    }

    private Context context;
    private List<Artwork> artworks;

    public ArtworksSlidingPager(Context context, List<Artwork> artworks, ArtworkPagerAdapterListener listener ){
        this.context = context;
        this.artworks = artworks;
        this.listener = listener;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return artworks.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_photo_view, container, false);

        PhotoView imageView = view.findViewById(R.id.layout_artwork_image_view);

        final Artwork artwork = artworks.get(position);

        GlideApp.with(context)
                .load("https://images.example/"+artwork.getImage() + ".jpg")
                .placeholder(new CircularProgress(context))
                .into(imageView);

        imageView.setOnClickListener(v -> {
            listener.clickToHidePanels();
        });

        // The artwork ID tag is the key the lookup methods pass to findViewWithTag.
        view.setTag(artwork.getId());
        container.addView(view, 0);
        viewGroup = container;
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page view itself serves as the key object returned from instantiateItem.
        return view.equals(object);
    }

    // Forwards touch events to the PhotoView of the page with the given id so it can zoom
    public void onTouchEvent(MotionEvent ev, int id){
        if(viewGroup != null && viewGroup.findViewWithTag(id) != null) {
            PhotoView photoView = viewGroup.findViewWithTag(id).findViewById(R.id.layout_artwork_image_view);
            // Each receiver gets its own copy of the event, recycled right after use, so the
            // caller's event is left untouched.
            MotionEvent event1 = MotionEvent.obtain(ev);
            photoView.getAttacher().onTouch(photoView, event1);
            event1.recycle();
            MotionEvent event2 = MotionEvent.obtain(ev);
            viewGroup.findViewWithTag(id).onTouchEvent(event2);
            event2.recycle();
        }
    }

    public boolean isZoomedIn(int id){
        if(viewGroup != null && viewGroup.findViewWithTag(id) != null) {
            PhotoView photoView = viewGroup.findViewWithTag(id).findViewById(R.id.layout_artwork_image_view);
            // Any scale above 1 counts as zoomed in.
            return photoView.getAttacher().getScale() > 1f;

        }
        return false;
    }

}
