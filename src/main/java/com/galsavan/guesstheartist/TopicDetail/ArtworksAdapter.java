/*
 * Binds a list of artworks to grid cells that show a thumbnail from the app assets and, when an
 * answer map is set, a success or mistake mark. A click on a cell reports the artwork at that
 * adapter position to the listener. A colorId given to the four-argument constructor tints the
 * background layer of the success checkmark. Two static helpers reorder artworks by artist, one of
 * them inserting ArtworkHeader entries as section titles.
 */
package com.galsavan.guesstheartist.TopicDetail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galsavan.guesstheartist.DataRepository.Models.Artwork;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.Util.GlideApp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class ArtworksAdapter extends RecyclerView.Adapter<ArtworksAdapter.ArtworkViewHolder> {
    List<Artwork> artworkList;
    ArtworkAdapterListener listener;
    Context context;
    /**
     * Maps artwork ID to answer value for showMark. It is never assigned in this class, so marks
     * stay hidden unless package code or a subclass sets it.
     */
    Map<Integer, Integer> artworkIDandAnswers;
    /**
     * 0 means no tint: the view holder then keeps the checkmark drawable from the layout.
     */
    int colorId;

    public ArtworksAdapter(List<Artwork> artworkList, ArtworkAdapterListener listener, Context context) {
        this.artworkList = artworkList;
        this.listener = listener;
        this.context = context;
    }

    public ArtworksAdapter(List<Artwork> artworkList, ArtworkAdapterListener listener, Context context, int colorId) {
        this(artworkList, listener, context);
        this.colorId = colorId;
    }

    @Override
    public ArtworkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_artwork_item_grid, parent, false);
        return new ArtworkViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ArtworkViewHolder holder, int position) {
        Artwork artwork = artworkList.get(position);

        GlideApp.with(context)
                .load(Uri.parse("file:///android_asset/images/thumbnails/" + artwork.getImage() + "_thumb.jpg"))
                .into(holder.artworkImageView);

        showMark(holder, artwork);
    }

    // 1 marks a correct answer, 0 a mistake; anything else shows no mark
    protected void showMark(ArtworkViewHolder holder, Artwork artwork) {
        // The null checks run before each unboxing comparison, so an ID missing from the map falls
        // through to the else branch. Both marks are set in every branch because recycled holders
        // may still show a previous item's mark.
        if (artworkIDandAnswers != null && artworkIDandAnswers.get(artwork.getId()) != null &&
                artworkIDandAnswers.get(artwork.getId()) == 1) {
            holder.successMark.setVisibility(View.VISIBLE);
            holder.mistakeMark.setVisibility(View.GONE);
        } else if (artworkIDandAnswers != null && artworkIDandAnswers.get(artwork.getId()) != null &&
                artworkIDandAnswers.get(artwork.getId()) == 0) {
            holder.mistakeMark.setVisibility(View.VISIBLE);
            holder.successMark.setVisibility(View.GONE);
        } else {
            holder.successMark.setVisibility(View.GONE);
            holder.mistakeMark.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        return artworkList.size();
    }

    class ArtworkViewHolder extends RecyclerView.ViewHolder {
        final ImageView artworkImageView;
        final CardView cardView;
        final ImageButton bookmarkImageButton;
        final ImageView mistakeMark;
        final ImageView successMark;

        ArtworkViewHolder(final View itemView) {
            super(itemView);
            artworkImageView = itemView.findViewById(R.id.id_image_view_artwork);
            cardView = itemView.findViewById(R.id.card_artwork);
            bookmarkImageButton = itemView.findViewById(R.id.image_view_bookmark);
            mistakeMark = itemView.findViewById(R.id.mark_mistake);
            successMark = itemView.findViewById(R.id.mark_success);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than bind time, so it reflects
                    // later moves in the list.
                    if (listener != null)
                        listener.onArtworkSelected(artworkList.get(getAdapterPosition()), itemView);
                }
            });
            // The constructor sets colorId before any holder exists. mutate() gives the background
            // layer its own state, so the tint does not change other drawables loaded from the
            // same resource.
            LayerDrawable wrappedDrawable = (LayerDrawable) ContextCompat.getDrawable(context, R.drawable.artwork_item_checkmark);
            if (wrappedDrawable != null && colorId != 0) {
                Drawable dr = wrappedDrawable.findDrawableByLayerId(R.id.artwork_item_checkmark_layer_background).mutate();
                dr.setTint(ContextCompat.getColor(context, colorId));

                successMark.setImageDrawable(wrappedDrawable);
            }
        }
    }

    public interface ArtworkAdapterListener {
        void onArtworkSelected(Artwork artwork, View cardView);
    }

    // Artists with at least two artworks come first, the rest follow
    public static List<Artwork> sortArtworksByArtists(List<Artwork> artworks) {
        List<Artwork> otherArtworks = new ArrayList<>();
        List<Artwork> sortedArtworks = new ArrayList<>();
        Map<Integer, List<Artwork>> artworksByArtists =
                artworks.stream().collect(Collectors.groupingBy(Artwork::getArtistID));
        for (Map.Entry<Integer, List<Artwork>> entry : artworksByArtists.entrySet()) {
            if (entry.getValue().size() >= 2) sortedArtworks.addAll(entry.getValue());
            else otherArtworks.addAll(entry.getValue());
        }
        sortedArtworks.addAll(otherArtworks);
        return sortedArtworks;
    }

    public static List<Artwork> sortArtworksByArtistsWithHeaders(Context context, List<Artwork> artworks) {

        Map<Integer, List<Artwork>> artworksByArtists =
                artworks.stream().collect(Collectors.groupingBy(Artwork::getArtistID));

        List<Artwork> otherArtworks = new ArrayList<>();
        List<Artwork> sortedArtworks = new ArrayList<>();
        for (Map.Entry<Integer, List<Artwork>> entry : artworksByArtists.entrySet()) {
            if (entry.getValue().size() >= 2) {
                // Each group of two or more works is preceded by a header titled with its first
                // artwork's artist name. All single-work artists share one "others" header, which
                // is added only when at least one such artist exists.
                ArtworkHeader header = new ArtworkHeader();
                header.title = entry.getValue().get(0).getArtist();
                sortedArtworks.add(header);
                sortedArtworks.addAll(entry.getValue());
            } else {
                otherArtworks.addAll(entry.getValue());
            }
        }
        if (otherArtworks.size() > 0) {
            ArtworkHeader header = new ArtworkHeader();
            header.title = context.getString(R.string.headers_title_others);
            sortedArtworks.add(header);
            sortedArtworks.addAll(otherArtworks);
        }
        return sortedArtworks;
    }


}
