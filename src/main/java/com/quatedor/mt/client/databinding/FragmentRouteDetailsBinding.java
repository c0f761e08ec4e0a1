/*
 * Holds typed references to the views of the route details layout, whose root is a
 * LinearLayoutCompat. Inflate builds the layout and may attach it to a parent, then delegates to
 * bind. Bind looks up each required child by id in a fixed order and passes them to the private
 * constructor. The routeDetailsContainer field is not looked up. It is the root view itself, cast
 * once, so it and getRoot refer to the same object. A missing child makes bind throw a
 * NullPointerException naming that child's resource, so no binding is returned with a null field.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.quatedor.mt.client.R;

public final class FragmentRouteDetailsBinding implements ViewBinding {
  /**
   * Same object as routeDetailsContainer; both are set from the single cast root in bind.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView4;

  @NonNull
  public final AppCompatImageView appCompatImageView5;

  @NonNull
  public final ConstraintLayout containerRouteOrder;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final MaterialCardView etaCosts;

  @NonNull
  public final AppCompatTextView etaCostsText;

  @NonNull
  public final AppCompatTextView etaDriveTextView;

  @NonNull
  public final ConstraintLayout etaTimeContainer;

  @NonNull
  public final AppCompatTextView etaWaitTextView;

  /**
   * Typed as ConstraintLayout, so the view carrying this id must be a ConstraintLayout or a
   * subclass, or bind fails with ClassCastException at its lookup.
   */
  @NonNull
  public final ConstraintLayout findRouteButton;

  @NonNull
  public final ProgressBar findRouteProgressBar;

  @NonNull
  public final LinearLayoutCompat linearCardPayment;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat;

  /**
   * Held only as a reference; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView listRoutes;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final CardView passengersCountCard;

  @NonNull
  public final AppCompatTextView passengersCountText;

  @NonNull
  public final CardView paymentMethodCard;

  @NonNull
  public final AppCompatImageView paymentMethodIcon;

  @NonNull
  public final AppCompatTextView paymentMethodText;

  @NonNull
  public final FrameLayout plugLeft;

  @NonNull
  public final FrameLayout plugRight;

  @NonNull
  public final AppCompatImageView prebookingActionIcon;

  @NonNull
  public final CardView prebookingCard;

  @NonNull
  public final AppCompatImageView prebookingIcon;

  @NonNull
  public final AppCompatTextView prebookingText;

  /**
   * Not a descendant lookup: bind assigns the root view here, because findChildViewById searches
   * only the root's children and would never match the root itself.
   */
  @NonNull
  public final LinearLayoutCompat routeDetailsContainer;

  @NonNull
  public final AppCompatTextView routeFinishOrder;

  @NonNull
  public final AppCompatTextView routeStartOrder;

  @NonNull
  public final AppCompatTextView selectCarTitle;

  @NonNull
  public final AppCompatTextView timerTextView;

  /**
   * Declared as plain View, so any view class under this id satisfies the lookup and no cast can
   * fail for it.
   */
  @NonNull
  public final View view2;

  /**
   * Private so that bind is the only way to build an instance, and bind calls it only after every
   * lookup has succeeded.
   */
  private FragmentRouteDetailsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView appCompatImageView4,
      @NonNull AppCompatImageView appCompatImageView5,
      @NonNull ConstraintLayout containerRouteOrder, @NonNull AppCompatTextView description,
      @NonNull MaterialCardView etaCosts, @NonNull AppCompatTextView etaCostsText,
      @NonNull AppCompatTextView etaDriveTextView, @NonNull ConstraintLayout etaTimeContainer,
      @NonNull AppCompatTextView etaWaitTextView, @NonNull ConstraintLayout findRouteButton,
      @NonNull ProgressBar findRouteProgressBar, @NonNull LinearLayoutCompat linearCardPayment,
      @NonNull LinearLayoutCompat linearLayoutCompat, @NonNull RecyclerView listRoutes,
      @NonNull ProgressBar loadingProgressBar, @NonNull CardView passengersCountCard,
      @NonNull AppCompatTextView passengersCountText, @NonNull CardView paymentMethodCard,
      @NonNull AppCompatImageView paymentMethodIcon, @NonNull AppCompatTextView paymentMethodText,
      @NonNull FrameLayout plugLeft, @NonNull FrameLayout plugRight,
      @NonNull AppCompatImageView prebookingActionIcon, @NonNull CardView prebookingCard,
      @NonNull AppCompatImageView prebookingIcon, @NonNull AppCompatTextView prebookingText,
      @NonNull LinearLayoutCompat routeDetailsContainer,
      @NonNull AppCompatTextView routeFinishOrder, @NonNull AppCompatTextView routeStartOrder,
      @NonNull AppCompatTextView selectCarTitle, @NonNull AppCompatTextView timerTextView,
      @NonNull View view2) {
    this.rootView = rootView;
    this.appCompatImageView4 = appCompatImageView4;
    this.appCompatImageView5 = appCompatImageView5;
    this.containerRouteOrder = containerRouteOrder;
    this.description = description;
    this.etaCosts = etaCosts;
    this.etaCostsText = etaCostsText;
    this.etaDriveTextView = etaDriveTextView;
    this.etaTimeContainer = etaTimeContainer;
    this.etaWaitTextView = etaWaitTextView;
    this.findRouteButton = findRouteButton;
    this.findRouteProgressBar = findRouteProgressBar;
    this.linearCardPayment = linearCardPayment;
    this.linearLayoutCompat = linearLayoutCompat;
    this.listRoutes = listRoutes;
    this.loadingProgressBar = loadingProgressBar;
    this.passengersCountCard = passengersCountCard;
    this.passengersCountText = passengersCountText;
    this.paymentMethodCard = paymentMethodCard;
    this.paymentMethodIcon = paymentMethodIcon;
    this.paymentMethodText = paymentMethodText;
    this.plugLeft = plugLeft;
    this.plugRight = plugRight;
    this.prebookingActionIcon = prebookingActionIcon;
    this.prebookingCard = prebookingCard;
    this.prebookingIcon = prebookingIcon;
    this.prebookingText = prebookingText;
    this.routeDetailsContainer = routeDetailsContainer;
    this.routeFinishOrder = routeFinishOrder;
    this.routeStartOrder = routeStartOrder;
    this.selectCarTitle = selectCarTitle;
    this.timerTextView = timerTextView;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the same instance as routeDetailsContainer, so changes made through either field
    // affect one view.
    return rootView;
  }

  @NonNull
  public static FragmentRouteDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root gets no LayoutParams from a parent during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRouteDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own LinearLayoutCompat root,
    // which bind requires. With true it would return the parent instead, and the cast in bind
    // would then act on the wrong view.
    View root = inflater.inflate(R.layout.fragment_route_details, parent, false);
    if (attachToParent) {
      // Attaching is done manually after inflation; a null parent with attachToParent true throws
      // here before bind is reached.
      parent.addView(root);
    }
    // The binding is built from the inflated root whether or not it was attached, so attaching
    // does not change which views are found.
    return bind(root);
  }

  @NonNull
  public static FragmentRouteDetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing leaves the block
    // with its id, which is then reported.
    int id;
    // id always holds the id currently being searched, so after a break it names the view that was
    // not found.
    missingId: {
      id = R.id.appCompatImageView4;
      // Lookups run in the order written, not in the order of the layout. For example, if both
      // plug_left and view2 were absent, the break at plug_left comes first and only plug_left is
      // reported.
      AppCompatImageView appCompatImageView4 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView4 == null) {
        break missingId;
      }

      id = R.id.appCompatImageView5;
      AppCompatImageView appCompatImageView5 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView5 == null) {
        break missingId;
      }

      id = R.id.container_route_order;
      // findChildViewById takes its return type from the variable, so a view with this id but the
      // wrong class throws ClassCastException here instead of reaching the missing-view message.
      ConstraintLayout containerRouteOrder = ViewBindings.findChildViewById(rootView, id);
      if (containerRouteOrder == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.eta_costs;
      MaterialCardView etaCosts = ViewBindings.findChildViewById(rootView, id);
      if (etaCosts == null) {
        break missingId;
      }

      id = R.id.eta_costs_text;
      AppCompatTextView etaCostsText = ViewBindings.findChildViewById(rootView, id);
      if (etaCostsText == null) {
        break missingId;
      }

      id = R.id.eta_drive_text_view;
      AppCompatTextView etaDriveTextView = ViewBindings.findChildViewById(rootView, id);
      if (etaDriveTextView == null) {
        break missingId;
      }

      id = R.id.eta_time_container;
      ConstraintLayout etaTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (etaTimeContainer == null) {
        break missingId;
      }

      id = R.id.eta_wait_text_view;
      AppCompatTextView etaWaitTextView = ViewBindings.findChildViewById(rootView, id);
      if (etaWaitTextView == null) {
        break missingId;
      }

      id = R.id.find_route_button;
      ConstraintLayout findRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (findRouteButton == null) {
        break missingId;
      }

      id = R.id.find_route_progress_bar;
      ProgressBar findRouteProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (findRouteProgressBar == null) {
        break missingId;
      }

      id = R.id.linear_card_payment;
      LinearLayoutCompat linearCardPayment = ViewBindings.findChildViewById(rootView, id);
      if (linearCardPayment == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat;
      LinearLayoutCompat linearLayoutCompat = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat == null) {
        break missingId;
      }

      id = R.id.list_routes;
      // A RecyclerView under this id is required; it must be present even when no rows will be
      // shown.
      RecyclerView listRoutes = ViewBindings.findChildViewById(rootView, id);
      if (listRoutes == null) {
        break missingId;
      }

      id = R.id.loading_progress_bar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.passengers_count_card;
      CardView passengersCountCard = ViewBindings.findChildViewById(rootView, id);
      if (passengersCountCard == null) {
        break missingId;
      }

      id = R.id.passengers_count_text;
      AppCompatTextView passengersCountText = ViewBindings.findChildViewById(rootView, id);
      if (passengersCountText == null) {
        break missingId;
      }

      id = R.id.payment_method_card;
      CardView paymentMethodCard = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodCard == null) {
        break missingId;
      }

      id = R.id.payment_method_icon;
      AppCompatImageView paymentMethodIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodIcon == null) {
        break missingId;
      }

      id = R.id.payment_method_text;
      AppCompatTextView paymentMethodText = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodText == null) {
        break missingId;
      }

      id = R.id.plug_left;
      FrameLayout plugLeft = ViewBindings.findChildViewById(rootView, id);
      if (plugLeft == null) {
        break missingId;
      }

      id = R.id.plug_right;
      FrameLayout plugRight = ViewBindings.findChildViewById(rootView, id);
      if (plugRight == null) {
        break missingId;
      }

      id = R.id.prebooking_action_icon;
      AppCompatImageView prebookingActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (prebookingActionIcon == null) {
        break missingId;
      }

      id = R.id.prebooking_card;
      CardView prebookingCard = ViewBindings.findChildViewById(rootView, id);
      if (prebookingCard == null) {
        break missingId;
      }

      id = R.id.prebooking_icon;
      AppCompatImageView prebookingIcon = ViewBindings.findChildViewById(rootView, id);
      if (prebookingIcon == null) {
        break missingId;
      }

      id = R.id.prebooking_text;
      AppCompatTextView prebookingText = ViewBindings.findChildViewById(rootView, id);
      if (prebookingText == null) {
        break missingId;
      }

      // No id lookup and no null check are needed, because the root cannot be missing; the cast
      // fails if the given root is not a LinearLayoutCompat.
      LinearLayoutCompat routeDetailsContainer = (LinearLayoutCompat) rootView;

      id = R.id.route_finish_order;
      AppCompatTextView routeFinishOrder = ViewBindings.findChildViewById(rootView, id);
      if (routeFinishOrder == null) {
        break missingId;
      }

      id = R.id.route_start_order;
      AppCompatTextView routeStartOrder = ViewBindings.findChildViewById(rootView, id);
      if (routeStartOrder == null) {
        break missingId;
      }

      id = R.id.select_car_title;
      AppCompatTextView selectCarTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectCarTitle == null) {
        break missingId;
      }

      id = R.id.timer_text_view;
      AppCompatTextView timerTextView = ViewBindings.findChildViewById(rootView, id);
      if (timerTextView == null) {
        break missingId;
      }

      id = R.id.view2;
      // Accepts any View subclass, since the variable type is View.
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null; the root is cast again here and becomes
      // both the private root and routeDetailsContainer.
      return new FragmentRouteDetailsBinding((LinearLayoutCompat) rootView, appCompatImageView4,
          appCompatImageView5, containerRouteOrder, description, etaCosts, etaCostsText,
          etaDriveTextView, etaTimeContainer, etaWaitTextView, findRouteButton,
          findRouteProgressBar, linearCardPayment, linearLayoutCompat, listRoutes, loadingProgressBar,
          passengersCountCard, passengersCountText, paymentMethodCard, paymentMethodIcon,
          paymentMethodText, plugLeft, plugRight, prebookingActionIcon, prebookingCard,
          prebookingIcon, prebookingText, routeDetailsContainer, routeFinishOrder, routeStartOrder,
          selectCarTitle, timerTextView, view2);
    }
    // getResourceName converts the id of the failed lookup into a name of the form
    // package:id/name, for example one ending in ":id/timer_text_view".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning keeps the guarantee that a returned binding never holds a
    // null view; only the first missing view in lookup order is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
