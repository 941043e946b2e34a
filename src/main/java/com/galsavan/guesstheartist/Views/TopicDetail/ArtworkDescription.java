/*
 * An Artwork that carries only a description text, which getName returns. The other getters give
 * empty strings, false, zero or null, and bookmarking is ignored, so isBookmark stays false.
 */
package com.galsavan.guesstheartist.Views.TopicDetail;

import com.galsavan.guesstheartist.Models.Artwork;

import java.util.List;

public class ArtworkDescription implements Artwork {

    public String description = "";

    public ArtworkDescription(String description){
        // A null argument keeps the empty-string default, so getName never returns null.
        if (description != null) this.description = description;
    }

    @Override
    public void setAsBookmark(boolean state) {}

    @Override
    public String getName() {
        return description;
    }

    @Override
    public String getArtist() {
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
    public boolean isBookmark() {
        return false;
    }

    @Override
    public String getImage() {
        return "";
    }

    /**
     * Null, not an empty list, so callers need a null check.
     */
    @Override
    public List<Integer> getTopicIDs() {
        return null;
    }

    @Override
    public int getId() {
        return 0;
    }

    @Override
    public int getArtistID() {
        return 0;
    }
}
