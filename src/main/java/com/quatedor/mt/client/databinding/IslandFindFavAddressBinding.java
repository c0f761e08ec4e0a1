/*
 * Binds the views of the island_find_fav_address layout to typed fields so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind finds each required child by id, wraps the two included card layouts in their own
 * bindings, and passes everything to the private constructor. An instance is returned only when
 * every lookup succeeds, otherwise bind throws, so code holding a binding can read its public
 * fields without null checks.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatedor.mt.client.R;

public final class IslandFindFavAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView backButton;

  @NonNull
  public final AppCompatImageView buttonIcon;

  /**
   * Holds a nested binding rather than a raw view; it is built by
   * IslandCardRouteFinishSearchBinding.bind on the included view.
   */
  @NonNull
  public final IslandCardRouteFinishSearchBinding islandFinishSearch;

  @NonNull
  public final ViewFlipper islandFlipper;

  @NonNull
  public final IslandCardNoFinishAddressBinding islandNotAddressFinish;

  @NonNull
  public final AppCompatImageView ivRightButton;

  @NonNull
  public final CardView locationButton;

  @NonNull
  public final CardView searchLocationProgressBar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself checks nothing.
   */
  private IslandFindFavAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView backButton, @NonNull AppCompatImageView buttonIcon,
      @NonNull IslandCardRouteFinishSearchBinding islandFinishSearch,
      @NonNull ViewFlipper islandFlipper,
      @NonNull IslandCardNoFinishAddressBinding islandNotAddressFinish,
      @NonNull AppCompatImageView ivRightButton, @NonNull CardView locationButton,
      @NonNull CardView searchLocationProgressBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.buttonIcon = buttonIcon;
    this.islandFinishSearch = islandFinishSearch;
    this.islandFlipper = islandFlipper;
    this.islandNotAddressFinish = islandNotAddressFinish;
    this.ivRightButton = ivRightButton;
    this.locationButton = locationButton;
    this.searchLocationProgressBar = searchLocationProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IslandFindFavAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IslandFindFavAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets the inflater build layout params for the root
    // from the parent without attaching it, so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.island_find_fav_address, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IslandFindFavAddressBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.back_button;
      CardView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.button_icon;
      AppCompatImageView buttonIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonIcon == null) {
        break missingId;
      }

      id = R.id.island_finish_search;
      View islandFinishSearch = ViewBindings.findChildViewById(rootView, id);
      if (islandFinishSearch == null) {
        break missingId;
      }
      // The included card is bound as soon as it is found, so any failure inside its bind surfaces
      // before the later lookups here run.
      IslandCardRouteFinishSearchBinding binding_islandFinishSearch = IslandCardRouteFinishSearchBinding.bind(islandFinishSearch);

      id = R.id.island_flipper;
      ViewFlipper islandFlipper = ViewBindings.findChildViewById(rootView, id);
      if (islandFlipper == null) {
        break missingId;
      }

      id = R.id.island_not_address_finish;
      View islandNotAddressFinish = ViewBindings.findChildViewById(rootView, id);
      if (islandNotAddressFinish == null) {
        break missingId;
      }
      IslandCardNoFinishAddressBinding binding_islandNotAddressFinish = IslandCardNoFinishAddressBinding.bind(islandNotAddressFinish);

      id = R.id.iv_right_button;
      AppCompatImageView ivRightButton = ViewBindings.findChildViewById(rootView, id);
      if (ivRightButton == null) {
        break missingId;
      }

      id = R.id.location_button;
      CardView locationButton = ViewBindings.findChildViewById(rootView, id);
      if (locationButton == null) {
        break missingId;
      }

      id = R.id.search_location_progress_bar;
      CardView searchLocationProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (searchLocationProgressBar == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a layout whose root is not a
      // ConstraintLayout fails here with ClassCastException.
      return new IslandFindFavAddressBinding((ConstraintLayout) rootView, backButton, buttonIcon,
          binding_islandFinishSearch, islandFlipper, binding_islandNotAddressFinish, ivRightButton,
          locationButton, searchLocationProgressBar);
    }
    // Gives the full resource name in package:type/entry form, such as
    // com.quatedor.mt.client:id/back_button.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if back_button and button_icon are found but island_finish_search is not, id
    // holds R.id.island_finish_search and the message ends with id/island_finish_search.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
