/*
 * Attaches the caption text view and the picture image view found in the fragment's inflated root
 * to its fields. unbind clears them and can be called only once.
 */
package com.galsavan.guesstheartist.Views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galsavan.guesstheartist.R;

public class MuseumFragment_ViewBinding implements Unbinder {
  private MuseumFragment target;

  @UiThread
  public MuseumFragment_ViewBinding(MuseumFragment target, View source) {
    this.target = target;

    // Throws if either id is missing from the root or has the wrong view type.
    target.mTextViewArtistPicName = Utils.findRequiredViewAsType(source, R.id.textView_artist_and_pic, "field 'mTextViewArtistPicName'", TextView.class);
    target.mPicture = Utils.findRequiredViewAsType(source, R.id.imageView_picture, "field 'mPicture'", ImageView.class);
  }

  @Override
  public void unbind() {
    MuseumFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewArtistPicName = null;
    target.mPicture = null;
  }
}
