/*
 * Wraps the layout_topic_item_graph_ab1 tree in typed fields: inflate builds the tree and hands
 * its root to bind. bind finds the pulsator and the topic icon subtree, and builds a
 * LayoutTopicItemAb1Binding over that subtree. The root itself serves as mainLayout, so getRoot
 * and mainLayout return the same ConstraintLayout. A caller gets either a complete binding or an
 * exception naming the first absent id.
 */
package com.galsavan.guesstheartist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.UI.PulsatorView;

public final class LayoutTopicItemGraphAb1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final PulsatorView pulsatorItem;

  /**
   * Holds a second binding built over the topic_icon_alias subtree, so its fields reach views of
   * that nested layout.
   */
  @NonNull
  public final LayoutTopicItemAb1Binding topicIconAlias;

  private LayoutTopicItemGraphAb1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainLayout, @NonNull PulsatorView pulsatorItem,
      @NonNull LayoutTopicItemAb1Binding topicIconAlias) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.pulsatorItem = pulsatorItem;
    this.topicIconAlias = topicIconAlias;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopicItemGraphAb1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopicItemGraphAb1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because with attach set it would return the parent
    // rather than the new root that bind needs. The parent is still passed so the root's layout
    // parameters can be built for it. A true attachToParent needs a non-null parent for the
    // addView call below.
    View root = inflater.inflate(R.layout.layout_topic_item_graph_ab1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopicItemGraphAb1Binding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-view message.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.pulsator_item;
      PulsatorView pulsatorItem = ViewBindings.findChildViewById(rootView, id);
      if (pulsatorItem == null) {
        break missingId;
      }

      id = R.id.topic_icon_alias;
      View topicIconAlias = ViewBindings.findChildViewById(rootView, id);
      if (topicIconAlias == null) {
        break missingId;
      }
      LayoutTopicItemAb1Binding binding_topicIconAlias = LayoutTopicItemAb1Binding.bind(topicIconAlias);

      return new LayoutTopicItemGraphAb1Binding((ConstraintLayout) rootView, mainLayout,
          pulsatorItem, binding_topicIconAlias);
    }
    // Gives a message such as "Missing required view with ID:
    // com.galsavan.guesstheartist:id/pulsator_item".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
