/*
 * Binds bottom_map_panel, whose CoordinatorLayout root also serves as rootCoordinator, into typed
 * fields. The children are a fragment-container frame, a LinearLayoutCompat, a RecyclerView, an
 * island frame and an included layout. bind resolves them in order, and for the included layout it
 * passes the found view to IslandStartRouteBinding.bind, so callers get a nested binding rather
 * than a raw view. The first missing id ends binding with an exception.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatedor.mt.client.R;

public final class BottomMapPanelBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout bottomFragmentContainer;

  @NonNull
  public final LinearLayoutCompat linearBehavior;

  @NonNull
  public final RecyclerView ordersChipsContainer;

  @NonNull
  public final CoordinatorLayout rootCoordinator;

  /**
   * This field holds a nested binding, so the included views are reached through
   * startRouteInclude's own fields.
   */
  @NonNull
  public final IslandStartRouteBinding startRouteInclude;

  @NonNull
  public final FrameLayout startRouteIsland;

  private BottomMapPanelBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout bottomFragmentContainer, @NonNull LinearLayoutCompat linearBehavior,
      @NonNull RecyclerView ordersChipsContainer, @NonNull CoordinatorLayout rootCoordinator,
      @NonNull IslandStartRouteBinding startRouteInclude, @NonNull FrameLayout startRouteIsland) {
    this.rootView = rootView;
    this.bottomFragmentContainer = bottomFragmentContainer;
    this.linearBehavior = linearBehavior;
    this.ordersChipsContainer = ordersChipsContainer;
    this.rootCoordinator = rootCoordinator;
    this.startRouteInclude = startRouteInclude;
    this.startRouteIsland = startRouteIsland;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomMapPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomMapPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached. attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.bottom_map_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomMapPanelBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.bottom_fragment_container;
      FrameLayout bottomFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomFragmentContainer == null) {
        break missingId;
      }

      id = R.id.linear_behavior;
      LinearLayoutCompat linearBehavior = ViewBindings.findChildViewById(rootView, id);
      if (linearBehavior == null) {
        break missingId;
      }

      id = R.id.orders_chips_container;
      RecyclerView ordersChipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (ordersChipsContainer == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a root that is not a CoordinatorLayout throws
      // ClassCastException only after the first three children are found.
      CoordinatorLayout rootCoordinator = (CoordinatorLayout) rootView;

      id = R.id.start_route_include;
      // This is looked up as a plain View because it is handed whole to
      // IslandStartRouteBinding.bind. An exception thrown inside that call propagates from here,
      // not through the missing-id path below.
      View startRouteInclude = ViewBindings.findChildViewById(rootView, id);
      if (startRouteInclude == null) {
        break missingId;
      }
      IslandStartRouteBinding binding_startRouteInclude = IslandStartRouteBinding.bind(startRouteInclude);

      id = R.id.start_route_island;
      FrameLayout startRouteIsland = ViewBindings.findChildViewById(rootView, id);
      if (startRouteIsland == null) {
        break missingId;
      }

      // All five children and the nested binding exist at this point. rootCoordinator and
      // getRoot() refer to the same view.
      return new BottomMapPanelBinding((CoordinatorLayout) rootView, bottomFragmentContainer,
          linearBehavior, ordersChipsContainer, rootCoordinator, binding_startRouteInclude,
          startRouteIsland);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
