/*
 * Wraps the marker_start_stop_for_map layout, a ConstraintLayout root that contains a
 * MaterialCardView and two text views. Callers either inflate it or call bind on an existing tree,
 * and get typed fields for the cross-route label, the card and the stop name. bind checks the
 * children in a fixed order and throws a NullPointerException naming the first one that is absent.
 * The root appears twice, as getRoot() and as rootMarker.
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

public final class MarkerStartStopForMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView isNeedCrossRoute;

  @NonNull
  public final MaterialCardView materialCardView;

  /**
   * Same object as rootView; bind assigns it from the root rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout rootMarker;

  @NonNull
  public final AppCompatTextView stopName;

  private MarkerStartStopForMapBinding(@NonNull ConstraintLayout rootView,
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
  public static MarkerStartStopForMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerStartStopForMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.marker_start_stop_for_map, parent, false);
    // A null parent here throws a NullPointerException, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerStartStopForMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each assignment to id comes before its lookup, so the error path below reports the ID that
      // failed.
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

      // Casting the root directly means a wrong root type shows up as a ClassCastException rather
      // than as the missing-view error.
      ConstraintLayout rootMarker = (ConstraintLayout) rootView;

      id = R.id.stop_name;
      AppCompatTextView stopName = ViewBindings.findChildViewById(rootView, id);
      if (stopName == null) {
        break missingId;
      }

      return new MarkerStartStopForMapBinding((ConstraintLayout) rootView, isNeedCrossRoute,
          materialCardView, rootMarker, stopName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the missing child, in package:id/name form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
