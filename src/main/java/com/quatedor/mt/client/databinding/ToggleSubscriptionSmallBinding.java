/*
 * Turns an inflated toggle_subscription_small layout into a binding with one required trips_count
 * text view under a ConstraintLayout root. The inflate overloads always defer to bind. bind either
 * wraps the found child together with the root, or throws a NullPointerException carrying the
 * child's resource name.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatedor.mt.client.R;

public final class ToggleSubscriptionSmallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tripsCount;

  private ToggleSubscriptionSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tripsCount) {
    this.rootView = rootView;
    this.tripsCount = tripsCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToggleSubscriptionSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToggleSubscriptionSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, not by the inflater. A true attachToParent with a
    // null parent fails in addView.
    View root = inflater.inflate(R.layout.toggle_subscription_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToggleSubscriptionSmallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required child view if it is missing.
    int id;
    missingId: {
      id = R.id.trips_count;
      AppCompatTextView tripsCount = ViewBindings.findChildViewById(rootView, id);
      if (tripsCount == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout. Any other root type throws a
      // ClassCastException here.
      return new ToggleSubscriptionSmallBinding((ConstraintLayout) rootView, tripsCount);
    }
    // Reached only when trips_count is absent, so id here is always R.id.trips_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
