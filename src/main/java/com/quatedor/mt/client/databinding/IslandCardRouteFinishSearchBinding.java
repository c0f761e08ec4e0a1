/*
 * Holds typed references to an image view, a TextSwitcher, a text view and a shimmer layout inside
 * the CardView root of the island_card_route_finish_search layout. The inflate overloads create
 * the tree and defer to bind. Bind resolves arrow_right, finish_route_address, island_title and
 * shimmer in that order and throws on the first one that is absent, so a returned binding has
 * every field set.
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

public final class IslandCardRouteFinishSearchBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView arrowRight;

  /**
   * This field is a TextSwitcher rather than a plain text view, so the view under
   * finish_route_address must be a TextSwitcher or a subclass, or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final TextSwitcher finishRouteAddress;

  @NonNull
  public final AppCompatTextView islandTitle;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  private IslandCardRouteFinishSearchBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView arrowRight, @NonNull TextSwitcher finishRouteAddress,
      @NonNull AppCompatTextView islandTitle, @NonNull ShimmerFrameLayout shimmer) {
    this.rootView = rootView;
    this.arrowRight = arrowRight;
    this.finishRouteAddress = finishRouteAddress;
    this.islandTitle = islandTitle;
    this.shimmer = shimmer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IslandCardRouteFinishSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IslandCardRouteFinishSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false so it gets parent's layout parameters, then
    // added by hand only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.island_card_route_finish_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IslandCardRouteFinishSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.arrow_right;
      AppCompatImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.finish_route_address;
      TextSwitcher finishRouteAddress = ViewBindings.findChildViewById(rootView, id);
      if (finishRouteAddress == null) {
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

      // The root must be a CardView, or this cast throws ClassCastException.
      return new IslandCardRouteFinishSearchBinding((CardView) rootView, arrowRight,
          finishRouteAddress, islandTitle, shimmer);
    }
    // The break leaves id at the failed lookup. With only island_title missing, arrow_right and
    // finish_route_address are found first, and the message names island_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
