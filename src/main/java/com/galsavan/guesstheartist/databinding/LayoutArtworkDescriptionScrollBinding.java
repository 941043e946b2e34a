package com.galsavan.guesstheartist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavan.guesstheartist.R;

public final class LayoutArtworkDescriptionScrollBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView artworkDescriptionCopyright;

  @NonNull
  public final LinearLayoutCompat artworkDescriptionHeader;

  @NonNull
  public final TextView pagerArtworkAuthorTextView;

  @NonNull
  public final TextView pagerArtworkDescriptionTextView;

  @NonNull
  public final TextView pagerArtworkLongDescriptionTextView;

  @NonNull
  public final TextView pagerArtworkNameTextView;

  @NonNull
  public final LinearLayout pagerArtworkScrollerEmptySpace;

  @NonNull
  public final LinearLayout pagerArtworkScrollerTextSpace;

  /**
   * The same instance as rootView, because bind fills both from the root view; it is public here
   * while rootView is reached through getRoot.
   */
  @NonNull
  public final NestedScrollView pagerArtworkScrollerView;

  /**
   * Private, so objects come only through bind, which has already checked each child for null
   * before calling this.
   */
  private LayoutArtworkDescriptionScrollBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView artworkDescriptionCopyright,
      @NonNull LinearLayoutCompat artworkDescriptionHeader,
      @NonNull TextView pagerArtworkAuthorTextView,
      @NonNull TextView pagerArtworkDescriptionTextView,
      @NonNull TextView pagerArtworkLongDescriptionTextView,
      @NonNull TextView pagerArtworkNameTextView,
      @NonNull LinearLayout pagerArtworkScrollerEmptySpace,
      @NonNull LinearLayout pagerArtworkScrollerTextSpace,
      @NonNull NestedScrollView pagerArtworkScrollerView) {
    this.rootView = rootView;
    this.artworkDescriptionCopyright = artworkDescriptionCopyright;
    this.artworkDescriptionHeader = artworkDescriptionHeader;
    this.pagerArtworkAuthorTextView = pagerArtworkAuthorTextView;
    this.pagerArtworkDescriptionTextView = pagerArtworkDescriptionTextView;
    this.pagerArtworkLongDescriptionTextView = pagerArtworkLongDescriptionTextView;
    this.pagerArtworkNameTextView = pagerArtworkNameTextView;
    this.pagerArtworkScrollerEmptySpace = pagerArtworkScrollerEmptySpace;
    this.pagerArtworkScrollerTextSpace = pagerArtworkScrollerTextSpace;
    this.pagerArtworkScrollerView = pagerArtworkScrollerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutArtworkDescriptionScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutArtworkDescriptionScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here even when attaching, and the view is added by hand below, so
    // the parent's layout params still apply while bind gets the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.layout_artwork_description_scroll, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutArtworkDescriptionScrollBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.artwork_description_copyright;
      TextView artworkDescriptionCopyright = ViewBindings.findChildViewById(rootView, id);
      if (artworkDescriptionCopyright == null) {
        break missingId;
      }

      id = R.id.artwork_description_header;
      LinearLayoutCompat artworkDescriptionHeader = ViewBindings.findChildViewById(rootView, id);
      if (artworkDescriptionHeader == null) {
        break missingId;
      }

      id = R.id.pager_artwork_author_text_view;
      TextView pagerArtworkAuthorTextView = ViewBindings.findChildViewById(rootView, id);
      if (pagerArtworkAuthorTextView == null) {
        break missingId;
      }

      id = R.id.pager_artwork_description_text_view;
      TextView pagerArtworkDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (pagerArtworkDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.pager_artwork_long_description_text_view;
      TextView pagerArtworkLongDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (pagerArtworkLongDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.pager_artwork_name_text_view;
      TextView pagerArtworkNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (pagerArtworkNameTextView == null) {
        break missingId;
      }

      id = R.id.pager_artwork_scroller_empty_space;
      LinearLayout pagerArtworkScrollerEmptySpace = ViewBindings.findChildViewById(rootView, id);
      if (pagerArtworkScrollerEmptySpace == null) {
        break missingId;
      }

      id = R.id.pager_artwork_scroller_text_space;
      LinearLayout pagerArtworkScrollerTextSpace = ViewBindings.findChildViewById(rootView, id);
      if (pagerArtworkScrollerTextSpace == null) {
        break missingId;
      }

      // The field takes the root view itself rather than a looked-up child, so no null check
      // applies; a root that is not a NestedScrollView throws ClassCastException instead of the
      // missing-view error.
      NestedScrollView pagerArtworkScrollerView = (NestedScrollView) rootView;

      return new LayoutArtworkDescriptionScrollBinding((NestedScrollView) rootView,
          artworkDescriptionCopyright, artworkDescriptionHeader, pagerArtworkAuthorTextView,
          pagerArtworkDescriptionTextView, pagerArtworkLongDescriptionTextView,
          pagerArtworkNameTextView, pagerArtworkScrollerEmptySpace, pagerArtworkScrollerTextSpace,
          pagerArtworkScrollerView);
    }
    // Example message: "Missing required view with ID:
    // com.galsavan.guesstheartist:id/pager_artwork_name_text_view".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carries the failure even though no reference was dereferenced, so
    // callers that catch view errors must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
