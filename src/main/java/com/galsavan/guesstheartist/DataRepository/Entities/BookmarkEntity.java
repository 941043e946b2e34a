/*
 * Room row in table bookmarks holding one flag per artwork, since the artwork ID is the key.
 */
package com.galsavan.guesstheartist.DataRepository.Entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "bookmarks")
public class BookmarkEntity {
    @PrimaryKey
    public int artworkID;
    public boolean state;

    public BookmarkEntity(int artworkID, boolean state) {
        this.artworkID = artworkID;
        this.state = state;
    }
}
