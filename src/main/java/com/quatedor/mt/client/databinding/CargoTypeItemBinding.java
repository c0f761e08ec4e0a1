/*
 * Binds the MaterialCardView inflated from cargo_type_item to its icon and to the text views for
 * cost, details and type title. The inflate overloads produce the card and hand it to bind, which
 * first takes the root itself as cargoTypeItemRoot and then finds the four children by ID. If any
 * child is missing, binding stops with a NullPointerException naming that ID.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.quatedor.mt.client.R;

public final class CargoTypeItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Holds the same object as rootView, so it and getRoot always refer to one card; it needs no ID
   * lookup.
   */
  @NonNull
  public final MaterialCardView cargoTypeItemRoot;

  @NonNull
  public final ImageView ivCargoTypeIcon;

  @NonNull
  public final TextView tvCargoCost;

  @NonNull
  public final TextView tvCargoDetails;

  @NonNull
  public final TextView tvCargoTypeTitle;

  private CargoTypeItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cargoTypeItemRoot, @NonNull ImageView ivCargoTypeIcon,
      @NonNull TextView tvCargoCost, @NonNull TextView tvCargoDetails,
      @NonNull TextView tvCargoTypeTitle) {
    this.rootView = rootView;
    this.cargoTypeItemRoot = cargoTypeItemRoot;
    this.ivCargoTypeIcon = ivCargoTypeIcon;
    this.tvCargoCost = tvCargoCost;
    this.tvCargoDetails = tvCargoDetails;
    this.tvCargoTypeTitle = tvCargoTypeTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CargoTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CargoTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the card is returned rather than the parent; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.cargo_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CargoTypeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any ID lookup, so a root of another type fails with
      // ClassCastException rather than the missing-view message; the compiler still accepts the
      // throw below because every break follows an assignment to id.
      MaterialCardView cargoTypeItemRoot = (MaterialCardView) rootView;

      // Order of checks is icon, cost, details, title; the first null decides which ID the error
      // names.
      id = R.id.iv_cargo_type_icon;
      ImageView ivCargoTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCargoTypeIcon == null) {
        break missingId;
      }

      id = R.id.tv_cargo_cost;
      TextView tvCargoCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCargoCost == null) {
        break missingId;
      }

      id = R.id.tv_cargo_details;
      TextView tvCargoDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvCargoDetails == null) {
        break missingId;
      }

      id = R.id.tv_cargo_type_title;
      TextView tvCargoTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCargoTypeTitle == null) {
        break missingId;
      }

      return new CargoTypeItemBinding((MaterialCardView) rootView, cargoTypeItemRoot,
          ivCargoTypeIcon, tvCargoCost, tvCargoDetails, tvCargoTypeTitle);
    }
    // A missing tv_cargo_details, for example, yields a message ending ":id/tv_cargo_details".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
