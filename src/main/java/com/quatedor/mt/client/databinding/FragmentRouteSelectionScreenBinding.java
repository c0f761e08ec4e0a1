/*
 * Holds typed references to the six required children of the fragment_route_selection_screen
 * layout, whose root is a FrameLayout. Both inflate methods pass the inflated root to bind, which
 * looks each child up by id and builds the object only when all six are present. If any child is
 * missing, bind throws with that view's resource name instead. The fields are final, so a binding
 * stays tied to the tree it was built from.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatedor.mt.client.R;

public final class FragmentRouteSelectionScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout createOrderButton;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final AppCompatTextView routeSelectionDescription;

  @NonNull
  public final ProgressBar routeSelectionProgressBar;

  @NonNull
  public final RecyclerView selectRouteContainer;

  @NonNull
  public final AppCompatTextView timerTextView;

  /**
   * Private; only bind calls it, after confirming every argument is non-null.
   */
  private FragmentRouteSelectionScreenBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout createOrderButton, @NonNull ProgressBar loadingProgressBar,
      @NonNull AppCompatTextView routeSelectionDescription,
      @NonNull ProgressBar routeSelectionProgressBar,
      @NonNull RecyclerView selectRouteContainer, @NonNull AppCompatTextView timerTextView) {
    this.rootView = rootView;
    this.createOrderButton = createOrderButton;
    this.loadingProgressBar = loadingProgressBar;
    this.routeSelectionDescription = routeSelectionDescription;
    this.routeSelectionProgressBar = routeSelectionProgressBar;
    this.selectRouteContainer = selectRouteContainer;
    this.timerTextView = timerTextView;
  }

  /**
   * Returns the FrameLayout that bind received.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, leaving the caller to place the
   * root.
   */
  @NonNull
  public static FragmentRouteSelectionScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRouteSelectionScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params; attachment, when requested, is done by
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_route_selection_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRouteSelectionScreenBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still identifies the missing
      // child.
      id = R.id.create_order_button;
      ConstraintLayout createOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (createOrderButton == null) {
        break missingId;
      }

      id = R.id.loading_progress_bar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.route_selection_description;
      AppCompatTextView routeSelectionDescription = ViewBindings.findChildViewById(rootView, id);
      if (routeSelectionDescription == null) {
        break missingId;
      }

      id = R.id.route_selection_progress_bar;
      ProgressBar routeSelectionProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (routeSelectionProgressBar == null) {
        break missingId;
      }

      id = R.id.select_route_container;
      RecyclerView selectRouteContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectRouteContainer == null) {
        break missingId;
      }

      id = R.id.timer_text_view;
      AppCompatTextView timerTextView = ViewBindings.findChildViewById(rootView, id);
      if (timerTextView == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views.
      return new FragmentRouteSelectionScreenBinding((FrameLayout) rootView, createOrderButton,
          loadingProgressBar, routeSelectionDescription, routeSelectionProgressBar,
          selectRouteContainer, timerTextView);
    }
    // Converts the leftover id into its resource name, which ends in id/timer_text_view when that
    // view is the only one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
