/*
 * Read-only view of one recorded attempt: the artwork asked about and its result.
 */
package com.galsavan.guesstheartist.DataRepository.Models;

public interface Answer {
    public int getArtworkID();
    public int getResult();
}
