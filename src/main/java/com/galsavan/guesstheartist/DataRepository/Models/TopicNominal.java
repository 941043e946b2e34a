/*
 * A topic-list row with a name, an image and a click listener, not backed by the database.
 */
package com.galsavan.guesstheartist.DataRepository.Models;

import android.view.View;

import com.galsavan.guesstheartist.ArtlyApp;

public class TopicNominal extends Topic {
    public String name;
    public String image;
    public View.OnClickListener listener;

    /**
     * getHeader and getShortDescription return null, not empty strings as in TopicHeader.
     */
    @Override
    public String getHeader() {
        return null;
    }

    @Override
    public int getId() {
        return 0;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getShortDescription() {
        return null;
    }

    @Override
    public String getLongDescription() {
        return "";
    }

    @Override
    public String getPicture() {
        return image;
    }

    @Override
    public boolean isFree() {
        return false;
    }

    /**
     * Unlocked only when getSubscriptionState is true, so progress and order play no part, and any
     * exception locks it.
     */
    @Override
    public boolean isAvailable(ArtlyApp artlyApp) {
        try {
            return artlyApp.getRepository().getSubscriptionState(artlyApp);
        } catch (Exception ex) {
            return false;
        }
    }
}
