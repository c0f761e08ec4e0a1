/*
 * Binds the four child views of the favorite_address_item layout to final fields; the layout's
 * root must be a CardView. bind resolves address_icon, address_subtitle, address_title and
 * icon_arrow in that order beneath the root. It throws a NullPointerException carrying the
 * resource name of the first absent id. The inflate overloads just create the layout and delegate
 * to bind.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatedor.mt.client.R;

public final class FavoriteAddressItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as ImageView rather than the AppCompat variant, so any ImageView subclass under
   * address_icon passes the assignment in bind.
   */
  @NonNull
  public final ImageView addressIcon;

  @NonNull
  public final AppCompatTextView addressSubtitle;

  @NonNull
  public final AppCompatTextView addressTitle;

  @NonNull
  public final AppCompatImageView iconArrow;

  private FavoriteAddressItemBinding(@NonNull CardView rootView, @NonNull ImageView addressIcon,
      @NonNull AppCompatTextView addressSubtitle, @NonNull AppCompatTextView addressTitle,
      @NonNull AppCompatImageView iconArrow) {
    this.rootView = rootView;
    this.addressIcon = addressIcon;
    this.addressSubtitle = addressSubtitle;
    this.addressTitle = addressTitle;
    this.iconArrow = iconArrow;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteAddressItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params. A null parent with attachToParent true throws
    // on the addView below.
    View root = inflater.inflate(R.layout.favorite_address_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteAddressItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.address_icon;
      // The lookup is limited to views below rootView, so the same id elsewhere on a screen is not
      // picked up.
      ImageView addressIcon = ViewBindings.findChildViewById(rootView, id);
      if (addressIcon == null) {
        break missingId;
      }

      id = R.id.address_subtitle;
      AppCompatTextView addressSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (addressSubtitle == null) {
        break missingId;
      }

      id = R.id.address_title;
      AppCompatTextView addressTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressTitle == null) {
        break missingId;
      }

      id = R.id.icon_arrow;
      AppCompatImageView iconArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconArrow == null) {
        break missingId;
      }

      return new FavoriteAddressItemBinding((CardView) rootView, addressIcon, addressSubtitle,
          addressTitle, iconArrow);
    }
    // Reached only by a break, when id holds the failed lookup. For example, a missing icon_arrow
    // gives a message ending in ":id/icon_arrow".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
