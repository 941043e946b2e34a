/*
 * Room row of an artwork that also serves as the app's Artwork model through plain getters over
 * its public fields. Room fills every field except isBookmark, which it ignores, so the flag is
 * false on each loaded object until a caller sets it.
 */
package com.galsavan.guesstheartist.DataRepository.Entities;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.galsavan.guesstheartist.DataRepository.Models.Artwork;

import java.util.List;

/**
 * Artwork as stored in the masterpiece_3 table and in the bundled artworks JSON. The bookmark flag
 * is kept in the bookmarks table, not here.
 */
@Entity(tableName = "masterpiece_3")
public class ArtworkEntity implements Artwork {
    /**
     * The primary key comes from the data rather than being generated, so a second artwork with
     * the same id cannot be inserted.
     */
    @PrimaryKey
    public int id;
    public String name;
    public String artist;
    public int artistID;
    public String image;
    public String date;
    public String technique;
    public String location;
    public String description;
    public List<Integer> topicIDs;
    @Ignore
    public boolean isBookmark;

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getArtist() {
        return artist;
    }

    @Override
    public int getArtistID() {
        return artistID;
    }

    @Override
    public String getImage() {
        return image;
    }

    @Override
    public String getDescription() {
        return description;
    }

    /**
     * The line under the artist: date, technique and location.
     */
    @Override
    public String getDescriptionString() {
        // Java concatenation turns a null part into the text null. For date "A", technique "B" and
        // location "C", the result is "A • B • C".
        return date + " • " + technique + " • " + location;
    }

    @Override
    public List<Integer> getTopicIDs() {
        return topicIDs;
    }

    @Override
    public boolean isBookmark() {
        return isBookmark;
    }

    @Override
    public void setAsBookmark(boolean value) {
        isBookmark = value;
    }

    @Override
    public String getDate() {
        return date;
    }

    @Override
    public String getTechnique() {
        return technique;
    }

    @Override
    public String getLocation() {
        return location;
    }
}
