/*
 * Holds typed references to the views of the fragment_route_details_intercity layout, whose root
 * is a LinearLayoutCompat. Callers either inflate the layout through one of the two inflate
 * methods or hand an existing view tree to bind, and both paths end in bind. bind looks up each
 * required child by id and calls the private constructor only once every lookup has succeeded. A
 * successful bind therefore yields an object whose every field is non-null, and a failed one
 * throws before any object exists. The fields are final and set once, so a binding stays tied to
 * the tree it was built from.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.quatedor.mt.client.R;

/**
 * Implements ViewBinding so that code holding only that interface can still reach the inflated
 * tree through getRoot.
 */
public final class FragmentRouteDetailsIntercityBinding implements ViewBinding {
  /**
   * The exact view passed to bind, kept private and exposed only through getRoot; it is the same
   * object that routeDetailsContainer holds.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView4;

  @NonNull
  public final AppCompatImageView appCompatImageView5;

  @NonNull
  public final CardView cardTariff;

  @NonNull
  public final ConstraintLayout containerRouteOrder;

  @NonNull
  public final ImageView ivTariffIcon;

  @NonNull
  public final LinearLayoutCompat linearCardPayment;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat;

  @NonNull
  public final LinearLayoutCompat llTariff;

  /**
   * Holds a nested TariffSwitcherBinding rather than a view, so the switcher's own children are
   * reached through this field's members instead of by searching again.
   */
  @NonNull
  public final TariffSwitcherBinding llTariffSwitcher;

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

  /**
   * Not looked up by id: bind fills it with the root itself, so this field and getRoot return the
   * same LinearLayoutCompat.
   */
  @NonNull
  public final LinearLayoutCompat routeDetailsContainer;

  @NonNull
  public final AppCompatTextView routeFinishOrder;

  @NonNull
  public final AppCompatTextView routeStartOrder;

  @NonNull
  public final MaterialButton selectDateAndTimeButton;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final TextView tvComfortCost;

  @NonNull
  public final TextView tvTariffName;

  @NonNull
  public final View view2;

  /**
   * Private so that instances come only from bind, after every argument has been checked for null.
   */
  private FragmentRouteDetailsIntercityBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView appCompatImageView4,
      @NonNull AppCompatImageView appCompatImageView5, @NonNull CardView cardTariff,
      @NonNull ConstraintLayout containerRouteOrder, @NonNull ImageView ivTariffIcon,
      @NonNull LinearLayoutCompat linearCardPayment,
      @NonNull LinearLayoutCompat linearLayoutCompat, @NonNull LinearLayoutCompat llTariff,
      @NonNull TariffSwitcherBinding llTariffSwitcher, @NonNull CardView passengersCountCard,
      @NonNull AppCompatTextView passengersCountText, @NonNull CardView paymentMethodCard,
      @NonNull AppCompatImageView paymentMethodIcon, @NonNull AppCompatTextView paymentMethodText,
      @NonNull LinearLayoutCompat routeDetailsContainer,
      @NonNull AppCompatTextView routeFinishOrder, @NonNull AppCompatTextView routeStartOrder,
      @NonNull MaterialButton selectDateAndTimeButton, @NonNull ShimmerFrameLayout shimmer,
      @NonNull TextView tvComfortCost, @NonNull TextView tvTariffName, @NonNull View view2) {
    this.rootView = rootView;
    this.appCompatImageView4 = appCompatImageView4;
    this.appCompatImageView5 = appCompatImageView5;
    this.cardTariff = cardTariff;
    this.containerRouteOrder = containerRouteOrder;
    this.ivTariffIcon = ivTariffIcon;
    this.linearCardPayment = linearCardPayment;
    this.linearLayoutCompat = linearLayoutCompat;
    this.llTariff = llTariff;
    this.llTariffSwitcher = llTariffSwitcher;
    this.passengersCountCard = passengersCountCard;
    this.passengersCountText = passengersCountText;
    this.paymentMethodCard = paymentMethodCard;
    this.paymentMethodIcon = paymentMethodIcon;
    this.paymentMethodText = paymentMethodText;
    this.routeDetailsContainer = routeDetailsContainer;
    this.routeFinishOrder = routeFinishOrder;
    this.routeStartOrder = routeStartOrder;
    this.selectDateAndTimeButton = selectDateAndTimeButton;
    this.shimmer = shimmer;
    this.tvComfortCost = tvComfortCost;
    this.tvTariffName = tvTariffName;
    this.view2 = view2;
  }

  /**
   * Returns the same view that bind received, not a fresh lookup.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no parent to resolve against and
   * the root is not attached anywhere; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentRouteDetailsIntercityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is dereferenced to add the
   * root; callers with no parent must pass false.
   */
  @NonNull
  public static FragmentRouteDetailsIntercityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from the parent's type,
    // while false keeps it from attaching here, so attachment happens only in the step below.
    View root = inflater.inflate(R.layout.fragment_route_details_intercity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so if a required view is missing the exception is thrown
    // even though the root may already sit inside parent.
    return bind(root);
  }

  /**
   * Checks the required children in a fixed order and stops at the first absent one, so only that
   * id is reported even when several are missing; rootView must also be a LinearLayoutCompat, or
   * the cast partway through throws ClassCastException.
   */
  @NonNull
  public static FragmentRouteDetailsIntercityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // Each id is stored before its lookup so that, after a break, id still names the view that
      // was just found missing.
      id = R.id.appCompatImageView4;
      // findChildViewById searches below rootView and returns null when no view there carries the
      // id; a view of a different class would instead fail at this assignment's cast.
      AppCompatImageView appCompatImageView4 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView4 == null) {
        break missingId;
      }

      id = R.id.appCompatImageView5;
      AppCompatImageView appCompatImageView5 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView5 == null) {
        break missingId;
      }

      id = R.id.card_tariff;
      CardView cardTariff = ViewBindings.findChildViewById(rootView, id);
      if (cardTariff == null) {
        break missingId;
      }

      id = R.id.container_route_order;
      ConstraintLayout containerRouteOrder = ViewBindings.findChildViewById(rootView, id);
      if (containerRouteOrder == null) {
        break missingId;
      }

      id = R.id.iv_tariff_icon;
      ImageView ivTariffIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTariffIcon == null) {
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

      id = R.id.ll_tariff;
      LinearLayoutCompat llTariff = ViewBindings.findChildViewById(rootView, id);
      if (llTariff == null) {
        break missingId;
      }

      id = R.id.ll_tariff_switcher;
      // The included tariff switcher is fetched as a plain View and then wrapped, so the stored
      // field exposes the included layout's children rather than its container.
      View llTariffSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (llTariffSwitcher == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind is always handed a real view.
      TariffSwitcherBinding binding_llTariffSwitcher = TariffSwitcherBinding.bind(llTariffSwitcher);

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

      // The root carries this id, so it is taken by cast instead of by search; id is not updated
      // here because this step cannot yield null.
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

      id = R.id.select_date_and_time_button;
      MaterialButton selectDateAndTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (selectDateAndTimeButton == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.tv_comfort_cost;
      TextView tvComfortCost = ViewBindings.findChildViewById(rootView, id);
      if (tvComfortCost == null) {
        break missingId;
      }

      id = R.id.tv_tariff_name;
      TextView tvTariffName = ViewBindings.findChildViewById(rootView, id);
      if (tvTariffName == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the root is cast once more and stored
      // beside routeDetailsContainer, which holds the same object.
      return new FragmentRouteDetailsIntercityBinding((LinearLayoutCompat) rootView,
          appCompatImageView4, appCompatImageView5, cardTariff, containerRouteOrder, ivTariffIcon,
          linearCardPayment, linearLayoutCompat, llTariff, binding_llTariffSwitcher,
          passengersCountCard, passengersCountText, paymentMethodCard, paymentMethodIcon,
          paymentMethodText, routeDetailsContainer, routeFinishOrder, routeStartOrder,
          selectDateAndTimeButton, shimmer, tvComfortCost, tvTariffName, view2);
    }
    // Turns the numeric id left by the break into its full resource name; for example, if only
    // route_start_order were absent, the name would have the form package:id/route_start_order.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absent view as a NullPointerException with that name appended, so no binding
    // object is returned for an incomplete tree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
