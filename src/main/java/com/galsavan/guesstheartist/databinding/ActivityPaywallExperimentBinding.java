/*
 * Binds the paywall screen's layout: a CoordinatorLayout root holding an image, a close button, a
 * purchase button, a nested features list and a RadioGroupPlus with three purchase options. Each
 * option is made of a radio button, its ConstraintLayout, and name, price and purchase text views;
 * only the second option also has a label view. bind resolves all 23 exposed views by ID before it
 * builds the object, so a binding never exists with a field unset. The features list is exposed
 * through its own binding class, not as a plain view.
 */
package com.galsavan.guesstheartist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavan.guesstheartist.R;

import worker8.com.github.radiogroupplus.RadioGroupPlus;

public final class ActivityPaywallExperimentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout linearLayoutSubscription;

  /**
   * Unlike the other fields, this holds a FragmentPaywallFeaturesListBinding that wraps the
   * included layout's root. Its inner views are reached through that object.
   */
  @NonNull
  public final FragmentPaywallFeaturesListBinding paywallFeaturesList;

  @NonNull
  public final ImageView paywallIv;

  @NonNull
  public final LinearLayoutCompat paywallPayButtonGroup;

  /**
   * The option fields come in three numbered groups: a RadioButton, the ConstraintLayout row, and
   * TextViews for name, price and purchase. The number in each field name matches the number in
   * its layout ID; for example, paywallRb2TvPrice comes from paywall_rb_2_tv_price.
   */
  @NonNull
  public final RadioButton paywallRb1;

  @NonNull
  public final ConstraintLayout paywallRb1Cl;

  @NonNull
  public final TextView paywallRb1TvName;

  @NonNull
  public final TextView paywallRb1TvPrice;

  @NonNull
  public final TextView paywallRb1TvPurchase;

  @NonNull
  public final RadioButton paywallRb2;

  @NonNull
  public final ConstraintLayout paywallRb2Cl;

  /**
   * Only the second option has a label view. Code that treats the three options alike has no label
   * field to reach for options 1 and 3.
   */
  @NonNull
  public final TextView paywallRb2TvLabel;

  @NonNull
  public final TextView paywallRb2TvName;

  @NonNull
  public final TextView paywallRb2TvPrice;

  @NonNull
  public final TextView paywallRb2TvPurchase;

  @NonNull
  public final RadioButton paywallRb3;

  @NonNull
  public final ConstraintLayout paywallRb3Cl;

  @NonNull
  public final TextView paywallRb3TvName;

  @NonNull
  public final TextView paywallRb3TvPrice;

  @NonNull
  public final TextView paywallRb3TvPurchase;

  @NonNull
  public final RadioGroupPlus paywallRg;

  @NonNull
  public final ImageButton subscriptionActCloseButton;

  @NonNull
  public final Button subscriptionActPurchaseButton;

  /**
   * Takes every view already resolved by bind. Because the constructor is private, an instance can
   * only come from bind or inflate.
   */
  private ActivityPaywallExperimentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout linearLayoutSubscription,
      @NonNull FragmentPaywallFeaturesListBinding paywallFeaturesList,
      @NonNull ImageView paywallIv, @NonNull LinearLayoutCompat paywallPayButtonGroup,
      @NonNull RadioButton paywallRb1, @NonNull ConstraintLayout paywallRb1Cl,
      @NonNull TextView paywallRb1TvName, @NonNull TextView paywallRb1TvPrice,
      @NonNull TextView paywallRb1TvPurchase, @NonNull RadioButton paywallRb2,
      @NonNull ConstraintLayout paywallRb2Cl, @NonNull TextView paywallRb2TvLabel,
      @NonNull TextView paywallRb2TvName, @NonNull TextView paywallRb2TvPrice,
      @NonNull TextView paywallRb2TvPurchase, @NonNull RadioButton paywallRb3,
      @NonNull ConstraintLayout paywallRb3Cl, @NonNull TextView paywallRb3TvName,
      @NonNull TextView paywallRb3TvPrice, @NonNull TextView paywallRb3TvPurchase,
      @NonNull RadioGroupPlus paywallRg, @NonNull ImageButton subscriptionActCloseButton,
      @NonNull Button subscriptionActPurchaseButton) {
    this.rootView = rootView;
    this.linearLayoutSubscription = linearLayoutSubscription;
    this.paywallFeaturesList = paywallFeaturesList;
    this.paywallIv = paywallIv;
    this.paywallPayButtonGroup = paywallPayButtonGroup;
    this.paywallRb1 = paywallRb1;
    this.paywallRb1Cl = paywallRb1Cl;
    this.paywallRb1TvName = paywallRb1TvName;
    this.paywallRb1TvPrice = paywallRb1TvPrice;
    this.paywallRb1TvPurchase = paywallRb1TvPurchase;
    this.paywallRb2 = paywallRb2;
    this.paywallRb2Cl = paywallRb2Cl;
    this.paywallRb2TvLabel = paywallRb2TvLabel;
    this.paywallRb2TvName = paywallRb2TvName;
    this.paywallRb2TvPrice = paywallRb2TvPrice;
    this.paywallRb2TvPurchase = paywallRb2TvPurchase;
    this.paywallRb3 = paywallRb3;
    this.paywallRb3Cl = paywallRb3Cl;
    this.paywallRb3TvName = paywallRb3TvName;
    this.paywallRb3TvPrice = paywallRb3TvPrice;
    this.paywallRb3TvPurchase = paywallRb3TvPurchase;
    this.paywallRg = paywallRg;
    this.subscriptionActCloseButton = subscriptionActCloseButton;
    this.subscriptionActPurchaseButton = subscriptionActPurchaseButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaywallExperimentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaywallExperimentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so parent, when given, only supplies layout parameters.
    // addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_paywall_experiment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaywallExperimentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each of the 23 lookups, in the order the fields are declared. On the
    // first null, the block is left with id naming that view, and later views are never searched.
    // For example, if paywall_rb_2_tv_label is absent, the eleven lookups before it succeed and
    // the twelfth fails. The message then names paywall_rb_2_tv_label.
    missingId: {
      id = R.id.linear_layout_subscription;
      // The generic lookup casts the found view to the declared type. A view with this ID that is
      // of another class throws ClassCastException here, not the missing-ID exception.
      ConstraintLayout linearLayoutSubscription = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSubscription == null) {
        break missingId;
      }

      id = R.id.paywall_features_list;
      // The included layout's root is first fetched as a plain View and null-checked, so a missing
      // include reports paywall_features_list. Only then is it passed to
      // FragmentPaywallFeaturesListBinding.bind. That call runs before paywall_iv is searched, so
      // anything it throws comes first.
      View paywallFeaturesList = ViewBindings.findChildViewById(rootView, id);
      if (paywallFeaturesList == null) {
        break missingId;
      }
      FragmentPaywallFeaturesListBinding binding_paywallFeaturesList = FragmentPaywallFeaturesListBinding.bind(paywallFeaturesList);

      id = R.id.paywall_iv;
      ImageView paywallIv = ViewBindings.findChildViewById(rootView, id);
      if (paywallIv == null) {
        break missingId;
      }

      id = R.id.paywall_pay_button_group;
      LinearLayoutCompat paywallPayButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (paywallPayButtonGroup == null) {
        break missingId;
      }

      id = R.id.paywall_rb_1;
      // The radio buttons are searched from rootView like every other view, not from paywallRg.
      RadioButton paywallRb1 = ViewBindings.findChildViewById(rootView, id);
      if (paywallRb1 == null) {
        break missingId;
      }

      id = R.id.paywall_rb_1_cl;
      ConstraintLayout paywallRb1Cl = ViewBindings.findChildViewById(rootView, id);
      if (paywallRb1Cl == null) {
        break missingId;
      }

      id = R.id.paywall_rb_1_tv_name;
      TextView paywallRb1TvName = ViewBindings.findChildViewById(rootView, id);
      if (paywallRb1TvName == null) {
        break missingId;
      }

      id = R.id.paywall_rb_1_tv_price;
      TextView paywallRb1TvPrice = ViewBindings.findChildViewById(rootView, id);
      if (paywallRb1TvPrice == null) {
        break missingId;
      }

      id = R.id.paywall_rb_1_tv_purchase;
      TextView paywallRb1TvPurchase = ViewBindings.findChildViewById(rootView, id);
      if (paywallRb1TvPurchase == null) {
        break missingId;
      }

      id = R.id.paywall_rb_2;
      RadioButton paywallRb2 = ViewBindings.findChildViewById(rootView, id);
      if (paywallRb2 == null) {
        break missingId;
      }

      id = R.id.paywall_rb_2_cl;
      ConstraintLayout paywallRb2Cl = ViewBindings.findChildViewById(rootView, id);
      if (paywallRb2Cl == null) {
        break missingId;
      }

      id = R.id.paywall_rb_2_tv_label;
      TextView paywallRb2TvLabel = ViewBindings.findChildViewById(rootView, id);
      if (paywallRb2TvLabel == null) {
        break missingId;
      }

      id = R.id.paywall_rb_2_tv_name;
      TextView paywallRb2TvName = ViewBindings.findChildViewById(rootView, id);
      if (paywallRb2TvName == null) {
        break missingId;
      }

      id = R.id.paywall_rb_2_tv_price;
      TextView paywallRb2TvPrice = ViewBindings.findChildViewById(rootView, id);
      if (paywallRb2TvPrice == null) {
        break missingId;
      }

      id = R.id.paywall_rb_2_tv_purchase;
      TextView paywallRb2TvPurchase = ViewBindings.findChildViewById(rootView, id);
      if (paywallRb2TvPurchase == null) {
        break missingId;
      }

      id = R.id.paywall_rb_3;
      RadioButton paywallRb3 = ViewBindings.findChildViewById(rootView, id);
      if (paywallRb3 == null) {
        break missingId;
      }

      id = R.id.paywall_rb_3_cl;
      ConstraintLayout paywallRb3Cl = ViewBindings.findChildViewById(rootView, id);
      if (paywallRb3Cl == null) {
        break missingId;
      }

      id = R.id.paywall_rb_3_tv_name;
      TextView paywallRb3TvName = ViewBindings.findChildViewById(rootView, id);
      if (paywallRb3TvName == null) {
        break missingId;
      }

      id = R.id.paywall_rb_3_tv_price;
      TextView paywallRb3TvPrice = ViewBindings.findChildViewById(rootView, id);
      if (paywallRb3TvPrice == null) {
        break missingId;
      }

      id = R.id.paywall_rb_3_tv_purchase;
      TextView paywallRb3TvPurchase = ViewBindings.findChildViewById(rootView, id);
      if (paywallRb3TvPurchase == null) {
        break missingId;
      }

      id = R.id.paywall_rg;
      RadioGroupPlus paywallRg = ViewBindings.findChildViewById(rootView, id);
      if (paywallRg == null) {
        break missingId;
      }

      id = R.id.subscription_act_close_button;
      ImageButton subscriptionActCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionActCloseButton == null) {
        break missingId;
      }

      id = R.id.subscription_act_purchase_button;
      Button subscriptionActPurchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionActPurchaseButton == null) {
        break missingId;
      }

      // The root cast comes last, after every child has been found. A root that is not a
      // CoordinatorLayout fails here with ClassCastException.
      return new ActivityPaywallExperimentBinding((CoordinatorLayout) rootView,
          linearLayoutSubscription, binding_paywallFeaturesList, paywallIv, paywallPayButtonGroup,
          paywallRb1, paywallRb1Cl, paywallRb1TvName, paywallRb1TvPrice, paywallRb1TvPurchase,
          paywallRb2, paywallRb2Cl, paywallRb2TvLabel, paywallRb2TvName, paywallRb2TvPrice,
          paywallRb2TvPurchase, paywallRb3, paywallRb3Cl, paywallRb3TvName, paywallRb3TvPrice,
          paywallRb3TvPurchase, paywallRg, subscriptionActCloseButton,
          subscriptionActPurchaseButton);
    }
    // getResourceName turns the int ID into a package:type/entry string, for example one ending in
    // id/paywall_rg. That string is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
