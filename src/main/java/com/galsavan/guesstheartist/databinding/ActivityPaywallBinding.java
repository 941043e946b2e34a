/*
 * Holds typed references to the views of the paywall screen layout: a ConstraintLayout root, a
 * pager with a circle indicator, header, logo and Lottie animation, three product rows inside a
 * RadioGroupPlus, a progress bar, and subscribe, restore and close controls. The inflate overloads
 * build the view tree from R.layout.activity_paywall and pass it to bind. bind looks up each
 * required child by ID and calls the private constructor only after all 36 are found. If any
 * lookup fails, bind throws a NullPointerException naming the first missing ID instead of
 * returning a partial binding.
 */
package com.galsavan.guesstheartist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.galsavan.guesstheartist.R;

import me.relex.circleindicator.CircleIndicator;

import worker8.com.github.radiogroupplus.RadioGroupPlus;

/**
 * Every field is final and is set once in the private constructor, so instances come only from
 * bind or inflate, and the view references never change afterwards.
 */
public final class ActivityPaywallBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot as the ViewBinding
   * interface requires; bind casts the given view to ConstraintLayout, so the layout's top-level
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager containerViewPager;

  @NonNull
  public final CircleIndicator indicatorDefault;

  @NonNull
  public final LinearLayoutCompat layoutForFeaturesViewing;

  @NonNull
  public final ConstraintLayout linearLayoutSubscription;

  @NonNull
  public final ConstraintLayout paywallHeaderContainer;

  @NonNull
  public final ImageView paywallLogoIconNew;

  @NonNull
  public final LottieAnimationView paywallLottieImageNew;

  /**
   * First of three product rows: each row is a RadioButton, its ConstraintLayout container and
   * name, price and purchase TextViews, and the rows have the same shape except that only the
   * second also has a label TextView.
   */
  @NonNull
  public final RadioButton paywallProduct1;

  @NonNull
  public final ConstraintLayout paywallProduct1Cl;

  @NonNull
  public final TextView paywallProduct1TvName;

  @NonNull
  public final TextView paywallProduct1TvPrice;

  @NonNull
  public final TextView paywallProduct1TvPurchase;

  @NonNull
  public final RadioButton paywallProduct2;

  @NonNull
  public final ConstraintLayout paywallProduct2Cl;

  /**
   * Has no counterpart in rows 1 and 3, so code that treats the three rows alike cannot reach this
   * view by the same pattern.
   */
  @NonNull
  public final TextView paywallProduct2TvLabel;

  @NonNull
  public final TextView paywallProduct2TvName;

  @NonNull
  public final TextView paywallProduct2TvPrice;

  @NonNull
  public final TextView paywallProduct2TvPurchase;

  @NonNull
  public final RadioButton paywallProduct3;

  @NonNull
  public final ConstraintLayout paywallProduct3Cl;

  @NonNull
  public final TextView paywallProduct3TvName;

  @NonNull
  public final TextView paywallProduct3TvPrice;

  @NonNull
  public final TextView paywallProduct3TvPurchase;

  @NonNull
  public final ProgressBar paywallProductsProgressbar;

  /**
   * Typed as RadioGroupPlus rather than the platform RadioGroup; because the lookup in bind is
   * generic, the view declared under this ID must be that class or a subclass, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final RadioGroupPlus paywallProductsView;

  @NonNull
  public final LinearLayoutCompat paywallProsNew;

  /**
   * Typed as a TextView, not a Button, so only the TextView API is available through this
   * reference.
   */
  @NonNull
  public final TextView paywallRestoreButton;

  @NonNull
  public final LinearLayoutCompat paywallReviewsfNew;

  @NonNull
  public final ScrollView paywallScrollContainer;

  @NonNull
  public final Button paywallSubscribeButton;

  @NonNull
  public final LinearLayoutCompat paywallSubscribeButtonContainer;

  @NonNull
  public final TextView paywallSubtitleProsNew;

  @NonNull
  public final TextView paywallSubtitleReviewsNew;

  @NonNull
  public final TextView paywallTitle;

  @NonNull
  public final TextView paywallTitleNew;

  @NonNull
  public final ImageButton subscriptionActCloseButton;

  private ActivityPaywallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager containerViewPager, @NonNull CircleIndicator indicatorDefault,
      @NonNull LinearLayoutCompat layoutForFeaturesViewing,
      @NonNull ConstraintLayout linearLayoutSubscription,
      @NonNull ConstraintLayout paywallHeaderContainer, @NonNull ImageView paywallLogoIconNew,
      @NonNull LottieAnimationView paywallLottieImageNew, @NonNull RadioButton paywallProduct1,
      @NonNull ConstraintLayout paywallProduct1Cl, @NonNull TextView paywallProduct1TvName,
      @NonNull TextView paywallProduct1TvPrice, @NonNull TextView paywallProduct1TvPurchase,
      @NonNull RadioButton paywallProduct2, @NonNull ConstraintLayout paywallProduct2Cl,
      @NonNull TextView paywallProduct2TvLabel, @NonNull TextView paywallProduct2TvName,
      @NonNull TextView paywallProduct2TvPrice, @NonNull TextView paywallProduct2TvPurchase,
      @NonNull RadioButton paywallProduct3, @NonNull ConstraintLayout paywallProduct3Cl,
      @NonNull TextView paywallProduct3TvName, @NonNull TextView paywallProduct3TvPrice,
      @NonNull TextView paywallProduct3TvPurchase, @NonNull ProgressBar paywallProductsProgressbar,
      @NonNull RadioGroupPlus paywallProductsView, @NonNull LinearLayoutCompat paywallProsNew,
      @NonNull TextView paywallRestoreButton, @NonNull LinearLayoutCompat paywallReviewsfNew,
      @NonNull ScrollView paywallScrollContainer, @NonNull Button paywallSubscribeButton,
      @NonNull LinearLayoutCompat paywallSubscribeButtonContainer,
      @NonNull TextView paywallSubtitleProsNew, @NonNull TextView paywallSubtitleReviewsNew,
      @NonNull TextView paywallTitle, @NonNull TextView paywallTitleNew,
      @NonNull ImageButton subscriptionActCloseButton) {
    this.rootView = rootView;
    this.containerViewPager = containerViewPager;
    this.indicatorDefault = indicatorDefault;
    this.layoutForFeaturesViewing = layoutForFeaturesViewing;
    this.linearLayoutSubscription = linearLayoutSubscription;
    this.paywallHeaderContainer = paywallHeaderContainer;
    this.paywallLogoIconNew = paywallLogoIconNew;
    this.paywallLottieImageNew = paywallLottieImageNew;
    this.paywallProduct1 = paywallProduct1;
    this.paywallProduct1Cl = paywallProduct1Cl;
    this.paywallProduct1TvName = paywallProduct1TvName;
    this.paywallProduct1TvPrice = paywallProduct1TvPrice;
    this.paywallProduct1TvPurchase = paywallProduct1TvPurchase;
    this.paywallProduct2 = paywallProduct2;
    this.paywallProduct2Cl = paywallProduct2Cl;
    this.paywallProduct2TvLabel = paywallProduct2TvLabel;
    this.paywallProduct2TvName = paywallProduct2TvName;
    this.paywallProduct2TvPrice = paywallProduct2TvPrice;
    this.paywallProduct2TvPurchase = paywallProduct2TvPurchase;
    this.paywallProduct3 = paywallProduct3;
    this.paywallProduct3Cl = paywallProduct3Cl;
    this.paywallProduct3TvName = paywallProduct3TvName;
    this.paywallProduct3TvPrice = paywallProduct3TvPrice;
    this.paywallProduct3TvPurchase = paywallProduct3TvPurchase;
    this.paywallProductsProgressbar = paywallProductsProgressbar;
    this.paywallProductsView = paywallProductsView;
    this.paywallProsNew = paywallProsNew;
    this.paywallRestoreButton = paywallRestoreButton;
    this.paywallReviewsfNew = paywallReviewsfNew;
    this.paywallScrollContainer = paywallScrollContainer;
    this.paywallSubscribeButton = paywallSubscribeButton;
    this.paywallSubscribeButtonContainer = paywallSubscribeButtonContainer;
    this.paywallSubtitleProsNew = paywallSubtitleProsNew;
    this.paywallSubtitleReviewsNew = paywallSubtitleReviewsNew;
    this.paywallTitle = paywallTitle;
    this.paywallTitleNew = paywallTitleNew;
    this.subscriptionActCloseButton = subscriptionActCloseButton;
  }

  /**
   * Returns the root given to bind, narrowed from the interface's View return type to
   * ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout_ attributes have no parent
   * to be resolved against.
   */
  @NonNull
  public static ActivityPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true: passing parent
    // still lets the inflater build LayoutParams for the root, and attaching separately keeps the
    // returned view the layout root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.activity_paywall, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child of rootView by ID in a fixed order and either returns a full
   * binding or throws. The labeled block lets every failed lookup jump straight to the shared
   * error path below, with id still holding the ID that was not found.
   */
  @NonNull
  public static ActivityPaywallBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives the break and can name the
    // missing view.
    int id;
    missingId: {
      // Each step assigns id before its lookup, which keeps the error message accurate: on a
      // break, id is always the ID whose lookup just returned null.
      id = R.id.container_view_pager;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when nothing matches. The result type is inferred from the variable, so a view of another
      // class under this ID fails here with ClassCastException.
      ViewPager containerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (containerViewPager == null) {
        break missingId;
      }

      id = R.id.indicator_default;
      CircleIndicator indicatorDefault = ViewBindings.findChildViewById(rootView, id);
      if (indicatorDefault == null) {
        break missingId;
      }

      id = R.id.layout_for_features_viewing;
      LinearLayoutCompat layoutForFeaturesViewing = ViewBindings.findChildViewById(rootView, id);
      if (layoutForFeaturesViewing == null) {
        break missingId;
      }

      id = R.id.linear_layout_subscription;
      ConstraintLayout linearLayoutSubscription = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSubscription == null) {
        break missingId;
      }

      id = R.id.paywall_header_container;
      ConstraintLayout paywallHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (paywallHeaderContainer == null) {
        break missingId;
      }

      id = R.id.paywall_logo_icon_new;
      ImageView paywallLogoIconNew = ViewBindings.findChildViewById(rootView, id);
      if (paywallLogoIconNew == null) {
        break missingId;
      }

      id = R.id.paywall_lottie_image_new;
      LottieAnimationView paywallLottieImageNew = ViewBindings.findChildViewById(rootView, id);
      if (paywallLottieImageNew == null) {
        break missingId;
      }

      // Product lookups run row by row in constructor-argument order. For example, if both
      // paywall_product_2_cl and paywall_title are absent, the break happens at
      // paywall_product_2_cl, and only that name appears in the exception.
      id = R.id.paywall_product_1;
      RadioButton paywallProduct1 = ViewBindings.findChildViewById(rootView, id);
      if (paywallProduct1 == null) {
        break missingId;
      }

      id = R.id.paywall_product_1_cl;
      ConstraintLayout paywallProduct1Cl = ViewBindings.findChildViewById(rootView, id);
      if (paywallProduct1Cl == null) {
        break missingId;
      }

      id = R.id.paywall_product_1_tv_name;
      TextView paywallProduct1TvName = ViewBindings.findChildViewById(rootView, id);
      if (paywallProduct1TvName == null) {
        break missingId;
      }

      id = R.id.paywall_product_1_tv_price;
      TextView paywallProduct1TvPrice = ViewBindings.findChildViewById(rootView, id);
      if (paywallProduct1TvPrice == null) {
        break missingId;
      }

      id = R.id.paywall_product_1_tv_purchase;
      TextView paywallProduct1TvPurchase = ViewBindings.findChildViewById(rootView, id);
      if (paywallProduct1TvPurchase == null) {
        break missingId;
      }

      id = R.id.paywall_product_2;
      RadioButton paywallProduct2 = ViewBindings.findChildViewById(rootView, id);
      if (paywallProduct2 == null) {
        break missingId;
      }

      id = R.id.paywall_product_2_cl;
      ConstraintLayout paywallProduct2Cl = ViewBindings.findChildViewById(rootView, id);
      if (paywallProduct2Cl == null) {
        break missingId;
      }

      id = R.id.paywall_product_2_tv_label;
      TextView paywallProduct2TvLabel = ViewBindings.findChildViewById(rootView, id);
      if (paywallProduct2TvLabel == null) {
        break missingId;
      }

      id = R.id.paywall_product_2_tv_name;
      TextView paywallProduct2TvName = ViewBindings.findChildViewById(rootView, id);
      if (paywallProduct2TvName == null) {
        break missingId;
      }

      id = R.id.paywall_product_2_tv_price;
      TextView paywallProduct2TvPrice = ViewBindings.findChildViewById(rootView, id);
      if (paywallProduct2TvPrice == null) {
        break missingId;
      }

      id = R.id.paywall_product_2_tv_purchase;
      TextView paywallProduct2TvPurchase = ViewBindings.findChildViewById(rootView, id);
      if (paywallProduct2TvPurchase == null) {
        break missingId;
      }

      id = R.id.paywall_product_3;
      RadioButton paywallProduct3 = ViewBindings.findChildViewById(rootView, id);
      if (paywallProduct3 == null) {
        break missingId;
      }

      id = R.id.paywall_product_3_cl;
      ConstraintLayout paywallProduct3Cl = ViewBindings.findChildViewById(rootView, id);
      if (paywallProduct3Cl == null) {
        break missingId;
      }

      id = R.id.paywall_product_3_tv_name;
      TextView paywallProduct3TvName = ViewBindings.findChildViewById(rootView, id);
      if (paywallProduct3TvName == null) {
        break missingId;
      }

      id = R.id.paywall_product_3_tv_price;
      TextView paywallProduct3TvPrice = ViewBindings.findChildViewById(rootView, id);
      if (paywallProduct3TvPrice == null) {
        break missingId;
      }

      id = R.id.paywall_product_3_tv_purchase;
      TextView paywallProduct3TvPurchase = ViewBindings.findChildViewById(rootView, id);
      if (paywallProduct3TvPurchase == null) {
        break missingId;
      }

      // Remaining lookups follow the same pattern; a null at any of them discards every view found
      // so far, because those locals go out of scope when control leaves the block.
      id = R.id.paywall_products_progressbar;
      ProgressBar paywallProductsProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (paywallProductsProgressbar == null) {
        break missingId;
      }

      id = R.id.paywall_products_view;
      RadioGroupPlus paywallProductsView = ViewBindings.findChildViewById(rootView, id);
      if (paywallProductsView == null) {
        break missingId;
      }

      id = R.id.paywall_pros_new;
      LinearLayoutCompat paywallProsNew = ViewBindings.findChildViewById(rootView, id);
      if (paywallProsNew == null) {
        break missingId;
      }

      id = R.id.paywall_restore_button;
      TextView paywallRestoreButton = ViewBindings.findChildViewById(rootView, id);
      if (paywallRestoreButton == null) {
        break missingId;
      }

      id = R.id.paywall_reviewsf_new;
      LinearLayoutCompat paywallReviewsfNew = ViewBindings.findChildViewById(rootView, id);
      if (paywallReviewsfNew == null) {
        break missingId;
      }

      id = R.id.paywall_scroll_container;
      ScrollView paywallScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (paywallScrollContainer == null) {
        break missingId;
      }

      id = R.id.paywall_subscribe_button;
      Button paywallSubscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (paywallSubscribeButton == null) {
        break missingId;
      }

      id = R.id.paywall_subscribe_button_container;
      LinearLayoutCompat paywallSubscribeButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (paywallSubscribeButtonContainer == null) {
        break missingId;
      }

      id = R.id.paywall_subtitle_pros_new;
      TextView paywallSubtitleProsNew = ViewBindings.findChildViewById(rootView, id);
      if (paywallSubtitleProsNew == null) {
        break missingId;
      }

      id = R.id.paywall_subtitle_reviews_new;
      TextView paywallSubtitleReviewsNew = ViewBindings.findChildViewById(rootView, id);
      if (paywallSubtitleReviewsNew == null) {
        break missingId;
      }

      id = R.id.paywall_title;
      TextView paywallTitle = ViewBindings.findChildViewById(rootView, id);
      if (paywallTitle == null) {
        break missingId;
      }

      id = R.id.paywall_title_new;
      TextView paywallTitleNew = ViewBindings.findChildViewById(rootView, id);
      if (paywallTitleNew == null) {
        break missingId;
      }

      id = R.id.subscription_act_close_button;
      ImageButton subscriptionActCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionActCloseButton == null) {
        break missingId;
      }

      // Reached only when all 36 lookups succeeded. The cast to ConstraintLayout happens here,
      // after the child checks, so a wrong root type shows up as ClassCastException only once
      // every child has been found.
      return new ActivityPaywallBinding((ConstraintLayout) rootView, containerViewPager,
          indicatorDefault, layoutForFeaturesViewing, linearLayoutSubscription,
          paywallHeaderContainer, paywallLogoIconNew, paywallLottieImageNew, paywallProduct1,
          paywallProduct1Cl, paywallProduct1TvName, paywallProduct1TvPrice, paywallProduct1TvPurchase,
          paywallProduct2, paywallProduct2Cl, paywallProduct2TvLabel, paywallProduct2TvName,
          paywallProduct2TvPrice, paywallProduct2TvPurchase, paywallProduct3, paywallProduct3Cl,
          paywallProduct3TvName, paywallProduct3TvPrice, paywallProduct3TvPurchase,
          paywallProductsProgressbar, paywallProductsView, paywallProsNew, paywallRestoreButton,
          paywallReviewsfNew, paywallScrollContainer, paywallSubscribeButton,
          paywallSubscribeButtonContainer, paywallSubtitleProsNew, paywallSubtitleReviewsNew,
          paywallTitle, paywallTitleNew, subscriptionActCloseButton);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, in the form package:type/entry, so the message identifies the view by name; it throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absence as a NullPointerException, in line with the @NonNull contract the
    // missing field would otherwise break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
