package com.galsavan.guesstheartist.DataRepository.Entities;

/**
 * Pairs an artwork id with its bookmark flag.
 */
public class BookmarkEntity {
    public int artworkID;
    public boolean state;

    public BookmarkEntity(int artworkID, boolean state) {
        this.artworkID = artworkID;
        this.state = state;
    }
}
