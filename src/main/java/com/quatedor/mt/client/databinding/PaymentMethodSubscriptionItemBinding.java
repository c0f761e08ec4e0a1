/*
 * Binds the payment_method_subscription_item layout, whose root is a CardView holding five child
 * views, to typed final fields that callers read directly. Both inflate overloads inflate the
 * layout detached and attach it only on request, then pass the inflated root to bind. bind looks
 * up each child by id and builds the instance only when every child is found. Otherwise it throws
 * NullPointerException naming the first missing id. The private constructor sets the fields once,
 * and they never change afterwards.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatedor.mt.client.R;

public final class PaymentMethodSubscriptionItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView balanceTitle;

  @NonNull
  public final AppCompatImageView paymentMethodLogo;

  @NonNull
  public final AppCompatTextView paymentMethodName;

  @NonNull
  public final AppCompatCheckBox selector;

  @NonNull
  public final AppCompatTextView totalsTripsCountText;

  private PaymentMethodSubscriptionItemBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView balanceTitle, @NonNull AppCompatImageView paymentMethodLogo,
      @NonNull AppCompatTextView paymentMethodName, @NonNull AppCompatCheckBox selector,
      @NonNull AppCompatTextView totalsTripsCountText) {
    this.rootView = rootView;
    this.balanceTitle = balanceTitle;
    this.paymentMethodLogo = paymentMethodLogo;
    this.paymentMethodName = paymentMethodName;
    this.selector = selector;
    this.totalsTripsCountText = totalsTripsCountText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodSubscriptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is not attached anywhere and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodSubscriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from parent without adding it, so the next line controls attachment and bind always receives
    // the inflated root, never the parent.
    View root = inflater.inflate(R.layout.payment_method_subscription_item, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodSubscriptionItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    // Lookups run in field order and stop at the first failure, so a layout lacking both the logo
    // and the selector reports only payment_method_logo.
    missingId: {
      id = R.id.balance_title;
      AppCompatTextView balanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (balanceTitle == null) {
        break missingId;
      }

      id = R.id.payment_method_logo;
      AppCompatImageView paymentMethodLogo = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodLogo == null) {
        break missingId;
      }

      id = R.id.payment_method_name;
      AppCompatTextView paymentMethodName = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodName == null) {
        break missingId;
      }

      id = R.id.selector;
      AppCompatCheckBox selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      id = R.id.totals_trips_count_text;
      AppCompatTextView totalsTripsCountText = ViewBindings.findChildViewById(rootView, id);
      if (totalsTripsCountText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root handed to bind is not a CardView, even
      // after all five children are found.
      return new PaymentMethodSubscriptionItemBinding((CardView) rootView, balanceTitle,
          paymentMethodLogo, paymentMethodName, selector, totalsTripsCountText);
    }
    // Reached only through a break, so id still holds the lookup that returned null.
    // getResourceName turns that int into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
