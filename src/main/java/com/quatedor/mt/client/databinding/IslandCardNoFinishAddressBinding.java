/*
 * Gives typed access to the views of the island_card_no_finish_address layout, whose root is a
 * CardView. inflate builds the layout and hands its root to bind. bind requires four children, the
 * arrow, title, shimmer container and start address text. It wraps them with the root only when
 * all four are found.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.quatedor.mt.client.R;

public final class IslandCardNoFinishAddressBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView arrowGoToOrder;

  @NonNull
  public final AppCompatTextView islandTitle;

  /**
   * A ShimmerFrameLayout child found by the id shimmer; like the other fields, it is non-null once
   * bind returns.
   */
  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final TextView startRouteAddress;

  /**
   * Private so construction happens only in bind, after every lookup has succeeded.
   */
  private IslandCardNoFinishAddressBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView arrowGoToOrder, @NonNull AppCompatTextView islandTitle,
      @NonNull ShimmerFrameLayout shimmer, @NonNull TextView startRouteAddress) {
    this.rootView = rootView;
    this.arrowGoToOrder = arrowGoToOrder;
    this.islandTitle = islandTitle;
    this.shimmer = shimmer;
    this.startRouteAddress = startRouteAddress;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IslandCardNoFinishAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IslandCardNoFinishAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the returned view is the card root bind casts. The
    // parent, if any, only supplies layout params, and attaching through addView needs it
    // non-null.
    View root = inflater.inflate(R.layout.island_card_no_finish_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IslandCardNoFinishAddressBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn and reports the first one that is missing.
    int id;
    // Lookups run as arrow_go_to_order, island_title, shimmer, start_route_address. If shimmer is
    // missing, id stays R.id.shimmer at the break and start_route_address is not checked.
    missingId: {
      id = R.id.arrow_go_to_order;
      AppCompatImageView arrowGoToOrder = ViewBindings.findChildViewById(rootView, id);
      if (arrowGoToOrder == null) {
        break missingId;
      }

      id = R.id.island_title;
      AppCompatTextView islandTitle = ViewBindings.findChildViewById(rootView, id);
      if (islandTitle == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.start_route_address;
      TextView startRouteAddress = ViewBindings.findChildViewById(rootView, id);
      if (startRouteAddress == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a CardView.
      return new IslandCardNoFinishAddressBinding((CardView) rootView, arrowGoToOrder, islandTitle,
          shimmer, startRouteAddress);
    }
    // Resolves the id recorded at the break to its package-qualified name so the exception
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
