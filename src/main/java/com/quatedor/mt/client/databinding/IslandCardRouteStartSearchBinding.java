/*
 * Holds typed references to an image view, a title, a shimmer layout and a TextSwitcher under the
 * CardView root of the island_card_route_start_search layout. The inflate overloads create the
 * tree and hand the root to bind. Bind checks arrow_right, island_title, shimmer and
 * start_route_address in that order, stops at the first missing one, and throws an exception
 * naming it, so no partially filled binding is ever returned.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.quatedor.mt.client.R;

public final class IslandCardRouteStartSearchBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView arrowRight;

  @NonNull
  public final AppCompatTextView islandTitle;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  /**
   * This field is a TextSwitcher, so the layout must declare start_route_address as a TextSwitcher
   * or a subclass, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final TextSwitcher startRouteAddress;

  private IslandCardRouteStartSearchBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView arrowRight, @NonNull AppCompatTextView islandTitle,
      @NonNull ShimmerFrameLayout shimmer, @NonNull TextSwitcher startRouteAddress) {
    this.rootView = rootView;
    this.arrowRight = arrowRight;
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
  public static IslandCardRouteStartSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IslandCardRouteStartSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false and attached by hand only when attachToParent
    // is true; passing true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.island_card_route_start_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IslandCardRouteStartSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.arrow_right;
      AppCompatImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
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
      TextSwitcher startRouteAddress = ViewBindings.findChildViewById(rootView, id);
      if (startRouteAddress == null) {
        break missingId;
      }

      // The cast requires the root to be a CardView.
      return new IslandCardRouteStartSearchBinding((CardView) rootView, arrowRight, islandTitle,
          shimmer, startRouteAddress);
    }
    // If arrow_right is absent, nothing else is looked up and the message names arrow_right. Later
    // ids are reported only once every earlier one has been found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
