/*
 * Wraps a plain text string as an Artwork so it can sit in a list of artworks. Only getName
 * carries data, returning the stored text; every other getter returns an empty string, zero, false
 * or null, and setAsBookmark does nothing.
 */
package com.galsavan.guesstheartist.TopicDetail;

import com.galsavan.guesstheartist.DataRepository.Models.Artwork;

import java.util.List;

public class ArtworkDescription implements Artwork {
    public String description = "";

    public ArtworkDescription(String description) {
        // A null argument keeps the empty-string default, so getName never returns null.
        if (description != null) this.description = description;
    }

    @Override
    public boolean isBookmark() {
        return false;
    }

    @Override
    public void setAsBookmark(boolean bookmark) {

    }

    @Override
    public String getArtist() {
        return "";
    }

    @Override
    public String getName() {
        return description;
    }

    @Override
    public String getImage() {
        return "";
    }

    @Override
    public String getDate() {
        return "";
    }

    @Override
    public String getTechnique() {
        return "";
    }

    @Override
    public String getLocation() {
        return "";
    }

    @Override
    public String getDescription() {
        return "";
    }

    @Override
    public String getDescriptionString() {
        return "";
    }

    @Override
    public int getArtistID() {
        return 0;
    }

    @Override
    public int getId() {
        return 0;
    }

    @Override
    public List<Integer> getTopicIDs() {
        // Callers get null here rather than an empty list.
        return null;
    }

}
