/*
 * Feeds a ViewPager five fixed pages, each inflated from the same layout and given an icon and a
 * title chosen by its position. Pages are created on demand in instantiateItem and removed in
 * destroyItem; the inflated view itself is the key object, which is why isViewFromObject compares
 * by identity.
 */
package com.galsavan.guesstheartist.Views.Paywall;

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
     * Must match the cases in instantiateItem; a larger value would show pages whose image and
     * title keep the layout's defaults.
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
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes exactly the view instantiateItem returned, so the container does not keep pages
        // the ViewPager has dropped.
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflate the layout for the items
        View pageView = LayoutInflater.from(context).inflate(R.layout.layout_paywall_feature_pager_page, container, false);

        ImageView imageView = pageView.findViewById(R.id.image_view_sub_page);
        TextView titleTextView = pageView.findViewById(R.id.title_sub_page);
        TextView descriptionTextView = pageView.findViewById(R.id.description_sub_page);

        // Positions follow a fixed feature order, not the string numbering: position 0 shows title
        // 5, position 1 title 2, position 2 title 1, position 3 title 3, position 4 title 4.
        switch (position) {
            case 0:
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_sub_feature_champion));
                titleTextView.setText(context.getString(R.string.subscription_purchase_activity_title_5));
                break;
            case 1:
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_sub_feature_no_ads));
                titleTextView.setText(context.getString(R.string.subscription_purchase_activity_title_2));
                break;
            case 2:
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_sub_feature_infinity));
                titleTextView.setText(context.getString(R.string.subscription_purchase_activity_title_1));
                break;
            case 3:
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_sub_feature_gallery));
                titleTextView.setText(context.getString(R.string.subscription_purchase_activity_title_3));
                break;
            case 4:
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_sub_feature_volunteer));
                titleTextView.setText(context.getString(R.string.subscription_purchase_activity_title_4));
                break;
        }


        // The returned view doubles as the key object the ViewPager later passes to
        // isViewFromObject and destroyItem to find this page.
        container.addView(pageView, 0);
        return pageView;
    }

}
