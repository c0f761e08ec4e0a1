/*
 * Binds the place_for_passenger_layout layout, a CardView root with a single check box child, and
 * exposes that check box through a final field for callers to read or toggle.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatedor.mt.client.R;

public final class PlaceForPassengerLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatCheckBox cbPlaceForPassenger;

  private PlaceForPassengerLayoutBinding(@NonNull CardView rootView,
      @NonNull AppCompatCheckBox cbPlaceForPassenger) {
    this.rootView = rootView;
    this.cbPlaceForPassenger = cbPlaceForPassenger;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceForPassengerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceForPassengerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params without attaching, so bind always gets the
    // layout's own root whether or not attachToParent is true.
    View root = inflater.inflate(R.layout.place_for_passenger_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceForPassengerLayoutBinding bind(@NonNull View rootView) {
      // With only one child to resolve, the lookup and its failure are written inline instead of
      // with a labeled block. A missing check box throws NullPointerException naming
      // cb_place_for_passenger.
      AppCompatCheckBox cbPlaceForPassenger = ViewBindings.findChildViewById(rootView, R.id.cb_place_for_passenger);
      if (cbPlaceForPassenger == null) {
        String missingId = rootView.getResources().getResourceName(R.id.cb_place_for_passenger);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
      // The root is cast to CardView here, so any other root type throws ClassCastException.
      return new PlaceForPassengerLayoutBinding((CardView) rootView,cbPlaceForPassenger);
  }
}
