/*
 * Feeds a RecyclerView with artwork banners. Each row inflates the daily artwork layout, loads the
 * artwork's image through Glide with a circular progress placeholder, and reports taps to the
 * listener. The adapter reads the list it was given directly, so the caller must notify it after
 * changing that list.
 */
package com.galsavan.guesstheartist.Home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galsavan.guesstheartist.DataRepository.Models.Artwork;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.UI.CircularProgress;
import com.galsavan.guesstheartist.Util.GlideApp;

import java.util.List;

public class DailyAdapter extends RecyclerView.Adapter<DailyAdapter.DailyArtworkHolder> {

    private Context context;
    private List<Artwork> artworks;
    private DailyAdapterListener listener;

    public DailyAdapter(Context context, List<Artwork> artworks, DailyAdapterListener listener) {
        this.context = context;
        this.artworks = artworks;
        this.listener = listener;
    }


    @NonNull
    @Override
    public DailyArtworkHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_daily_artwork, parent, false);
        return new DailyArtworkHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull DailyArtworkHolder holder, int position) {
        Artwork artwork = artworks.get(position);
        // The image URL is formed from a fixed base, the artwork's image name and a .jpg
        // extension.
        GlideApp.with(context)
                .load("https://images.example/" + artwork.getImage() + ".jpg")
                .placeholder(new CircularProgress(context))
                .into(holder.imgBanner);
    }


    @Override
    public int getItemCount() {
        return artworks.size();
    }

    /**
     * An inner class, so its click handler can reach the adapter's list and listener.
     */
    public class DailyArtworkHolder extends RecyclerView.ViewHolder {
        ImageView imgBanner;

        public DailyArtworkHolder(View itemView) {
            super(itemView);
            imgBanner = itemView.findViewById(R.id.layout_artwork_daily);

            // getAdapterPosition is read at click time, so the reported artwork matches the row's
            // current place in the list rather than the place it had when it was bound.
            itemView.setOnClickListener(view -> listener.onArtworkSelected(artworks.get(getAdapterPosition()), itemView));
        }
    }

    public interface DailyAdapterListener {
        void onArtworkSelected(Artwork selectedArtwork, View view);
    }

}
