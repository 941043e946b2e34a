/*
 * Grid adapter that turns the flat artwork list into a mixed list: a description item at position
 * 0, then artworks grouped by artist with header items between the groups. getItemViewType
 * classifies each entry by its runtime type, onCreateViewHolder picks the matching layout and
 * holder, and onBindViewHolder fills it. Artworks up to a computed position are shown sharp and
 * clickable; the rest are blurred, faded and not clickable. The fragment's span lookup relies on
 * the HEADER and DES type constants to make those rows full width.
 */
package com.galsavan.guesstheartist.TopicDetail;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galsavan.guesstheartist.DataRepository.Models.Answer;
import com.galsavan.guesstheartist.DataRepository.Models.Artwork;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.Util.GlideApp;
import com.galsavan.guesstheartist.Util.ImageBlurTransformation;

import io.github.obvatec.readmoretextview.ReadMoreTextView;

import java.util.List;

public class ArtworksAdapterWithHeaders extends ArtworksAdapterHorizontal {

    public static final int ITEM_VIEW_TYPE_HEADER = 0;
    public static final int ITEM_VIEW_TYPE_ITEM = 1;
    public static final int ITEM_VIEW_TYPE_DES = 2;
    /**
     * Last list position, counting the description and header items, whose artwork is still shown
     * unlocked; it stays 0 if the lookup in the constructor fails.
     */
    private int thresholdConsideringHeaders;

    public ArtworksAdapterWithHeaders(List<Artwork> artworkList, ArtworkAdapterListener listener, Context context, int thresholdToHide, List<Answer> answers, String longDescription) {
        super(artworkList, listener, context, answers);
        List<Artwork> list = sortArtworksByArtistsWithHeaders(context, artworkList);
        list.add(0, new ArtworkDescription(longDescription));
        try{
            // Picks the artwork at index min(thresholdToHide, size-1) in artist order and finds
            // its position in the headered list. With ten artworks and a limit of 7000, index 9 is
            // chosen and every artwork is unlocked; a limit of 1 unlocks only the first two in
            // that order. An empty list makes the index -1, and the resulting exception is
            // swallowed.
            thresholdConsideringHeaders = list.indexOf( sortArtworksByArtists(artworkList).get(Math.min(thresholdToHide, artworkList.size()-1)) );
        }catch (Exception e){
        }
        // The headered list replaces the original one, so every position lookup below sees the
        // description and the headers.
        this.artworkList = list;


    }

    @NonNull
    @Override
    public ArtworkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_artwork_item_grid, parent, false);

        if (viewType == ITEM_VIEW_TYPE_HEADER) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_artwork_item_header, parent, false);
            return new HeaderHolder(itemView);
        }
        if (viewType == ITEM_VIEW_TYPE_DES) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_artwork_item_description, parent, false);
            return new DescriptionHolder(itemView);
        }

        return new ArtworkViewHolder(itemView);
    }

    @Override
    public int getItemViewType(final int position) {
        if(artworkList.get(position) instanceof ArtworkHeader ) {
            return ITEM_VIEW_TYPE_HEADER;
        }
        if(artworkList.get(position) instanceof ArtworkDescription ) {
            return ITEM_VIEW_TYPE_DES;
        }
        return ITEM_VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(final ArtworkViewHolder holder, final int position) {
        if(artworkList.get(position) instanceof ArtworkHeader) {
            ((HeaderHolder)holder).headerTitleTextView.setText(artworkList.get(position).getArtist());
        }else if (artworkList.get(position) instanceof ArtworkDescription){
            // A null or empty description hides the text view.
            if(  artworkList.get(position).getName() == null || artworkList.get(position).getName().isEmpty()){
                ((DescriptionHolder)holder).desTextView.setVisibility(View.GONE);
            }
            ((DescriptionHolder)holder).desTextView.setText(artworkList.get(position).getName());

        }else{
            final Artwork artwork = artworkList.get(position);

            holder.bookmarkImageButton.setVisibility(artwork.isBookmark() ? View.VISIBLE : View.GONE);

            // The comparison is inclusive, so the artwork at the threshold position is itself
            // still unlocked.
            if(position <= thresholdConsideringHeaders) {
                GlideApp.with(context)
                        .load(Uri.parse("file:///android_asset/images/thumbnails/"+artwork.getImage()+"_thumb.jpg"))
                        .into(holder.artworkImageView);
                holder.artworkImageView.setImageAlpha(255);
                holder.cardView.setElevation(1);
                holder.itemView.setClickable(true);

            }else{
                GlideApp.with(context)
                        .load(Uri.parse("file:///android_asset/images/thumbnails/"+artwork.getImage()+"_thumb.jpg"))
                        .transform(new ImageBlurTransformation(context))
                        .into(holder.artworkImageView);
                holder.artworkImageView.setImageAlpha(127);
                holder.cardView.setElevation(0);
                holder.itemView.setClickable(false);
            }

            showMark(holder, artwork);

        }
    }

    class HeaderHolder extends ArtworksAdapter.ArtworkViewHolder {
        private final TextView headerTitleTextView;

        HeaderHolder(final View itemView) {
            super(itemView);
            headerTitleTextView = itemView.findViewById(R.id.artworks_header_textView);
            // Clears the item's click listener so header rows do not react to taps.
            itemView.setOnClickListener(null);
        }
    }

    class DescriptionHolder extends ArtworksAdapter.ArtworkViewHolder {
        private final ReadMoreTextView desTextView;

        DescriptionHolder(final View itemView) {
            super(itemView);
            desTextView = itemView.findViewById(R.id.textView_description_topic);
            // Likewise clears the click listener so the description row does not react to taps.
            itemView.setOnClickListener(null);
        }
    }

}
