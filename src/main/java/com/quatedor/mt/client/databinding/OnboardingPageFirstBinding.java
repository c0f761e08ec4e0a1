/*
 * Wraps the onboarding_page_first layout, a FrameLayout root with an image view and a screen
 * title. The inflate overloads build the tree and hand it to bind. bind resolves the image and
 * then the title, and throws a NullPointerException naming the first ID it cannot find. The fields
 * and lookup steps are the same as in the fourth and fifth page bindings; only the layout resource
 * differs.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatedor.mt.client.R;

public final class OnboardingPageFirstBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView7;

  @NonNull
  public final AppCompatTextView screenTitle;

  /**
   * Private, so the only way to get an instance is through bind or inflate.
   */
  private OnboardingPageFirstBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView appCompatImageView7, @NonNull AppCompatTextView screenTitle) {
    this.rootView = rootView;
    this.appCompatImageView7 = appCompatImageView7;
    this.screenTitle = screenTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingPageFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingPageFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onboarding_page_first, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingPageFirstBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id tracks the lookup in progress, so the break below leaves the failing ID behind for the
      // message.
      id = R.id.appCompatImageView7;
      AppCompatImageView appCompatImageView7 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView7 == null) {
        break missingId;
      }

      id = R.id.screen_title;
      AppCompatTextView screenTitle = ViewBindings.findChildViewById(rootView, id);
      if (screenTitle == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root passed to bind is not a FrameLayout.
      return new OnboardingPageFirstBinding((FrameLayout) rootView, appCompatImageView7,
          screenTitle);
    }
    // Converts the failing ID to its full package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
