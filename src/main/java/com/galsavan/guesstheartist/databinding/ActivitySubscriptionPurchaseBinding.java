/*
 * Holds typed references to the views of the activity_subscription_purchase layout, whose root is
 * a LinearLayoutCompat. The inflate overloads create the layout and then call bind, which finds
 * each required child by id in a fixed order and either builds the binding or throws, naming the
 * first missing view. Callers use getRoot for the whole screen and the public fields for the
 * pager, its circle indicator, the three plan buttons, their toggle group, and the close and
 * purchase buttons.
 */
package com.galsavan.guesstheartist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.galsavan.guesstheartist.R;

import me.relex.circleindicator.CircleIndicator;

public final class ActivitySubscriptionPurchaseBinding implements ViewBinding {
  /**
   * The inflated layout's root, returned by getRoot; bind casts the view it is given to this type,
   * so binding a view of another class throws ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ViewPager containerViewPager;

  @NonNull
  public final CircleIndicator indicatorDefault;

  @NonNull
  public final LinearLayoutCompat linearLayoutSubscription;

  @NonNull
  public final MaterialButton subPlanButton1;

  @NonNull
  public final MaterialButton subPlanButton2;

  @NonNull
  public final MaterialButton subPlanButton3;

  @NonNull
  public final ImageButton subscriptionActCloseButton;

  @NonNull
  public final Button subscriptionActPurchaseButton;

  @NonNull
  public final MaterialButtonToggleGroup toggleButton;

  private ActivitySubscriptionPurchaseBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ViewPager containerViewPager, @NonNull CircleIndicator indicatorDefault,
      @NonNull LinearLayoutCompat linearLayoutSubscription, @NonNull MaterialButton subPlanButton1,
      @NonNull MaterialButton subPlanButton2, @NonNull MaterialButton subPlanButton3,
      @NonNull ImageButton subscriptionActCloseButton,
      @NonNull Button subscriptionActPurchaseButton,
      @NonNull MaterialButtonToggleGroup toggleButton) {
    this.rootView = rootView;
    this.containerViewPager = containerViewPager;
    this.indicatorDefault = indicatorDefault;
    this.linearLayoutSubscription = linearLayoutSubscription;
    this.subPlanButton1 = subPlanButton1;
    this.subPlanButton2 = subPlanButton2;
    this.subPlanButton3 = subPlanButton3;
    this.subscriptionActCloseButton = subscriptionActCloseButton;
    this.subscriptionActPurchaseButton = subscriptionActPurchaseButton;
    this.toggleButton = toggleButton;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so inflate returns the layout root itself rather than
    // the parent, which is what bind needs; the add is done by hand below.
    View root = inflater.inflate(R.layout.activity_subscription_purchase, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionPurchaseBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so when the block is left early it still names the
    // view that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error code after it;
    // reaching the return means all nine views were found.
    missingId: {
      id = R.id.container_view_pager;
      ViewPager containerViewPager = rootView.findViewById(id);
      if (containerViewPager == null) {
        break missingId;
      }

      id = R.id.indicator_default;
      CircleIndicator indicatorDefault = rootView.findViewById(id);
      if (indicatorDefault == null) {
        break missingId;
      }

      id = R.id.linear_layout_subscription;
      LinearLayoutCompat linearLayoutSubscription = rootView.findViewById(id);
      if (linearLayoutSubscription == null) {
        break missingId;
      }

      id = R.id.sub_plan_button1;
      MaterialButton subPlanButton1 = rootView.findViewById(id);
      if (subPlanButton1 == null) {
        break missingId;
      }

      id = R.id.sub_plan_button2;
      MaterialButton subPlanButton2 = rootView.findViewById(id);
      if (subPlanButton2 == null) {
        break missingId;
      }

      id = R.id.sub_plan_button3;
      MaterialButton subPlanButton3 = rootView.findViewById(id);
      if (subPlanButton3 == null) {
        break missingId;
      }

      id = R.id.subscription_act_close_button;
      ImageButton subscriptionActCloseButton = rootView.findViewById(id);
      if (subscriptionActCloseButton == null) {
        break missingId;
      }

      id = R.id.subscription_act_purchase_button;
      Button subscriptionActPurchaseButton = rootView.findViewById(id);
      if (subscriptionActPurchaseButton == null) {
        break missingId;
      }

      id = R.id.toggleButton;
      MaterialButtonToggleGroup toggleButton = rootView.findViewById(id);
      if (toggleButton == null) {
        break missingId;
      }

      return new ActivitySubscriptionPurchaseBinding((LinearLayoutCompat) rootView,
          containerViewPager, indicatorDefault, linearLayoutSubscription, subPlanButton1,
          subPlanButton2, subPlanButton3, subscriptionActCloseButton, subscriptionActPurchaseButton,
          toggleButton);
    }
    // The message has the form "package:id/name", for example
    // "com.galsavan.guesstheartist:id/toggleButton".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException even though no null was dereferenced, so a layout mismatch
    // surfaces when bind runs rather than later on field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
