/*
 * Wraps the island_card_route_details layout, a CardView root with no bound children. The inflate
 * overloads inflate it and hand the root to bind, which null-checks the root and casts it.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.quatedor.mt.client.R;

public final class IslandCardRouteDetailsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private IslandCardRouteDetailsBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IslandCardRouteDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IslandCardRouteDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached; when attachToParent is true the root is added by hand,
    // and parent must not be null.
    View root = inflater.inflate(R.layout.island_card_route_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IslandCardRouteDetailsBinding bind(@NonNull View rootView) {
    // The explicit check stops a null root from being stored as the binding's root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException if the root is not a CardView.
    return new IslandCardRouteDetailsBinding((CardView) rootView);
  }
}
