/*
 * Supplies the navigation action that moves from the artworks grid to the artwork pager; the
 * private constructor leaves only the static factory method.
 */
package com.galsavan.guesstheartist.TopicDetail;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galsavan.guesstheartist.R;

public class ArtworksFragmentDirections {
  private ArtworksFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionArtworksFragmentToArtworkPagerFragment() {
    return new ActionOnlyNavDirections(R.id.action_artworksFragment_to_artworkPagerFragment);
  }
}
