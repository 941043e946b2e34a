/*
 * Read-only contract pairing an artwork id with an integer result value.
 */
package com.galsavan.guesstheartist.Models;

public interface Answer {
    int getArtworkID();
    int getResult();
}
