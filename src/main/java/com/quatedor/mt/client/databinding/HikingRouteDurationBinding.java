/*
 * Binds the hiking_route_duration layout, a CardView root holding one AppCompatTextView, to a
 * typed field. inflate builds the tree and calls bind, which returns the binding or throws if the
 * text view is absent.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatedor.mt.client.R;

public final class HikingRouteDurationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView hikingRouteDurationText;

  private HikingRouteDurationBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView hikingRouteDurationText) {
    this.rootView = rootView;
    this.hikingRouteDurationText = hikingRouteDurationText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HikingRouteDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HikingRouteDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind gets the CardView root itself; when attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.hiking_route_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HikingRouteDurationBinding bind(@NonNull View rootView) {
    // With only one lookup there is no labeled block; the id constant is used directly in both the
    // lookup and the error message.
    AppCompatTextView hikingRouteDurationText = ViewBindings.findChildViewById(rootView, R.id.hiking_route_duration_text);
    if (hikingRouteDurationText == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.hiking_route_duration_text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Requires the root to be a CardView; any other root type throws ClassCastException here.
    return new HikingRouteDurationBinding((CardView) rootView, hikingRouteDurationText);
  }
}
