/*
 * Binds the layout_topic_item_graph tree: inflate builds the view and passes its root to bind.
 * bind takes the root itself as the RelativeLayout mainLayout and looks up only the pulsator
 * child. If the pulsator is absent, bind throws NullPointerException naming its id, so a returned
 * binding has both fields set.
 */
package com.galsavan.guesstheartist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.UI.PulsatorView;

public final class LayoutTopicItemGraphBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final PulsatorView pulsatorItem;

  private LayoutTopicItemGraphBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mainLayout, @NonNull PulsatorView pulsatorItem) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.pulsatorItem = pulsatorItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopicItemGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopicItemGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater size the root for that parent while
    // still returning the new root, which bind needs. The addView call does the attaching and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_topic_item_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopicItemGraphBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The cast comes before the lookup, so a root of another type fails with ClassCastException
      // rather than the missing-view message.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.pulsator_item;
      PulsatorView pulsatorItem = ViewBindings.findChildViewById(rootView, id);
      if (pulsatorItem == null) {
        break missingId;
      }

      return new LayoutTopicItemGraphBinding((RelativeLayout) rootView, mainLayout, pulsatorItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
