/*
 * A section-heading row in the topic list: only getName carries content, the header text, and
 * every other override returns an empty string, 0 or false.
 */
package com.galsavan.guesstheartist.DataRepository.Models;

public class TopicHeader extends Topic {

    public String header = "";

    @Override
    public String getName() {
        return header;
    }

    @Override
    public String getShortDescription() {
        return "";
    }

    @Override
    public String getLongDescription() {
        return "";
    }

    @Override
    public String getPicture() {
        return "";
    }

    @Override
    public String getHeader() {
        return "";
    }

    @Override
    public int getId() {
        return 0;
    }

    @Override
    public boolean isFree() {
        return false;
    }

}
