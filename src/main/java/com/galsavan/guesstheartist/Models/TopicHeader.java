/*
 * Topic whose only content is a display string: getName returns the public header field, and every
 * other getter reports empty text, id 0 and not free.
 */
package com.galsavan.guesstheartist.Models;

import com.galsavan.guesstheartist.DataRepository.Models.Topic;

public class TopicHeader extends Topic {
    public String header = "";
    @Override
    public String getName() {
        return header;
    }

    @Override
    public String getHeader() {
        return "";
    }

    @Override
    public boolean isFree() {
        return false;
    }

    @Override
    public String getPicture() {
        return "";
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
    public int getId() {
        return 0;
    }
}
