/*
 * Binds the cancel-order bottom-sheet layout to typed view references, so callers do not need to
 * look views up again. Either inflate overload inflates R.layout.fragment_cancel_order_bottom and
 * hands the resulting tree to bind. bind resolves each required child by ID in a fixed order and
 * stops at the first one that is absent, reporting it by resource name; otherwise it builds an
 * immutable holder. The root must be a FrameLayout and is stored both as rootView and as
 * rootLinear, so both fields reference one view. Every public field is final and is set once in
 * the private constructor, so instances come only from bind or inflate.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quatedor.mt.client.R;

public final class FragmentCancelOrderBottomBinding implements ViewBinding {
  /**
   * Backs getRoot. It is private so the root is exposed only through the ViewBinding contract, and
   * it holds the same object as rootLinear.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatRadioButton buttonChangedMind;

  @NonNull
  public final AppCompatRadioButton buttonPassengerLate;

  @NonNull
  public final AppCompatRadioButton buttonTooHighPrice;

  @NonNull
  public final AppCompatRadioButton buttonTooLongWait;

  @NonNull
  public final AppCompatRadioButton buttonVehicleNotArrived;

  @NonNull
  public final MaterialButton cancelBtn;

  @NonNull
  public final CardView cancelCountCard;

  @NonNull
  public final AppCompatTextView cancelOrderText;

  @NonNull
  public final AppCompatTextView cancelOrderTitle;

  @NonNull
  public final ConstraintLayout cancelTextConstraint;

  @NonNull
  public final LinearLayoutCompat costLinear;

  @NonNull
  public final AppCompatTextView countFreeCancelTitle;

  @NonNull
  public final AppCompatTextView freeCancelText;

  @NonNull
  public final FrameLayout openFreeHintBtn;

  @NonNull
  public final CardView orderWarningCard;

  @NonNull
  public final AppCompatImageView orderWarningIcon;

  @NonNull
  public final AppCompatImageView paymentIconType;

  @NonNull
  public final RadioGroup radioButtonCancel;

  /**
   * Not looked up by ID: bind assigns it the root itself, cast to FrameLayout, so it aliases
   * rootView rather than naming a separate child.
   */
  @NonNull
  public final FrameLayout rootLinear;

  @NonNull
  public final AppCompatTextView textCancel;

  @NonNull
  public final AppCompatTextView textCost;

  /**
   * Private, so the only way to get an instance is through bind, which makes sure every argument
   * was found and is non-null before this runs.
   */
  private FragmentCancelOrderBottomBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatRadioButton buttonChangedMind,
      @NonNull AppCompatRadioButton buttonPassengerLate,
      @NonNull AppCompatRadioButton buttonTooHighPrice,
      @NonNull AppCompatRadioButton buttonTooLongWait,
      @NonNull AppCompatRadioButton buttonVehicleNotArrived,
      @NonNull MaterialButton cancelBtn, @NonNull CardView cancelCountCard,
      @NonNull AppCompatTextView cancelOrderText, @NonNull AppCompatTextView cancelOrderTitle,
      @NonNull ConstraintLayout cancelTextConstraint,
      @NonNull LinearLayoutCompat costLinear,
      @NonNull AppCompatTextView countFreeCancelTitle,
      @NonNull AppCompatTextView freeCancelText, @NonNull FrameLayout openFreeHintBtn,
      @NonNull CardView orderWarningCard, @NonNull AppCompatImageView orderWarningIcon,
      @NonNull AppCompatImageView paymentIconType, @NonNull RadioGroup radioButtonCancel,
      @NonNull FrameLayout rootLinear, @NonNull AppCompatTextView textCancel,
      @NonNull AppCompatTextView textCost) {
    this.rootView = rootView;
    this.buttonChangedMind = buttonChangedMind;
    this.buttonPassengerLate = buttonPassengerLate;
    this.buttonTooHighPrice = buttonTooHighPrice;
    this.buttonTooLongWait = buttonTooLongWait;
    this.buttonVehicleNotArrived = buttonVehicleNotArrived;
    this.cancelBtn = cancelBtn;
    this.cancelCountCard = cancelCountCard;
    this.cancelOrderText = cancelOrderText;
    this.cancelOrderTitle = cancelOrderTitle;
    this.cancelTextConstraint = cancelTextConstraint;
    this.costLinear = costLinear;
    this.countFreeCancelTitle = countFreeCancelTitle;
    this.freeCancelText = freeCancelText;
    this.openFreeHintBtn = openFreeHintBtn;
    this.orderWarningCard = orderWarningCard;
    this.orderWarningIcon = orderWarningIcon;
    this.paymentIconType = paymentIconType;
    this.radioButtonCancel = radioButtonCancel;
    this.rootLinear = rootLinear;
    this.textCancel = textCancel;
    this.textCost = textCost;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload that inflates with no parent and no attachment, so the root gets no
   * parent-derived layout params. The caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentCancelOrderBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCancelOrderBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot forced to false so the parent only supplies layout params.
    // Attaching happens separately below, which lets bind always receive the layout's own root
    // rather than the parent that inflate would otherwise return.
    View root = inflater.inflate(R.layout.fragment_cancel_order_bottom, parent, false);
    // parent is nullable in the signature, but passing true here with a null parent throws
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCancelOrderBottomBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed, which the code after the block turns into a message.
    int id;
    // Each step assigns id first, then looks the view up, and breaks out on null, so the first
    // missing view ends the search. A layout missing two views reports only the earlier one in
    // this order: if button_passenger_late and text_cost are both absent, only
    // button_passenger_late is named.
    missingId: {
      id = R.id.button_changed_mind;
      AppCompatRadioButton buttonChangedMind = ViewBindings.findChildViewById(rootView, id);
      if (buttonChangedMind == null) {
        break missingId;
      }

      id = R.id.button_passenger_late;
      AppCompatRadioButton buttonPassengerLate = ViewBindings.findChildViewById(rootView, id);
      if (buttonPassengerLate == null) {
        break missingId;
      }

      id = R.id.button_too_high_price;
      AppCompatRadioButton buttonTooHighPrice = ViewBindings.findChildViewById(rootView, id);
      if (buttonTooHighPrice == null) {
        break missingId;
      }

      id = R.id.button_too_long_wait;
      AppCompatRadioButton buttonTooLongWait = ViewBindings.findChildViewById(rootView, id);
      if (buttonTooLongWait == null) {
        break missingId;
      }

      id = R.id.button_vehicle_not_arrived;
      AppCompatRadioButton buttonVehicleNotArrived = ViewBindings.findChildViewById(rootView, id);
      if (buttonVehicleNotArrived == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      MaterialButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.cancel_count_card;
      CardView cancelCountCard = ViewBindings.findChildViewById(rootView, id);
      if (cancelCountCard == null) {
        break missingId;
      }

      id = R.id.cancel_order_text;
      AppCompatTextView cancelOrderText = ViewBindings.findChildViewById(rootView, id);
      if (cancelOrderText == null) {
        break missingId;
      }

      id = R.id.cancel_order_title;
      AppCompatTextView cancelOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (cancelOrderTitle == null) {
        break missingId;
      }

      id = R.id.cancel_text_constraint;
      ConstraintLayout cancelTextConstraint = ViewBindings.findChildViewById(rootView, id);
      if (cancelTextConstraint == null) {
        break missingId;
      }

      id = R.id.cost_linear;
      LinearLayoutCompat costLinear = ViewBindings.findChildViewById(rootView, id);
      if (costLinear == null) {
        break missingId;
      }

      id = R.id.count_free_cancel_title;
      AppCompatTextView countFreeCancelTitle = ViewBindings.findChildViewById(rootView, id);
      if (countFreeCancelTitle == null) {
        break missingId;
      }

      id = R.id.free_cancel_text;
      AppCompatTextView freeCancelText = ViewBindings.findChildViewById(rootView, id);
      if (freeCancelText == null) {
        break missingId;
      }

      id = R.id.open_free_hint_btn;
      FrameLayout openFreeHintBtn = ViewBindings.findChildViewById(rootView, id);
      if (openFreeHintBtn == null) {
        break missingId;
      }

      id = R.id.order_warning_card;
      CardView orderWarningCard = ViewBindings.findChildViewById(rootView, id);
      if (orderWarningCard == null) {
        break missingId;
      }

      id = R.id.order_warning_icon;
      AppCompatImageView orderWarningIcon = ViewBindings.findChildViewById(rootView, id);
      if (orderWarningIcon == null) {
        break missingId;
      }

      id = R.id.payment_icon_type;
      AppCompatImageView paymentIconType = ViewBindings.findChildViewById(rootView, id);
      if (paymentIconType == null) {
        break missingId;
      }

      id = R.id.radio_button_cancel;
      RadioGroup radioButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonCancel == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so no null check applies. A root that is not a
      // FrameLayout throws ClassCastException here, after all the earlier lookups have already
      // succeeded.
      FrameLayout rootLinear = (FrameLayout) rootView;

      id = R.id.text_cancel;
      AppCompatTextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.text_cost;
      AppCompatTextView textCost = ViewBindings.findChildViewById(rootView, id);
      if (textCost == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, so each constructor argument
      // satisfies its @NonNull contract.
      return new FragmentCancelOrderBottomBinding((FrameLayout) rootView, buttonChangedMind,
          buttonPassengerLate, buttonTooHighPrice, buttonTooLongWait, buttonVehicleNotArrived,
          cancelBtn, cancelCountCard, cancelOrderText, cancelOrderTitle, cancelTextConstraint,
          costLinear, countFreeCancelTitle, freeCancelText, openFreeHintBtn, orderWarningCard,
          orderWarningIcon, paymentIconType, radioButtonCancel, rootLinear, textCancel, textCost);
    }
    // Converts the numeric ID of the first missing view into its full resource name in
    // package:type/entry form, so the exception names the view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as an exception rather than a null return, so callers of bind and
    // inflate never receive a partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
