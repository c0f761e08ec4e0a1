/*
 * Binds the fragment_favorite_addresses_screen layout to typed fields for its eight required
 * children and its ConstraintLayout root. Callers get an instance from either inflate overload,
 * which inflates and then calls bind, or from bind directly on an already inflated view. bind
 * checks each child in field-name order and constructs the binding only after every lookup
 * succeeds. The first missing id raises a NullPointerException carrying its name.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quatedor.mt.client.R;

public final class FragmentFavoriteAddressesScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView addNewFavAddress;

  /**
   * A FrameLayout here, while the map screen binding casts a view with the same back_button id to
   * CardView; each binding casts to its own layout's type, so the two fields are not
   * interchangeable.
   */
  @NonNull
  public final FrameLayout backButton;

  @NonNull
  public final CardView buttonContainer;

  @NonNull
  public final AppCompatImageView ivPlusIcon;

  @NonNull
  public final MaterialButton readyButton;

  @NonNull
  public final RecyclerView rvAddresses;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView tvAddNew;

  private FragmentFavoriteAddressesScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView addNewFavAddress, @NonNull FrameLayout backButton,
      @NonNull CardView buttonContainer, @NonNull AppCompatImageView ivPlusIcon,
      @NonNull MaterialButton readyButton, @NonNull RecyclerView rvAddresses,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView tvAddNew) {
    this.rootView = rootView;
    this.addNewFavAddress = addNewFavAddress;
    this.backButton = backButton;
    this.buttonContainer = buttonContainer;
    this.ivPlusIcon = ivPlusIcon;
    this.readyButton = readyButton;
    this.rvAddresses = rvAddresses;
    this.title = title;
    this.tvAddNew = tvAddNew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind; all eight fields are views found below it.
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteAddressesScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteAddressesScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; the attach below is done separately and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_favorite_addresses_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteAddressesScreenBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is reassigned before each lookup, so a break leaves the failing id in it for the
      // message below.
      id = R.id.add_new_fav_address;
      CardView addNewFavAddress = ViewBindings.findChildViewById(rootView, id);
      if (addNewFavAddress == null) {
        break missingId;
      }

      id = R.id.back_button;
      FrameLayout backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.button_container;
      CardView buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.iv_plus_icon;
      AppCompatImageView ivPlusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlusIcon == null) {
        break missingId;
      }

      id = R.id.ready_button;
      MaterialButton readyButton = ViewBindings.findChildViewById(rootView, id);
      if (readyButton == null) {
        break missingId;
      }

      id = R.id.rv_addresses;
      RecyclerView rvAddresses = ViewBindings.findChildViewById(rootView, id);
      if (rvAddresses == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_add_new;
      AppCompatTextView tvAddNew = ViewBindings.findChildViewById(rootView, id);
      if (tvAddNew == null) {
        break missingId;
      }

      // The root cast happens only here; a root that is not a ConstraintLayout throws
      // ClassCastException after all lookups have passed.
      return new FragmentFavoriteAddressesScreenBinding((ConstraintLayout) rootView,
          addNewFavAddress, backButton, buttonContainer, ivPlusIcon, readyButton, rvAddresses,
          title, tvAddNew);
    }
    // If rv_addresses is the first view missing, the five lookups before it succeeded and the
    // thrown message ends with the qualified name of rv_addresses.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
