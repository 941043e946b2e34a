/*
 * Read contract for one artwork record, with its artist, topic IDs and details; the bookmark flag
 * is the only settable part.
 */
package com.galsavan.guesstheartist.DataRepository.Models;

import java.util.List;

public interface Artwork {
    int getId();
    String getName();
    String getArtist();
    int getArtistID();
    String getImage();
    String getDescription();
    String getDescriptionString();
    List<Integer> getTopicIDs();
    boolean isBookmark();
    void setAsBookmark(boolean value);
    String getDate();
    String getTechnique();
    String getLocation();
}
