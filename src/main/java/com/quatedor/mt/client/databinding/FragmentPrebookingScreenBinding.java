/*
 * Holds typed references to the views of the fragment_prebooking_screen layout, so callers reach
 * each child without repeated lookups. A caller either inflates the layout through one of the
 * inflate overloads, which end in bind, or passes an already inflated root straight to bind. bind
 * resolves each required child by resource id in a fixed order and builds an instance only when
 * every lookup succeeds; the first missing id aborts with an exception naming it. All fields are
 * final and set once by the private constructor, so an instance never changes which views it
 * points to.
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

import com.google.android.material.button.MaterialButton;
import com.quatedor.mt.client.R;

/**
 * Instances come only from inflate or bind, since the constructor is private, and each one refers
 * to the views of a single inflated tree.
 */
public final class FragmentPrebookingScreenBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to this type, so a layout whose root is another
   * type ends bind with a ClassCastException once the lookups before that cast have succeeded.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton cancelOrderButton;

  @NonNull
  public final CardView cardTariff;

  @NonNull
  public final ConstraintLayout containerRouteOrder;

  @NonNull
  public final AppCompatImageView ivPointTo;

  @NonNull
  public final AppCompatImageView ivRouteFrom;

  @NonNull
  public final ImageView ivTariffIcon;

  @NonNull
  public final LinearLayoutCompat linearCardPayment;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat;

  @NonNull
  public final LinearLayoutCompat llTariff;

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
   * Taken from the root object itself rather than from a child lookup, so this field and getRoot()
   * refer to the same view, and changes made through either affect the whole screen root.
   */
  @NonNull
  public final LinearLayoutCompat routeDetailsContainer;

  @NonNull
  public final AppCompatTextView routeFinishOrder;

  @NonNull
  public final AppCompatTextView routeStartOrder;

  @NonNull
  public final AppCompatTextView routeStartOrderSub;

  @NonNull
  public final TextView tvComfortCost;

  @NonNull
  public final TextView tvExactTimeWillSend;

  @NonNull
  public final AppCompatTextView tvPrebookTitle;

  @NonNull
  public final TextView tvTariffName;

  @NonNull
  public final View viewDottedLineVertical;

  private FragmentPrebookingScreenBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton cancelOrderButton, @NonNull CardView cardTariff,
      @NonNull ConstraintLayout containerRouteOrder, @NonNull AppCompatImageView ivPointTo,
      @NonNull AppCompatImageView ivRouteFrom, @NonNull ImageView ivTariffIcon,
      @NonNull LinearLayoutCompat linearCardPayment, @NonNull LinearLayoutCompat linearLayoutCompat,
      @NonNull LinearLayoutCompat llTariff, @NonNull CardView passengersCountCard,
      @NonNull AppCompatTextView passengersCountText, @NonNull CardView paymentMethodCard,
      @NonNull AppCompatImageView paymentMethodIcon, @NonNull AppCompatTextView paymentMethodText,
      @NonNull LinearLayoutCompat routeDetailsContainer, @NonNull AppCompatTextView routeFinishOrder,
      @NonNull AppCompatTextView routeStartOrder, @NonNull AppCompatTextView routeStartOrderSub,
      @NonNull TextView tvComfortCost, @NonNull TextView tvExactTimeWillSend,
      @NonNull AppCompatTextView tvPrebookTitle, @NonNull TextView tvTariffName,
      @NonNull View viewDottedLineVertical) {
    this.rootView = rootView;
    this.cancelOrderButton = cancelOrderButton;
    this.cardTariff = cardTariff;
    this.containerRouteOrder = containerRouteOrder;
    this.ivPointTo = ivPointTo;
    this.ivRouteFrom = ivRouteFrom;
    this.ivTariffIcon = ivTariffIcon;
    this.linearCardPayment = linearCardPayment;
    this.linearLayoutCompat = linearLayoutCompat;
    this.llTariff = llTariff;
    this.passengersCountCard = passengersCountCard;
    this.passengersCountText = passengersCountText;
    this.paymentMethodCard = paymentMethodCard;
    this.paymentMethodIcon = paymentMethodIcon;
    this.paymentMethodText = paymentMethodText;
    this.routeDetailsContainer = routeDetailsContainer;
    this.routeFinishOrder = routeFinishOrder;
    this.routeStartOrder = routeStartOrder;
    this.routeStartOrderSub = routeStartOrderSub;
    this.tvComfortCost = tvComfortCost;
    this.tvExactTimeWillSend = tvExactTimeWillSend;
    this.tvPrebookTitle = tvPrebookTitle;
    this.tvTariffName = tvTariffName;
    this.viewDottedLineVertical = viewDottedLineVertical;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters from the XML are not resolved against
   * any container, and placing getRoot() into a hierarchy is left to the caller.
   */
  @NonNull
  public static FragmentPrebookingScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrebookingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters that suit it; the
    // attach is done separately below because an inflate call that attaches returns the parent,
    // and bind must receive this layout's own root.
    View root = inflater.inflate(R.layout.fragment_prebooking_screen, parent, false);
    // The single-argument overload passes false, so this branch runs only when a caller explicitly
    // asks for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing, the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, and the first absent id decides the error message even when
   * later ids are also absent.
   */
  @NonNull
  public static FragmentPrebookingScreenBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // A break leaves this block and skips the constructor call; finishing the block normally
    // always returns, so the code after it runs only on failure.
    missingId: {
      id = R.id.cancel_order_button;
      MaterialButton cancelOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelOrderButton == null) {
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

      id = R.id.iv_point_to;
      AppCompatImageView ivPointTo = ViewBindings.findChildViewById(rootView, id);
      if (ivPointTo == null) {
        break missingId;
      }

      id = R.id.iv_route_from;
      AppCompatImageView ivRouteFrom = ViewBindings.findChildViewById(rootView, id);
      if (ivRouteFrom == null) {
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

      // The root view itself serves as the route details container.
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

      id = R.id.route_start_order_sub;
      AppCompatTextView routeStartOrderSub = ViewBindings.findChildViewById(rootView, id);
      if (routeStartOrderSub == null) {
        break missingId;
      }

      id = R.id.tv_comfort_cost;
      TextView tvComfortCost = ViewBindings.findChildViewById(rootView, id);
      if (tvComfortCost == null) {
        break missingId;
      }

      id = R.id.tv_exact_time_will_send;
      TextView tvExactTimeWillSend = ViewBindings.findChildViewById(rootView, id);
      if (tvExactTimeWillSend == null) {
        break missingId;
      }

      id = R.id.tv_prebook_title;
      AppCompatTextView tvPrebookTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPrebookTitle == null) {
        break missingId;
      }

      id = R.id.tv_tariff_name;
      TextView tvTariffName = ViewBindings.findChildViewById(rootView, id);
      if (tvTariffName == null) {
        break missingId;
      }

      id = R.id.view_dotted_line_vertical;
      View viewDottedLineVertical = ViewBindings.findChildViewById(rootView, id);
      if (viewDottedLineVertical == null) {
        break missingId;
      }

      // Reached only when all 22 child lookups returned non-null; the cast root here is the same
      // object already stored as routeDetailsContainer.
      return new FragmentPrebookingScreenBinding((LinearLayoutCompat) rootView, cancelOrderButton,
          cardTariff, containerRouteOrder, ivPointTo, ivRouteFrom, ivTariffIcon, linearCardPayment,
          linearLayoutCompat, llTariff, passengersCountCard, passengersCountText, paymentMethodCard,
          paymentMethodIcon, paymentMethodText, routeDetailsContainer, routeFinishOrder,
          routeStartOrder, routeStartOrderSub, tvComfortCost, tvExactTimeWillSend, tvPrebookTitle,
          tvTariffName, viewDottedLineVertical);
    }
    // getResourceName turns the numeric id into a readable name; for example, if
    // cancel_order_button is found but card_tariff is not, id was last set to R.id.card_tariff and
    // the message ends with "id/card_tariff".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
