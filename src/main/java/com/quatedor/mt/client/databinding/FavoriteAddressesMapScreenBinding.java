/*
 * Collects the map, marker and island views of the favorite_addresses_map_screen layout, rooted in
 * a ConstraintLayout, into one holder. bind walks six ids in a fixed order beneath the root. On
 * the way it turns the included island layout into its own nested IslandFindFavAddressBinding. It
 * throws a NullPointerException with the resource name of the first id it cannot resolve. The
 * inflate overloads only create the layout and forward the root to bind.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatedor.mt.client.R;

import ru.alneria.sdk.map.MapView;

public final class FavoriteAddressesMapScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so any view class under center_screen satisfies the lookup;
   * shadowMarker below is typed the same way.
   */
  @NonNull
  public final View centerScreen;

  @NonNull
  public final AppCompatImageView finishRouteMarker;

  /**
   * Nested binding for the included island layout; that layout's children are reached through this
   * object rather than through fields here.
   */
  @NonNull
  public final IslandFindFavAddressBinding island;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final View shadowMarker;

  @NonNull
  public final AppCompatTextView textMarker;

  private FavoriteAddressesMapScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull View centerScreen, @NonNull AppCompatImageView finishRouteMarker,
      @NonNull IslandFindFavAddressBinding island, @NonNull MapView mapView,
      @NonNull View shadowMarker, @NonNull AppCompatTextView textMarker) {
    this.rootView = rootView;
    this.centerScreen = centerScreen;
    this.finishRouteMarker = finishRouteMarker;
    this.island = island;
    this.mapView = mapView;
    this.shadowMarker = shadowMarker;
    this.textMarker = textMarker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteAddressesMapScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteAddressesMapScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new root for bind, while a parent passed here
    // still provides its layout params.
    View root = inflater.inflate(R.layout.favorite_addresses_map_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteAddressesMapScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.center_screen;
      View centerScreen = ViewBindings.findChildViewById(rootView, id);
      if (centerScreen == null) {
        break missingId;
      }

      id = R.id.finish_route_marker;
      AppCompatImageView finishRouteMarker = ViewBindings.findChildViewById(rootView, id);
      if (finishRouteMarker == null) {
        break missingId;
      }

      id = R.id.island;
      View island = ViewBindings.findChildViewById(rootView, id);
      if (island == null) {
        break missingId;
      }
      // The nested bind checks the island's own children and throws its own NullPointerException
      // if one is missing. That error surfaces before mapView and the later ids are checked.
      IslandFindFavAddressBinding binding_island = IslandFindFavAddressBinding.bind(island);

      id = R.id.mapView;
      // A view under this id that is not this MapView class throws ClassCastException here instead
      // of the missing-view message.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.shadow_marker;
      View shadowMarker = ViewBindings.findChildViewById(rootView, id);
      if (shadowMarker == null) {
        break missingId;
      }

      id = R.id.text_marker;
      AppCompatTextView textMarker = ViewBindings.findChildViewById(rootView, id);
      if (textMarker == null) {
        break missingId;
      }

      return new FavoriteAddressesMapScreenBinding((ConstraintLayout) rootView, centerScreen,
          finishRouteMarker, binding_island, mapView, shadowMarker, textMarker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
