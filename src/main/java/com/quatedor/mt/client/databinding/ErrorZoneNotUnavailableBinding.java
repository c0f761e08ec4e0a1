/*
 * Gives typed access to the views of the error_zone_not_unavailable layout, whose root must be a
 * CoordinatorLayout. The inflate overloads create the layout and pass its root to bind. bind
 * checks the two text views and then the edit_route button, throwing a NullPointerException that
 * names the first id it cannot find; otherwise it returns a holder whose fields never change.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quatedor.mt.client.R;

public final class ErrorZoneNotUnavailableBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatTextView appCompatTextView2;

  @NonNull
  public final AppCompatTextView appCompatTextView3;

  @NonNull
  public final MaterialButton editRoute;

  /**
   * Not looked up by id; bind fills it with the root view, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final CoordinatorLayout rootCoordinator;

  private ErrorZoneNotUnavailableBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatTextView appCompatTextView3,
      @NonNull MaterialButton editRoute, @NonNull CoordinatorLayout rootCoordinator) {
    this.rootView = rootView;
    this.appCompatTextView2 = appCompatTextView2;
    this.appCompatTextView3 = appCompatTextView3;
    this.editRoute = editRoute;
    this.rootCoordinator = rootCoordinator;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorZoneNotUnavailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorZoneNotUnavailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. Attaching is done by the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.error_zone_not_unavailable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorZoneNotUnavailableBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appCompatTextView2;
      AppCompatTextView appCompatTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView2 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView3;
      AppCompatTextView appCompatTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView3 == null) {
        break missingId;
      }

      id = R.id.edit_route;
      // A view under this id that is not a MaterialButton fails with ClassCastException at this
      // assignment, not with the missing-view message.
      MaterialButton editRoute = ViewBindings.findChildViewById(rootView, id);
      if (editRoute == null) {
        break missingId;
      }

      CoordinatorLayout rootCoordinator = (CoordinatorLayout) rootView;

      return new ErrorZoneNotUnavailableBinding((CoordinatorLayout) rootView, appCompatTextView2,
          appCompatTextView3, editRoute, rootCoordinator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
