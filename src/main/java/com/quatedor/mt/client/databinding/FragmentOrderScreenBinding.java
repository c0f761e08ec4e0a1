/*
 * Holds typed references to the views of the fragment_order_screen layout, so callers reach each
 * one through a field instead of repeated ID lookups. Both inflate overloads inflate that layout
 * and pass the root to bind. bind resolves 74 descendant views by ID, takes the root itself as
 * orderMainContainer, and then either builds an instance or throws on the first ID it cannot find.
 * The private constructor only stores what bind found, so every field of a returned instance
 * points into the tree whose root getRoot returns, and the object keeps no other state.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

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

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.quatedor.mt.client.R;

/**
 * Instances can only come from bind, because the constructor is private and both inflate overloads
 * end in bind. A caller who holds an instance can therefore rely on all 75 public fields and the
 * root being set. The class does not wrap, copy or listen to the views; it only keeps the
 * references handed to it once.
 */
public final class FragmentOrderScreenBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object as orderMainContainer,
   * because bind passes the one rootView both as this argument and, after the cast, as the
   * orderMainContainer argument.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Each public field below is final and set exactly once in the constructor. Its declared type is
   * the type bind asks findChildViewById to return for that ID, so the matching element in the
   * layout must be that class or a subclass of it. Otherwise bind throws ClassCastException rather
   * than the missing-view exception.
   */
  @NonNull
  public final LinearLayoutCompat additionalButtonContainer;

  @NonNull
  public final AppCompatImageView appCompatImageView4;

  @NonNull
  public final AppCompatImageView appCompatImageView5;

  @NonNull
  public final AppCompatTextView appCompatTextView;

  @NonNull
  public final AppCompatTextView arrivalTimeText;

  /**
   * One of four MaterialButton references, along with buttonEditComment, doneBtn and scanQrButton.
   * Any click listeners or enabled state are left to the caller; the binding only stores the view.
   */
  @NonNull
  public final MaterialButton buttonDoneOptions;

  @NonNull
  public final MaterialButton buttonEditComment;

  @NonNull
  public final CardView callDriver;

  @NonNull
  public final AppCompatTextView callDriverText;

  @NonNull
  public final CardView cancelOrderCard;

  @NonNull
  public final LinearLayoutCompat cancelOrderLinear;

  @NonNull
  public final AppCompatTextView cancelText;

  @NonNull
  public final CardView carInfo;

  @NonNull
  public final AppCompatTextView carInfoName;

  @NonNull
  public final AppCompatTextView carInfoNumber;

  @NonNull
  public final LinearLayoutCompat carLinear;

  @NonNull
  public final AppCompatTextView carNumber;

  @NonNull
  public final CardView cardTariff;

  @NonNull
  public final ConstraintLayout containerRouteOrder;

  @NonNull
  public final MaterialCardView corpTariff;

  @NonNull
  public final AppCompatTextView corpTariffText;

  @NonNull
  public final CardView costCard;

  @NonNull
  public final MaterialButton doneBtn;

  @NonNull
  public final AppCompatImageView ivPassenger;

  /**
   * Declared as the plain ImageView type, unlike the AppCompatImageView fields around it. A layout
   * element of either class satisfies the lookup in bind, because the AppCompat class extends
   * ImageView.
   */
  @NonNull
  public final ImageView ivTariffIcon;

  @NonNull
  public final LinearLayoutCompat linearCancel;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat;

  @NonNull
  public final LinearLayoutCompat llTariff;

  @NonNull
  public final LinearLayoutCompat loveLinear;

  @NonNull
  public final CardView orderFaqButton;

  @NonNull
  public final AppCompatImageView orderFaqIcon;

  /**
   * Not looked up by ID: bind casts the root passed to it and stores it here, so this field and
   * getRoot() return the same LinearLayoutCompat. Changing the layout's root element to another
   * class breaks both this cast and the one in the final constructor call.
   */
  @NonNull
  public final LinearLayoutCompat orderMainContainer;

  @NonNull
  public final LinearLayoutCompat orderOptionsContainer;

  /**
   * The binding only stores the reference. It sets no adapter or layout manager, so the list shows
   * nothing until the caller supplies them.
   */
  @NonNull
  public final RecyclerView orderOptionsRecyclerview;

  @NonNull
  public final AppCompatTextView orderOptionsText;

  @NonNull
  public final LinearLayoutCompat orderStatusLinear;

  @NonNull
  public final CardView orderWarningButton;

  @NonNull
  public final AppCompatImageView orderWarningIcon;

  @NonNull
  public final CardView passengersCountCard;

  @NonNull
  public final AppCompatTextView passengersCountTextCard;

  @NonNull
  public final AppCompatImageView paymentMethodIcon;

  @NonNull
  public final ConstraintLayout paymentMethodLinear;

  @NonNull
  public final AppCompatTextView paymentMethodText;

  /**
   * Stored as the framework ProgressBar. Its progress, maximum and visibility keep whatever the
   * layout declares until the caller changes them; nothing here touches them.
   */
  @NonNull
  public final ProgressBar pendingBar;

  @NonNull
  public final CardView pendingCancel;

  @NonNull
  public final AppCompatImageView pendingCancelIcon;

  @NonNull
  public final AppCompatTextView pendingCancelText;

  @NonNull
  public final ConstraintLayout pendingContainer;

  @NonNull
  public final MaterialCardView pendingCosts;

  @NonNull
  public final AppCompatTextView pendingCostsText;

  @NonNull
  public final LinearLayoutCompat pendingLinear;

  @NonNull
  public final LinearLayoutCompat pendingLinearCardPayment;

  @NonNull
  public final CardView pendingPaymentMethod;

  @NonNull
  public final AppCompatImageView pendingPaymentMethodIcon;

  @NonNull
  public final AppCompatTextView pendingPaymentMethodText;

  @NonNull
  public final AppCompatTextView pendingSubtitle;

  @NonNull
  public final AppCompatTextView pendingTextBar;

  /**
   * One of two ShimmerFrameLayout references, with shimmerDoneOption. Starting or stopping the
   * shimmer is left entirely to the caller; bind neither starts nor stops it.
   */
  @NonNull
  public final ShimmerFrameLayout pendingTimerEnd;

  @NonNull
  public final AppCompatTextView pendingTimerEndText;

  @NonNull
  public final AppCompatTextView pendingTitle;

  @NonNull
  public final AppCompatTextView priceText;

  /**
   * Stored as the framework RatingBar. Its rating and listener are not set here, so the initial
   * rating is whatever the layout declares.
   */
  @NonNull
  public final RatingBar rateBar;

  @NonNull
  public final LinearLayoutCompat ratingLinear;

  @NonNull
  public final AppCompatTextView routeFinishOrder;

  @NonNull
  public final AppCompatTextView routeStartOrder;

  @NonNull
  public final MaterialButton scanQrButton;

  @NonNull
  public final LinearLayoutCompat scanQrLinear;

  @NonNull
  public final AppCompatTextView scanQrText;

  @NonNull
  public final ShimmerFrameLayout shimmerDoneOption;

  @NonNull
  public final AppCompatTextView textStatusOrder;

  @NonNull
  public final LinearLayoutCompat topPanel;

  @NonNull
  public final AppCompatTextView travelTimeText;

  /**
   * Declared as plain TextView, as is tvTariffName, while the other text fields use
   * AppCompatTextView. The lookup only needs the layout element to be a TextView or a subclass of
   * one.
   */
  @NonNull
  public final TextView tripTime;

  @NonNull
  public final AppCompatTextView tvCargoPlusPassengers;

  @NonNull
  public final TextView tvTariffName;

  /**
   * Takes 76 references that are assigned purely by position: the root first, then one per public
   * field in declaration order. Adding, removing or reordering a view means changing the field
   * list, this parameter list and the argument list at the end of bind together. Two neighbouring
   * parameters of the same type can be swapped without a compile error, which silently binds the
   * wrong view.
   */
  private FragmentOrderScreenBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat additionalButtonContainer,
      @NonNull AppCompatImageView appCompatImageView4,
      @NonNull AppCompatImageView appCompatImageView5,
      @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView arrivalTimeText,
      @NonNull MaterialButton buttonDoneOptions, @NonNull MaterialButton buttonEditComment,
      @NonNull CardView callDriver, @NonNull AppCompatTextView callDriverText,
      @NonNull CardView cancelOrderCard, @NonNull LinearLayoutCompat cancelOrderLinear,
      @NonNull AppCompatTextView cancelText, @NonNull CardView carInfo,
      @NonNull AppCompatTextView carInfoName, @NonNull AppCompatTextView carInfoNumber,
      @NonNull LinearLayoutCompat carLinear, @NonNull AppCompatTextView carNumber,
      @NonNull CardView cardTariff, @NonNull ConstraintLayout containerRouteOrder,
      @NonNull MaterialCardView corpTariff, @NonNull AppCompatTextView corpTariffText,
      @NonNull CardView costCard, @NonNull MaterialButton doneBtn,
      @NonNull AppCompatImageView ivPassenger, @NonNull ImageView ivTariffIcon,
      @NonNull LinearLayoutCompat linearCancel, @NonNull LinearLayoutCompat linearLayoutCompat,
      @NonNull LinearLayoutCompat llTariff, @NonNull LinearLayoutCompat loveLinear,
      @NonNull CardView orderFaqButton, @NonNull AppCompatImageView orderFaqIcon,
      @NonNull LinearLayoutCompat orderMainContainer,
      @NonNull LinearLayoutCompat orderOptionsContainer,
      @NonNull RecyclerView orderOptionsRecyclerview,
      @NonNull AppCompatTextView orderOptionsText,
      @NonNull LinearLayoutCompat orderStatusLinear, @NonNull CardView orderWarningButton,
      @NonNull AppCompatImageView orderWarningIcon, @NonNull CardView passengersCountCard,
      @NonNull AppCompatTextView passengersCountTextCard,
      @NonNull AppCompatImageView paymentMethodIcon,
      @NonNull ConstraintLayout paymentMethodLinear,
      @NonNull AppCompatTextView paymentMethodText, @NonNull ProgressBar pendingBar,
      @NonNull CardView pendingCancel, @NonNull AppCompatImageView pendingCancelIcon,
      @NonNull AppCompatTextView pendingCancelText,
      @NonNull ConstraintLayout pendingContainer, @NonNull MaterialCardView pendingCosts,
      @NonNull AppCompatTextView pendingCostsText, @NonNull LinearLayoutCompat pendingLinear,
      @NonNull LinearLayoutCompat pendingLinearCardPayment,
      @NonNull CardView pendingPaymentMethod,
      @NonNull AppCompatImageView pendingPaymentMethodIcon,
      @NonNull AppCompatTextView pendingPaymentMethodText,
      @NonNull AppCompatTextView pendingSubtitle, @NonNull AppCompatTextView pendingTextBar,
      @NonNull ShimmerFrameLayout pendingTimerEnd,
      @NonNull AppCompatTextView pendingTimerEndText, @NonNull AppCompatTextView pendingTitle,
      @NonNull AppCompatTextView priceText, @NonNull RatingBar rateBar,
      @NonNull LinearLayoutCompat ratingLinear,
      @NonNull AppCompatTextView routeFinishOrder,
      @NonNull AppCompatTextView routeStartOrder,
      @NonNull MaterialButton scanQrButton, @NonNull LinearLayoutCompat scanQrLinear,
      @NonNull AppCompatTextView scanQrText, @NonNull ShimmerFrameLayout shimmerDoneOption,
      @NonNull AppCompatTextView textStatusOrder, @NonNull LinearLayoutCompat topPanel,
      @NonNull AppCompatTextView travelTimeText, @NonNull TextView tripTime,
      @NonNull AppCompatTextView tvCargoPlusPassengers, @NonNull TextView tvTariffName) {
    // The @NonNull annotations are not checked at run time, so nothing here rejects a null. The
    // guarantee that no field is null comes only from the checks bind makes before calling this
    // constructor.
    this.rootView = rootView;
    this.additionalButtonContainer = additionalButtonContainer;
    this.appCompatImageView4 = appCompatImageView4;
    this.appCompatImageView5 = appCompatImageView5;
    this.appCompatTextView = appCompatTextView;
    this.arrivalTimeText = arrivalTimeText;
    this.buttonDoneOptions = buttonDoneOptions;
    this.buttonEditComment = buttonEditComment;
    this.callDriver = callDriver;
    this.callDriverText = callDriverText;
    this.cancelOrderCard = cancelOrderCard;
    this.cancelOrderLinear = cancelOrderLinear;
    this.cancelText = cancelText;
    this.carInfo = carInfo;
    this.carInfoName = carInfoName;
    this.carInfoNumber = carInfoNumber;
    this.carLinear = carLinear;
    this.carNumber = carNumber;
    this.cardTariff = cardTariff;
    this.containerRouteOrder = containerRouteOrder;
    this.corpTariff = corpTariff;
    this.corpTariffText = corpTariffText;
    this.costCard = costCard;
    this.doneBtn = doneBtn;
    this.ivPassenger = ivPassenger;
    this.ivTariffIcon = ivTariffIcon;
    this.linearCancel = linearCancel;
    this.linearLayoutCompat = linearLayoutCompat;
    this.llTariff = llTariff;
    this.loveLinear = loveLinear;
    this.orderFaqButton = orderFaqButton;
    this.orderFaqIcon = orderFaqIcon;
    this.orderMainContainer = orderMainContainer;
    this.orderOptionsContainer = orderOptionsContainer;
    this.orderOptionsRecyclerview = orderOptionsRecyclerview;
    this.orderOptionsText = orderOptionsText;
    this.orderStatusLinear = orderStatusLinear;
    this.orderWarningButton = orderWarningButton;
    this.orderWarningIcon = orderWarningIcon;
    this.passengersCountCard = passengersCountCard;
    this.passengersCountTextCard = passengersCountTextCard;
    this.paymentMethodIcon = paymentMethodIcon;
    this.paymentMethodLinear = paymentMethodLinear;
    this.paymentMethodText = paymentMethodText;
    this.pendingBar = pendingBar;
    this.pendingCancel = pendingCancel;
    this.pendingCancelIcon = pendingCancelIcon;
    this.pendingCancelText = pendingCancelText;
    this.pendingContainer = pendingContainer;
    this.pendingCosts = pendingCosts;
    this.pendingCostsText = pendingCostsText;
    this.pendingLinear = pendingLinear;
    this.pendingLinearCardPayment = pendingLinearCardPayment;
    this.pendingPaymentMethod = pendingPaymentMethod;
    this.pendingPaymentMethodIcon = pendingPaymentMethodIcon;
    this.pendingPaymentMethodText = pendingPaymentMethodText;
    this.pendingSubtitle = pendingSubtitle;
    this.pendingTextBar = pendingTextBar;
    this.pendingTimerEnd = pendingTimerEnd;
    this.pendingTimerEndText = pendingTimerEndText;
    this.pendingTitle = pendingTitle;
    this.priceText = priceText;
    this.rateBar = rateBar;
    this.ratingLinear = ratingLinear;
    this.routeFinishOrder = routeFinishOrder;
    this.routeStartOrder = routeStartOrder;
    this.scanQrButton = scanQrButton;
    this.scanQrLinear = scanQrLinear;
    this.scanQrText = scanQrText;
    this.shimmerDoneOption = shimmerDoneOption;
    this.textStatusOrder = textStatusOrder;
    this.topPanel = topPanel;
    this.travelTimeText = travelTimeText;
    this.tripTime = tripTime;
    this.tvCargoPlusPassengers = tvCargoPlusPassengers;
    this.tvTariffName = tvTariffName;
  }

  /**
   * Satisfies the ViewBinding contract. It returns the view the whole binding was built from,
   * which a fragment or activity can hand to the framework as its content.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Convenience overload for callers with no parent: it forwards a null parent and false, so the
   * new tree is not attached anywhere.
   */
  @NonNull
  public static FragmentOrderScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container from which to build LayoutParams for the
    // root. The root's own layout_width and layout_height attributes are therefore not applied
    // until the view is added to a container.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step. The parent, when given, is only used to build
   * the root's LayoutParams and, if attachToParent is true, to receive the new root.
   */
  @NonNull
  public static FragmentOrderScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call. Had the inflater attached the view itself, it
    // would return the parent instead of the layout's root, and bind would then search the wrong
    // tree.
    View root = inflater.inflate(R.layout.fragment_order_screen, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly. When it is false, the parent may be null and is only consulted for LayoutParams.
    if (attachToParent) {
      parent.addView(root);
    }
    // The layout is attached before bind runs, so if bind then throws for a missing view, the
    // half-bound root stays in parent.
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, not only on trees inflated by the overloads
   * above. It performs all lookups up front, so a tree that lacks a required ID fails here rather
   * than later at first use of the field.
   */
  @NonNull
  public static FragmentOrderScreenBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // Labelled block: every failed lookup breaks out of it, skips the constructor call at its end,
    // and falls through to the throw below. id holds the last ID tried, which is the one that was
    // not found.
    missingId: {
      // Lookups follow the same order as the fields. When several IDs are absent, only the first
      // in that order is reported; for example, if both call_driver and price_text are missing,
      // the message names call_driver.
      id = R.id.additional_button_container;
      // findChildViewById is generic, and the assignment fixes its return type. A view found under
      // this ID that is not a LinearLayoutCompat therefore raises ClassCastException here instead
      // of returning null.
      LinearLayoutCompat additionalButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (additionalButtonContainer == null) {
        break missingId;
      }

      id = R.id.appCompatImageView4;
      AppCompatImageView appCompatImageView4 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView4 == null) {
        break missingId;
      }

      id = R.id.appCompatImageView5;
      AppCompatImageView appCompatImageView5 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView5 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView;
      AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = R.id.arrival_time_text;
      AppCompatTextView arrivalTimeText = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTimeText == null) {
        break missingId;
      }

      id = R.id.button_done_options;
      MaterialButton buttonDoneOptions = ViewBindings.findChildViewById(rootView, id);
      if (buttonDoneOptions == null) {
        break missingId;
      }

      id = R.id.button_edit_comment;
      MaterialButton buttonEditComment = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditComment == null) {
        break missingId;
      }

      id = R.id.call_driver;
      CardView callDriver = ViewBindings.findChildViewById(rootView, id);
      if (callDriver == null) {
        break missingId;
      }

      id = R.id.call_driver_text;
      AppCompatTextView callDriverText = ViewBindings.findChildViewById(rootView, id);
      if (callDriverText == null) {
        break missingId;
      }

      id = R.id.cancel_order_card;
      CardView cancelOrderCard = ViewBindings.findChildViewById(rootView, id);
      if (cancelOrderCard == null) {
        break missingId;
      }

      id = R.id.cancel_order_linear;
      LinearLayoutCompat cancelOrderLinear = ViewBindings.findChildViewById(rootView, id);
      if (cancelOrderLinear == null) {
        break missingId;
      }

      id = R.id.cancel_text;
      AppCompatTextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.car_info;
      CardView carInfo = ViewBindings.findChildViewById(rootView, id);
      if (carInfo == null) {
        break missingId;
      }

      id = R.id.car_info_name;
      AppCompatTextView carInfoName = ViewBindings.findChildViewById(rootView, id);
      if (carInfoName == null) {
        break missingId;
      }

      id = R.id.car_info_number;
      AppCompatTextView carInfoNumber = ViewBindings.findChildViewById(rootView, id);
      if (carInfoNumber == null) {
        break missingId;
      }

      id = R.id.car_linear;
      LinearLayoutCompat carLinear = ViewBindings.findChildViewById(rootView, id);
      if (carLinear == null) {
        break missingId;
      }

      id = R.id.car_number;
      AppCompatTextView carNumber = ViewBindings.findChildViewById(rootView, id);
      if (carNumber == null) {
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

      id = R.id.corp_tariff;
      MaterialCardView corpTariff = ViewBindings.findChildViewById(rootView, id);
      if (corpTariff == null) {
        break missingId;
      }

      id = R.id.corp_tariff_text;
      AppCompatTextView corpTariffText = ViewBindings.findChildViewById(rootView, id);
      if (corpTariffText == null) {
        break missingId;
      }

      id = R.id.cost_card;
      CardView costCard = ViewBindings.findChildViewById(rootView, id);
      if (costCard == null) {
        break missingId;
      }

      id = R.id.done_btn;
      MaterialButton doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.iv_passenger;
      AppCompatImageView ivPassenger = ViewBindings.findChildViewById(rootView, id);
      if (ivPassenger == null) {
        break missingId;
      }

      // The requested type here is ImageView, so an AppCompatImageView in the layout also passes
      // this lookup.
      id = R.id.iv_tariff_icon;
      ImageView ivTariffIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTariffIcon == null) {
        break missingId;
      }

      id = R.id.linear_cancel;
      LinearLayoutCompat linearCancel = ViewBindings.findChildViewById(rootView, id);
      if (linearCancel == null) {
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

      id = R.id.love_linear;
      LinearLayoutCompat loveLinear = ViewBindings.findChildViewById(rootView, id);
      if (loveLinear == null) {
        break missingId;
      }

      id = R.id.order_faq_button;
      CardView orderFaqButton = ViewBindings.findChildViewById(rootView, id);
      if (orderFaqButton == null) {
        break missingId;
      }

      // Last lookup before the root alias. Every local declared so far is known to be non-null at
      // this point.
      id = R.id.order_faq_icon;
      AppCompatImageView orderFaqIcon = ViewBindings.findChildViewById(rootView, id);
      if (orderFaqIcon == null) {
        break missingId;
      }

      // The root needs no search and no null check. rootView is non-null by contract, so the only
      // way this step fails is a ClassCastException when the root is not a LinearLayoutCompat.
      LinearLayoutCompat orderMainContainer = (LinearLayoutCompat) rootView;

      // Lookups continue after the alias in the same field order. Moving orderMainContainer in the
      // field list would change where this cast belongs in the sequence, but not what it does.
      id = R.id.order_options_container;
      LinearLayoutCompat orderOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderOptionsContainer == null) {
        break missingId;
      }

      id = R.id.order_options_recyclerview;
      RecyclerView orderOptionsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (orderOptionsRecyclerview == null) {
        break missingId;
      }

      id = R.id.order_options_text;
      AppCompatTextView orderOptionsText = ViewBindings.findChildViewById(rootView, id);
      if (orderOptionsText == null) {
        break missingId;
      }

      id = R.id.order_status_linear;
      LinearLayoutCompat orderStatusLinear = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusLinear == null) {
        break missingId;
      }

      id = R.id.order_warning_button;
      CardView orderWarningButton = ViewBindings.findChildViewById(rootView, id);
      if (orderWarningButton == null) {
        break missingId;
      }

      id = R.id.order_warning_icon;
      AppCompatImageView orderWarningIcon = ViewBindings.findChildViewById(rootView, id);
      if (orderWarningIcon == null) {
        break missingId;
      }

      id = R.id.passengers_count_card;
      CardView passengersCountCard = ViewBindings.findChildViewById(rootView, id);
      if (passengersCountCard == null) {
        break missingId;
      }

      id = R.id.passengers_count_text_card;
      AppCompatTextView passengersCountTextCard = ViewBindings.findChildViewById(rootView, id);
      if (passengersCountTextCard == null) {
        break missingId;
      }

      id = R.id.payment_method_icon;
      AppCompatImageView paymentMethodIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodIcon == null) {
        break missingId;
      }

      id = R.id.payment_method_linear;
      ConstraintLayout paymentMethodLinear = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodLinear == null) {
        break missingId;
      }

      id = R.id.payment_method_text;
      AppCompatTextView paymentMethodText = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodText == null) {
        break missingId;
      }

      // The requested type is the framework ProgressBar, so any ProgressBar subclass declared in
      // the layout under pending_bar also satisfies this check.
      id = R.id.pending_bar;
      ProgressBar pendingBar = ViewBindings.findChildViewById(rootView, id);
      if (pendingBar == null) {
        break missingId;
      }

      id = R.id.pending_cancel;
      CardView pendingCancel = ViewBindings.findChildViewById(rootView, id);
      if (pendingCancel == null) {
        break missingId;
      }

      id = R.id.pending_cancel_icon;
      AppCompatImageView pendingCancelIcon = ViewBindings.findChildViewById(rootView, id);
      if (pendingCancelIcon == null) {
        break missingId;
      }

      id = R.id.pending_cancel_text;
      AppCompatTextView pendingCancelText = ViewBindings.findChildViewById(rootView, id);
      if (pendingCancelText == null) {
        break missingId;
      }

      id = R.id.pending_container;
      ConstraintLayout pendingContainer = ViewBindings.findChildViewById(rootView, id);
      if (pendingContainer == null) {
        break missingId;
      }

      id = R.id.pending_costs;
      MaterialCardView pendingCosts = ViewBindings.findChildViewById(rootView, id);
      if (pendingCosts == null) {
        break missingId;
      }

      id = R.id.pending_costs_text;
      AppCompatTextView pendingCostsText = ViewBindings.findChildViewById(rootView, id);
      if (pendingCostsText == null) {
        break missingId;
      }

      id = R.id.pending_linear;
      LinearLayoutCompat pendingLinear = ViewBindings.findChildViewById(rootView, id);
      if (pendingLinear == null) {
        break missingId;
      }

      id = R.id.pending_linear_card_payment;
      LinearLayoutCompat pendingLinearCardPayment = ViewBindings.findChildViewById(rootView, id);
      if (pendingLinearCardPayment == null) {
        break missingId;
      }

      id = R.id.pending_payment_method;
      CardView pendingPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (pendingPaymentMethod == null) {
        break missingId;
      }

      id = R.id.pending_payment_method_icon;
      AppCompatImageView pendingPaymentMethodIcon = ViewBindings.findChildViewById(rootView, id);
      if (pendingPaymentMethodIcon == null) {
        break missingId;
      }

      id = R.id.pending_payment_method_text;
      AppCompatTextView pendingPaymentMethodText = ViewBindings.findChildViewById(rootView, id);
      if (pendingPaymentMethodText == null) {
        break missingId;
      }

      id = R.id.pending_subtitle;
      AppCompatTextView pendingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (pendingSubtitle == null) {
        break missingId;
      }

      id = R.id.pending_text_bar;
      AppCompatTextView pendingTextBar = ViewBindings.findChildViewById(rootView, id);
      if (pendingTextBar == null) {
        break missingId;
      }

      // The requested type is the shimmer library's ShimmerFrameLayout, so a plain FrameLayout
      // with this ID in the layout would raise ClassCastException at this assignment.
      id = R.id.pending_timer_end;
      ShimmerFrameLayout pendingTimerEnd = ViewBindings.findChildViewById(rootView, id);
      if (pendingTimerEnd == null) {
        break missingId;
      }

      id = R.id.pending_timer_end_text;
      AppCompatTextView pendingTimerEndText = ViewBindings.findChildViewById(rootView, id);
      if (pendingTimerEndText == null) {
        break missingId;
      }

      id = R.id.pending_title;
      AppCompatTextView pendingTitle = ViewBindings.findChildViewById(rootView, id);
      if (pendingTitle == null) {
        break missingId;
      }

      id = R.id.price_text;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // The requested type is RatingBar, so the layout element must be a RatingBar or a subclass,
      // such as the AppCompat rating bar.
      id = R.id.rate_bar;
      RatingBar rateBar = ViewBindings.findChildViewById(rootView, id);
      if (rateBar == null) {
        break missingId;
      }

      id = R.id.rating_linear;
      LinearLayoutCompat ratingLinear = ViewBindings.findChildViewById(rootView, id);
      if (ratingLinear == null) {
        break missingId;
      }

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

      id = R.id.scan_qr_button;
      MaterialButton scanQrButton = ViewBindings.findChildViewById(rootView, id);
      if (scanQrButton == null) {
        break missingId;
      }

      id = R.id.scan_qr_linear;
      LinearLayoutCompat scanQrLinear = ViewBindings.findChildViewById(rootView, id);
      if (scanQrLinear == null) {
        break missingId;
      }

      id = R.id.scan_qr_text;
      AppCompatTextView scanQrText = ViewBindings.findChildViewById(rootView, id);
      if (scanQrText == null) {
        break missingId;
      }

      id = R.id.shimmer_done_option;
      ShimmerFrameLayout shimmerDoneOption = ViewBindings.findChildViewById(rootView, id);
      if (shimmerDoneOption == null) {
        break missingId;
      }

      id = R.id.text_status_order;
      AppCompatTextView textStatusOrder = ViewBindings.findChildViewById(rootView, id);
      if (textStatusOrder == null) {
        break missingId;
      }

      id = R.id.top_panel;
      LinearLayoutCompat topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.travel_time_text;
      AppCompatTextView travelTimeText = ViewBindings.findChildViewById(rootView, id);
      if (travelTimeText == null) {
        break missingId;
      }

      // One of the two lookups requested as plain TextView; tv_tariff_name below is the other.
      id = R.id.trip_time;
      TextView tripTime = ViewBindings.findChildViewById(rootView, id);
      if (tripTime == null) {
        break missingId;
      }

      id = R.id.tv_cargo_plus_passengers;
      AppCompatTextView tvCargoPlusPassengers = ViewBindings.findChildViewById(rootView, id);
      if (tvCargoPlusPassengers == null) {
        break missingId;
      }

      // Final lookup. Passing it means all 74 searched IDs were found, so the constructor call
      // below receives no null.
      id = R.id.tv_tariff_name;
      TextView tvTariffName = ViewBindings.findChildViewById(rootView, id);
      if (tvTariffName == null) {
        break missingId;
      }

      // Reached only when no break fired. The root is cast a second time here for the rootView
      // parameter, and it is the same object already passed as orderMainContainer later in the
      // argument list.
      return new FragmentOrderScreenBinding((LinearLayoutCompat) rootView,
          additionalButtonContainer, appCompatImageView4, appCompatImageView5, appCompatTextView,
          arrivalTimeText, buttonDoneOptions, buttonEditComment, callDriver, callDriverText,
          cancelOrderCard, cancelOrderLinear, cancelText, carInfo, carInfoName, carInfoNumber,
          carLinear, carNumber, cardTariff, containerRouteOrder, corpTariff, corpTariffText,
          costCard, doneBtn, ivPassenger, ivTariffIcon, linearCancel, linearLayoutCompat,
          llTariff, loveLinear, orderFaqButton, orderFaqIcon, orderMainContainer,
          orderOptionsContainer, orderOptionsRecyclerview, orderOptionsText, orderStatusLinear,
          orderWarningButton, orderWarningIcon, passengersCountCard, passengersCountTextCard,
          paymentMethodIcon, paymentMethodLinear, paymentMethodText, pendingBar, pendingCancel,
          pendingCancelIcon, pendingCancelText, pendingContainer, pendingCosts, pendingCostsText,
          pendingLinear, pendingLinearCardPayment, pendingPaymentMethod, pendingPaymentMethodIcon,
          pendingPaymentMethodText, pendingSubtitle, pendingTextBar, pendingTimerEnd,
          pendingTimerEndText, pendingTitle, priceText, rateBar, ratingLinear, routeFinishOrder,
          routeStartOrder, scanQrButton, scanQrLinear, scanQrText, shimmerDoneOption,
          textStatusOrder, topPanel, travelTimeText, tripTime, tvCargoPlusPassengers, tvTariffName);
    }
    // Turns the numeric ID into its full resource name, of the form package:id/call_driver, for
    // the message. If the number has no resource entry, getResourceName throws
    // Resources.NotFoundException instead of producing a name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name appended. No partially built binding
    // escapes, because the constructor call above is skipped whenever any lookup fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
