/*
 * Wraps the onboarding_page_fifth layout, a FrameLayout root holding an image view and a title
 * text view. inflate builds the tree and passes it to bind. bind looks up the image first and then
 * the title, and throws a NullPointerException naming the first one missing. The field names match
 * those in the first and fourth onboarding page bindings, though each of those inflates its own
 * layout resource.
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

public final class OnboardingPageFifthBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView7;

  @NonNull
  public final AppCompatTextView screenTitle;

  /**
   * Called only by bind, after both lookups have succeeded.
   */
  private OnboardingPageFifthBinding(@NonNull FrameLayout rootView,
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
  public static OnboardingPageFifthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingPageFifthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root; adding the root to it is left to the branch
    // below.
    View root = inflater.inflate(R.layout.onboarding_page_fifth, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if parent is null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingPageFifthBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Set before the lookup so that a failure reports appCompatImageView7. If both views are
      // missing, only this one is named.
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

      // The root cast fails with a ClassCastException when bind is given something other than a
      // FrameLayout.
      return new OnboardingPageFifthBinding((FrameLayout) rootView, appCompatImageView7,
          screenTitle);
    }
    // getResourceName yields the full name of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
