package com.galsavan.guesstheartist.Home;

/** Implemented by fragments whose topic list can be scrolled back to the top. */
public interface TopicsScrollableFragment {
    /**
     * Both fragments ignore this call when they currently have no view.
     */
    void scrollToFirstItem();
}
