/*
 * An Artwork whose only data is the public title string, which getArtist returns. Every other
 * getter gives an empty string, false, zero or null, and setAsBookmark ignores its argument, so
 * the object never becomes a bookmark.
 */
package com.galsavan.guesstheartist.TopicDetail;

import com.galsavan.guesstheartist.DataRepository.Models.Artwork;

import java.util.List;

public class ArtworkHeader implements Artwork {

    public String title = "";

    @Override
    public void setAsBookmark(boolean state) {}

    @Override
    public String getName() {
        return "";
    }

    @Override
    public String getArtist() {
        return title;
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
     * Returns null rather than an empty list, so any caller that reads topic IDs must check for
     * null.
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
