/*
 * Wraps the onboarding_container_view layout, a FrameLayout root with a ViewStub exposed as
 * containerBoarding. inflate creates the tree and passes it to bind. bind finds the stub or throws
 * a NullPointerException naming container_boarding.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatedor.mt.client.R;

public final class OnboardingContainerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the stub itself. Once the stub is inflated it removes itself from the hierarchy, so
   * the field then no longer points at a view in the tree.
   */
  @NonNull
  public final ViewStub containerBoarding;

  private OnboardingContainerViewBinding(@NonNull FrameLayout rootView,
      @NonNull ViewStub containerBoarding) {
    this.rootView = rootView;
    this.containerBoarding = containerBoarding;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingContainerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingContainerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onboarding_container_view, parent, false);
    // attachToParent true with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingContainerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Binding must happen before the stub is inflated, because an inflated stub is no longer in
      // the tree and this lookup would return null.
      ViewStub containerBoarding = ViewBindings.findChildViewById(rootView, R.id.container_boarding);
      if (containerBoarding == null) {
        id = R.id.container_boarding;
        break missingId;
      }

      // Throws a ClassCastException if the root given to bind is not a FrameLayout.
      return new OnboardingContainerViewBinding((FrameLayout) rootView, containerBoarding);
    }
    // Reached only after the failure branch has assigned id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
