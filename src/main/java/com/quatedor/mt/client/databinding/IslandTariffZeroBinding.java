/*
 * Binds the island_tariff_zero card layout, whose root is a CardView holding one required text
 * view. inflate builds the view and passes its root to bind, which finds island_title, casts the
 * root and returns the binding, or throws if the text view is absent.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatedor.mt.client.R;

public final class IslandTariffZeroBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView islandTitle;

  private IslandTariffZeroBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView islandTitle) {
    this.rootView = rootView;
    this.islandTitle = islandTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IslandTariffZeroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IslandTariffZeroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view by hand, so bind receives the card root and
    // never the parent.
    View root = inflater.inflate(R.layout.island_tariff_zero, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IslandTariffZeroBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.island_title;
      AppCompatTextView islandTitle = ViewBindings.findChildViewById(rootView, id);
      if (islandTitle == null) {
        break missingId;
      }

      // The root itself must be a CardView; IslandStartRouteBinding relies on this when it binds
      // its island_tariff_zero include.
      return new IslandTariffZeroBinding((CardView) rootView, islandTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With island_title absent, the message ends with id/island_title, and the exception also
    // passes up through IslandStartRouteBinding.bind when the card is bound from there.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
