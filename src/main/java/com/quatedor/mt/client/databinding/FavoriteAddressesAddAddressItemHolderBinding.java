/*
 * Wraps the favorite_addresses_add_address_item_holder layout, whose root must be a
 * MaterialCardView, in a holder with two required children. bind looks up
 * favorite_addresses_plus_image and then favorite_addresses_subtitle. It stops at the first
 * missing one with a NullPointerException naming it, and otherwise returns the holder. The inflate
 * overloads create the layout and feed its root to bind.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.quatedor.mt.client.R;

public final class FavoriteAddressesAddAddressItemHolderBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final FrameLayout favoriteAddressesPlusImage;

  @NonNull
  public final AppCompatTextView favoriteAddressesSubtitle;

  private FavoriteAddressesAddAddressItemHolderBinding(@NonNull MaterialCardView rootView,
      @NonNull FrameLayout favoriteAddressesPlusImage,
      @NonNull AppCompatTextView favoriteAddressesSubtitle) {
    this.rootView = rootView;
    this.favoriteAddressesPlusImage = favoriteAddressesPlusImage;
    this.favoriteAddressesSubtitle = favoriteAddressesSubtitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteAddressesAddAddressItemHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteAddressesAddAddressItemHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new root itself, which bind needs. With
    // true it would return the parent instead.
    View root = inflater.inflate(R.layout.favorite_addresses_add_address_item_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteAddressesAddAddressItemHolderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.favorite_addresses_plus_image;
      FrameLayout favoriteAddressesPlusImage = ViewBindings.findChildViewById(rootView, id);
      if (favoriteAddressesPlusImage == null) {
        break missingId;
      }

      id = R.id.favorite_addresses_subtitle;
      // The favorite_addresses_item_holder layout uses the same id. Because the search is scoped
      // to this rootView, the two do not clash.
      AppCompatTextView favoriteAddressesSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (favoriteAddressesSubtitle == null) {
        break missingId;
      }

      // The root cast happens last, after both lookups. A root that is not a MaterialCardView
      // therefore throws ClassCastException instead of the missing-view error.
      return new FavoriteAddressesAddAddressItemHolderBinding((MaterialCardView) rootView,
          favoriteAddressesPlusImage, favoriteAddressesSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
