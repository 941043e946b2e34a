/*
 * Builds the feature carousel shown on the paywall: a ViewPager adapter with a fixed count of five
 * pages, each inflated from one shared layout and given an icon and title picked by its position.
 * Each page view is both the object returned from instantiateItem and the child added to the
 * container. isViewFromObject then matches by identity, and destroyItem removes that same view.
 */
package com.galsavan.guesstheartist.Subscription.Views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.galsavan.guesstheartist.R;

public class FixedFeaturesPagerAdapter extends PagerAdapter {

    private final Context context;
    /**
     * Page count reported to the pager; the switch in instantiateItem has one case for each
     * position from 0 to 4.
     */
    private final static int size = 5;

    public FixedFeaturesPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return size;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Pages are keyed by their own view, so identity comparison is enough.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with attachToRoot false so the view can be added explicitly below and returned
        // as the page key.
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_paywall_feature_pager_page, container,
                false);
        ImageView imageView = itemView.findViewById(R.id.image_view_sub_page);
        TextView titleView = itemView.findViewById(R.id.title_sub_page);
        TextView descriptionView = itemView.findViewById(R.id.description_sub_page);
        // The description view is looked up but given no text here, so it keeps whatever the
        // layout supplies; a position outside 0 to 4 also keeps the layout's image and title.
        switch (position) {
            case 0:
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_sub_feature_champion));
                titleView.setText(context.getString(R.string.subscription_purchase_activity_title_5));
                break;
            case 1:
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_sub_feature_no_ads));
                titleView.setText(context.getString(R.string.subscription_purchase_activity_title_2));
                break;
            case 2:
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_sub_feature_infinity));
                titleView.setText(context.getString(R.string.subscription_purchase_activity_title_1));
                break;
            case 3:
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_sub_feature_gallery));
                titleView.setText(context.getString(R.string.subscription_purchase_activity_title_3));
                break;
            case 4:
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_sub_feature_volunteer));
                titleView.setText(context.getString(R.string.subscription_purchase_activity_title_4));
                break;
        }

        // Adding and returning the same view is what lets destroyItem cast the key back to a View
        // and remove it.
        container.addView(itemView, 0);
        return itemView;
    }
}
