/*
 * Binds the dialog_consent_gdpr layout: a LinearLayout root holding title and description
 * TextViews plus four Buttons for accept, deny, privacy policy and terms of use. inflate builds
 * the tree and hands it to bind, which finds all six children by ID before the private constructor
 * stores them. The first missing ID ends the lookup with a NullPointerException that names it.
 */
package com.galsavan.guesstheartist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavan.guesstheartist.R;

public final class DialogConsentGdprBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button consentDAcceptButton;

  @NonNull
  public final Button consentDDenyButton;

  @NonNull
  public final TextView consentDDescriptionTv;

  @NonNull
  public final Button consentDPrivacypolicy;

  @NonNull
  public final Button consentDTermsofuse;

  @NonNull
  public final TextView consentDTitleTv;

  private DialogConsentGdprBinding(@NonNull LinearLayout rootView,
      @NonNull Button consentDAcceptButton, @NonNull Button consentDDenyButton,
      @NonNull TextView consentDDescriptionTv, @NonNull Button consentDPrivacypolicy,
      @NonNull Button consentDTermsofuse, @NonNull TextView consentDTitleTv) {
    this.rootView = rootView;
    this.consentDAcceptButton = consentDAcceptButton;
    this.consentDDenyButton = consentDDenyButton;
    this.consentDDescriptionTv = consentDDescriptionTv;
    this.consentDPrivacypolicy = consentDPrivacypolicy;
    this.consentDTermsofuse = consentDTermsofuse;
    this.consentDTitleTv = consentDTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConsentGdprBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConsentGdprBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build LayoutParams; attaching is done by addView
    // below so the returned view stays the layout root, and a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_consent_gdpr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConsentGdprBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up; after a break it names the view that was not found.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor arguments. If both the deny button and
      // the title are missing, only consent_d_deny_button is reported, because the first null
      // breaks out.
      id = R.id.consent_d_accept_button;
      Button consentDAcceptButton = ViewBindings.findChildViewById(rootView, id);
      if (consentDAcceptButton == null) {
        break missingId;
      }

      id = R.id.consent_d_deny_button;
      Button consentDDenyButton = ViewBindings.findChildViewById(rootView, id);
      if (consentDDenyButton == null) {
        break missingId;
      }

      id = R.id.consent_d_description_tv;
      TextView consentDDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (consentDDescriptionTv == null) {
        break missingId;
      }

      id = R.id.consent_d_privacypolicy;
      Button consentDPrivacypolicy = ViewBindings.findChildViewById(rootView, id);
      if (consentDPrivacypolicy == null) {
        break missingId;
      }

      id = R.id.consent_d_termsofuse;
      Button consentDTermsofuse = ViewBindings.findChildViewById(rootView, id);
      if (consentDTermsofuse == null) {
        break missingId;
      }

      id = R.id.consent_d_title_tv;
      TextView consentDTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (consentDTitleTv == null) {
        break missingId;
      }

      // Reached only when all six children exist; the cast to LinearLayout comes last, so a wrong
      // root type is reported only after the children have all been found.
      return new DialogConsentGdprBinding((LinearLayout) rootView, consentDAcceptButton,
          consentDDenyButton, consentDDescriptionTv, consentDPrivacypolicy,
          consentDTermsofuse, consentDTitleTv);
    }
    // getResourceName converts the numeric id into its full resource name, so the exception
    // message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
