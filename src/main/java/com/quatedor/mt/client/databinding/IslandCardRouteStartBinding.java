/*
 * Holds typed references to the image view, title, shimmer layout and TextSwitcher of the
 * island_card_route_start layout, whose root is a CardView. Either inflate overload builds the
 * tree and passes its root to bind. Bind looks up arrow_go_to_order, island_title, shimmer and
 * start_route_address in that order and calls the private constructor only when all four exist.
 * Otherwise it throws NullPointerException naming the first missing id.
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

public final class IslandCardRouteStartBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView arrowGoToOrder;

  @NonNull
  public final AppCompatTextView islandTitle;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  /**
   * This field is bound as a TextSwitcher, so the view under start_route_address in this layout
   * must be one. island_card_no_start_address binds the same id as a plain TextView.
   */
  @NonNull
  public final TextSwitcher startRouteAddress;

  private IslandCardRouteStartBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView arrowGoToOrder, @NonNull AppCompatTextView islandTitle,
      @NonNull ShimmerFrameLayout shimmer, @NonNull TextSwitcher startRouteAddress) {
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
  public static IslandCardRouteStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IslandCardRouteStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added to parent only when attachToParent is true;
    // a null parent in that case throws NullPointerException from addView.
    View root = inflater.inflate(R.layout.island_card_route_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IslandCardRouteStartBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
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
      // Finding a view of a different class here throws ClassCastException rather than taking the
      // missing-id path.
      TextSwitcher startRouteAddress = ViewBindings.findChildViewById(rootView, id);
      if (startRouteAddress == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new IslandCardRouteStartBinding((CardView) rootView, arrowGoToOrder, islandTitle,
          shimmer, startRouteAddress);
    }
    // id keeps the value of the lookup that broke out. For example, a missing start_route_address
    // is reached only after the other three succeed, and its full resource name ends up in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
