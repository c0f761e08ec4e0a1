/*
 * Wraps the marker_finish_stop_for_map layout, a ConstraintLayout root with a MaterialCardView and
 * two text views exposed as fields. The inflate overloads create the tree and delegate to bind.
 * bind resolves the children in order and stops at the first missing one with a
 * NullPointerException naming its ID. The root is also exposed as rootMarker, so rootMarker and
 * getRoot() return the same object.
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

import com.google.android.material.card.MaterialCardView;
import com.quatedor.mt.client.R;

public final class MarkerFinishStopForMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView isNeedCrossRoute;

  @NonNull
  public final MaterialCardView materialCardView;

  /**
   * Holds the root ConstraintLayout itself, not a child looked up by ID.
   */
  @NonNull
  public final ConstraintLayout rootMarker;

  @NonNull
  public final AppCompatTextView stopName;

  private MarkerFinishStopForMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView isNeedCrossRoute, @NonNull MaterialCardView materialCardView,
      @NonNull ConstraintLayout rootMarker, @NonNull AppCompatTextView stopName) {
    this.rootView = rootView;
    this.isNeedCrossRoute = isNeedCrossRoute;
    this.materialCardView = materialCardView;
    this.rootMarker = rootMarker;
    this.stopName = stopName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerFinishStopForMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerFinishStopForMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it supplies layout params here; attachment happens below through
    // addView.
    View root = inflater.inflate(R.layout.marker_finish_stop_for_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerFinishStopForMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order cross-route text, card, stop name, so only the first missing one
      // is reported.
      id = R.id.is_need_cross_route;
      AppCompatTextView isNeedCrossRoute = ViewBindings.findChildViewById(rootView, id);
      if (isNeedCrossRoute == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      // rootMarker needs no lookup because it is the root view, and the cast throws a
      // ClassCastException if bind receives a view that is not a ConstraintLayout. id still holds
      // the card's ID at this point, which has no effect because no break can happen before id is
      // reassigned.
      ConstraintLayout rootMarker = (ConstraintLayout) rootView;

      id = R.id.stop_name;
      AppCompatTextView stopName = ViewBindings.findChildViewById(rootView, id);
      if (stopName == null) {
        break missingId;
      }

      return new MarkerFinishStopForMapBinding((ConstraintLayout) rootView, isNeedCrossRoute,
          materialCardView, rootMarker, stopName);
    }
    // Converts the failing ID to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
