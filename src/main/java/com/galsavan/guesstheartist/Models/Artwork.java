/*
 * Artwork record contract exposing descriptive text, topic ids, artist identity and a bookmark
 * flag that callers can set and read back.
 */
package com.galsavan.guesstheartist.Models;

import java.util.List;

public interface Artwork {
    int getId();
    String getTechnique();
    String getDate();
    String getLocation();
    String getName();
    String getImage();
    String getDescription();
    String getDescriptionString();
    List<Integer> getTopicIDs();
    String getArtist();
    int getArtistID();
    void setAsBookmark(boolean isBookmark);
    boolean isBookmark();
}
