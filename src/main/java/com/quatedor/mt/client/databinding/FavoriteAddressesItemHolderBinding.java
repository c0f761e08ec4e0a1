/*
 * Holds the icon, title, subtitle and title container views of the favorite_addresses_item_holder
 * layout, which is rooted in a MaterialCardView. The inflate overloads create the view tree and
 * pass its root to bind. bind resolves the four ids in a fixed order, then either throws a
 * NullPointerException naming the first missing one or returns a holder whose fields never change.
 * Each lookup is scoped to the given root, so the layout can be inflated many times and each
 * binding points at its own copies.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.quatedor.mt.client.R;

public final class FavoriteAddressesItemHolderBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView favoriteAddressesIcon;

  @NonNull
  public final AppCompatTextView favoriteAddressesSubtitle;

  @NonNull
  public final AppCompatTextView favoriteAddressesTitle;

  @NonNull
  public final LinearLayoutCompat favoriteAddressesTitleContainer;

  private FavoriteAddressesItemHolderBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView favoriteAddressesIcon,
      @NonNull AppCompatTextView favoriteAddressesSubtitle,
      @NonNull AppCompatTextView favoriteAddressesTitle,
      @NonNull LinearLayoutCompat favoriteAddressesTitleContainer) {
    this.rootView = rootView;
    this.favoriteAddressesIcon = favoriteAddressesIcon;
    this.favoriteAddressesSubtitle = favoriteAddressesSubtitle;
    this.favoriteAddressesTitle = favoriteAddressesTitle;
    this.favoriteAddressesTitleContainer = favoriteAddressesTitleContainer;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteAddressesItemHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteAddressesItemHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root, not the parent, is returned and handed to bind.
    // Any attaching is done by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.favorite_addresses_item_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteAddressesItemHolderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.favorite_addresses_icon;
      AppCompatImageView favoriteAddressesIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteAddressesIcon == null) {
        break missingId;
      }

      id = R.id.favorite_addresses_subtitle;
      AppCompatTextView favoriteAddressesSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (favoriteAddressesSubtitle == null) {
        break missingId;
      }

      id = R.id.favorite_addresses_title;
      AppCompatTextView favoriteAddressesTitle = ViewBindings.findChildViewById(rootView, id);
      if (favoriteAddressesTitle == null) {
        break missingId;
      }

      id = R.id.favorite_addresses_title_container;
      // A view under this id that is not a LinearLayoutCompat fails with ClassCastException at
      // this assignment rather than with the missing-view message.
      LinearLayoutCompat favoriteAddressesTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (favoriteAddressesTitleContainer == null) {
        break missingId;
      }

      return new FavoriteAddressesItemHolderBinding((MaterialCardView) rootView,
          favoriteAddressesIcon, favoriteAddressesSubtitle, favoriteAddressesTitle,
          favoriteAddressesTitleContainer);
    }
    // id holds the last value assigned before the break, so the message names the first failed
    // lookup in order. For example, it ends in ":id/favorite_addresses_title" when the icon and
    // subtitle were found but the title was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
