/*
 * Gives typed access to the agreements screen layout: a back button and four FrameLayout entries
 * for personal data, privacy policy, rules of behavior and terms of use, all under a FrameLayout
 * root. inflate ends in bind, and bind either fills all five fields or throws, so a constructed
 * binding never holds a missing view.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatedor.mt.client.R;

public final class FragmentAgreementsScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  /**
   * These four fields share the FrameLayout type, so the lookup cannot tell them apart by class;
   * only the id decides which view lands in which field.
   */
  @NonNull
  public final FrameLayout personalDataUrl;

  @NonNull
  public final FrameLayout privacyPolicy;

  @NonNull
  public final FrameLayout rulesOfBehavior;

  @NonNull
  public final FrameLayout termsOfUse;

  private FragmentAgreementsScreenBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull FrameLayout personalDataUrl,
      @NonNull FrameLayout privacyPolicy, @NonNull FrameLayout rulesOfBehavior,
      @NonNull FrameLayout termsOfUse) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.personalDataUrl = personalDataUrl;
    this.privacyPolicy = privacyPolicy;
    this.rulesOfBehavior = rulesOfBehavior;
    this.termsOfUse = termsOfUse;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgreementsScreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attaching; the caller adds the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgreementsScreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_agreements_screen, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgreementsScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go in this order; the first id not found stops the pass and is the only one named
      // in the exception. For example, a layout lacking both privacy_policy and terms_of_use
      // reports privacy_policy.
      id = R.id.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.personal_data_url;
      FrameLayout personalDataUrl = ViewBindings.findChildViewById(rootView, id);
      if (personalDataUrl == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      FrameLayout privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.rules_of_behavior;
      FrameLayout rulesOfBehavior = ViewBindings.findChildViewById(rootView, id);
      if (rulesOfBehavior == null) {
        break missingId;
      }

      id = R.id.terms_of_use;
      FrameLayout termsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUse == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root; a different root type throws ClassCastException
      // instead of the missing-view error.
      return new FragmentAgreementsScreenBinding((FrameLayout) rootView, btnBack, personalDataUrl,
          privacyPolicy, rulesOfBehavior, termsOfUse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
