/*
 * Gives typed access to the views of the internet_error_bottom_sheet layout, whose root is a
 * CoordinatorLayout. inflate creates the layout and passes its root to bind. bind requires the ok
 * button and uses the root itself as rootCoordinator.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quatedor.mt.client.R;

public final class InternetErrorBottomSheetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton okBtn;

  /**
   * The same object as the root view, set by bind without a lookup.
   */
  @NonNull
  public final CoordinatorLayout rootCoordinator;

  private InternetErrorBottomSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton okBtn, @NonNull CoordinatorLayout rootCoordinator) {
    this.rootView = rootView;
    this.okBtn = okBtn;
    this.rootCoordinator = rootCoordinator;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InternetErrorBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InternetErrorBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false here so the call returns the layout root and not the parent;
    // attachment is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.internet_error_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InternetErrorBottomSheetBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn and reports the first one that is missing.
    int id;
    missingId: {
      id = R.id.ok_btn;
      MaterialButton okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CoordinatorLayout. Only okBtn can cause the
      // missing-id error.
      CoordinatorLayout rootCoordinator = (CoordinatorLayout) rootView;

      return new InternetErrorBottomSheetBinding((CoordinatorLayout) rootView, okBtn,
          rootCoordinator);
    }
    // Reached only when ok_btn is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
