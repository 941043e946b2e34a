/*
 * Horizontal variant of the artworks adapter. It inflates the plain item layout and, when answers
 * are given, builds a map from artwork ID to answer result for the base class to use.
 */
package com.galsavan.guesstheartist.TopicDetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.galsavan.guesstheartist.DataRepository.Models.Answer;
import com.galsavan.guesstheartist.DataRepository.Models.Artwork;
import com.galsavan.guesstheartist.R;

import java.util.List;
import java.util.stream.Collectors;

public class ArtworksAdapterHorizontal extends ArtworksAdapter {

    public ArtworksAdapterHorizontal(List<Artwork> artworkList, ArtworkAdapterListener listener, Context context, List<Answer> answers) {
        super(artworkList, listener, context);

        if(answers != null){
            // Duplicate artwork IDs keep the later answer's result because the merge function
            // returns v2. Null answers leave the map as the base constructor set it.
            artworkIDandAnswers = answers.stream()
                    .collect(Collectors.toMap(Answer::getArtworkID, Answer::getResult, (v1, v2) -> v2));
        }
    }

    @NonNull
    @Override
    public ArtworkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_artwork_item, parent, false);
        return new ArtworkViewHolder(itemView);
    }

}
