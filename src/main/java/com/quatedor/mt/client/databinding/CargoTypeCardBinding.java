/*
 * Binds the card inflated from cargo_type_card to its cargo-type label and its
 * cargo-plus-passengers text view. Inflation goes through the inflate overloads into bind, which
 * looks up both children and returns the binding or throws naming the missing ID.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatedor.mt.client.R;

public final class CargoTypeCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView tvCargoPlusPassengers;

  @NonNull
  public final TextView tvCargoType;

  private CargoTypeCardBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView tvCargoPlusPassengers, @NonNull TextView tvCargoType) {
    this.rootView = rootView;
    this.tvCargoPlusPassengers = tvCargoPlusPassengers;
    this.tvCargoType = tvCargoType;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CargoTypeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CargoTypeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the card as the returned view; it is added to parent
    // only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.cargo_type_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CargoTypeCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tv_cargo_plus_passengers is checked first, so when both children are absent the error
      // names it and not tv_cargo_type.
      id = R.id.tv_cargo_plus_passengers;
      AppCompatTextView tvCargoPlusPassengers = ViewBindings.findChildViewById(rootView, id);
      if (tvCargoPlusPassengers == null) {
        break missingId;
      }

      id = R.id.tv_cargo_type;
      TextView tvCargoType = ViewBindings.findChildViewById(rootView, id);
      if (tvCargoType == null) {
        break missingId;
      }

      // The root has to be a CardView, or this cast throws ClassCastException.
      return new CargoTypeCardBinding((CardView) rootView, tvCargoPlusPassengers, tvCargoType);
    }
    // The message is built from the ID left in id at the break, for example one ending
    // ":id/tv_cargo_type" when only that child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
