/*
 * Wraps the card inflated from cargo_find_route_layout and keeps direct references to its route
 * button, ETA text view and shimmer container, so callers do not repeat view lookups. Both inflate
 * overloads end in bind, and bind can also be handed a root that was inflated elsewhere. bind
 * resolves each required child in a fixed order and either builds the binding or throws, naming
 * the first ID it could not find.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.quatedor.mt.client.R;

public final class CargoFindRouteLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnFindRoute;

  @NonNull
  public final AppCompatTextView etaWaitTextView;

  @NonNull
  public final ShimmerFrameLayout shimmerFindRouteButton;

  private CargoFindRouteLayoutBinding(@NonNull CardView rootView, @NonNull Button btnFindRoute,
      @NonNull AppCompatTextView etaWaitTextView,
      @NonNull ShimmerFrameLayout shimmerFindRouteButton) {
    this.rootView = rootView;
    this.btnFindRoute = btnFindRoute;
    this.etaWaitTextView = etaWaitTextView;
    this.shimmerFindRouteButton = shimmerFindRouteButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CargoFindRouteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater always gets false, so the parent only supplies layout params and the call
   * returns the inflated root rather than the parent; the manual addView then needs a non-null
   * parent whenever attachToParent is true, or it throws NullPointerException.
   */
  @NonNull
  public static CargoFindRouteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cargo_find_route_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CargoFindRouteLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so when a null result breaks out of the block, id still
    // holds the ID that failed and the single throw below can report it.
    missingId: {
      id = R.id.btn_find_route;
      Button btnFindRoute = ViewBindings.findChildViewById(rootView, id);
      if (btnFindRoute == null) {
        break missingId;
      }

      id = R.id.eta_wait_text_view;
      AppCompatTextView etaWaitTextView = ViewBindings.findChildViewById(rootView, id);
      if (etaWaitTextView == null) {
        break missingId;
      }

      id = R.id.shimmer_find_route_button;
      ShimmerFrameLayout shimmerFindRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFindRouteButton == null) {
        break missingId;
      }

      // Reaching this line means all three children were found; the cast requires the root to be a
      // CardView, otherwise a ClassCastException is thrown instead of the missing-view error.
      return new CargoFindRouteLayoutBinding((CardView) rootView, btnFindRoute, etaWaitTextView,
          shimmerFindRouteButton);
    }
    // getResourceName returns the package:type/entry form, so a missing ETA view gives a message
    // ending in ":id/eta_wait_text_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
