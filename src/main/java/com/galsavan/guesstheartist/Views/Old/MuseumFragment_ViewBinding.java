/*
 * Assigns a MuseumFragment's artist-and-picture text view and its picture image view from the view
 * passed in. Unbind nulls both fields.
 */
package com.galsavan.guesstheartist.Views.Old;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galsavan.guesstheartist.R;

public class MuseumFragment_ViewBinding implements Unbinder {
  private MuseumFragment target;

  /**
   * The only constructor takes the root explicitly, so the caller must pass the fragment's own
   * inflated view as source.
   */
  public MuseumFragment_ViewBinding(MuseumFragment target, View source) {
    this.target = target;

    target.mTextViewArtistPicName = Utils.findRequiredViewAsType(source, R.id.textView_artist_and_pic, "field 'mTextViewArtistPicName'", TextView.class);
    target.mPicture = Utils.findRequiredViewAsType(source, R.id.imageView_picture, "field 'mPicture'", ImageView.class);
  }

  @Override
  public void unbind() {
    MuseumFragment target = this.target;
    // A repeated unbind throws here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewArtistPicName = null;
    target.mPicture = null;
  }
}
