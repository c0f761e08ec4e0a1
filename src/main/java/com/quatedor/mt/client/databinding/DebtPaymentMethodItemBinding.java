/*
 * Binds the debt_payment_method_item layout, whose MaterialCardView root is exposed both through
 * getRoot and as debtContainer, plus an image view, a text view and a checkbox. inflate creates
 * and optionally attaches the tree and passes the root to bind. bind casts the root first, then
 * looks up the three children in order and throws, naming the first one that is missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.quatedor.mt.client.R;

public final class DebtPaymentMethodItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as the one getRoot returns, since bind assigns the cast root view to it.
   */
  @NonNull
  public final MaterialCardView debtContainer;

  @NonNull
  public final AppCompatImageView debtPaymentMethodLogo;

  @NonNull
  public final AppCompatTextView debtPaymentMethodName;

  @NonNull
  public final AppCompatCheckBox debtSelector;

  private DebtPaymentMethodItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView debtContainer,
      @NonNull AppCompatImageView debtPaymentMethodLogo,
      @NonNull AppCompatTextView debtPaymentMethodName,
      @NonNull AppCompatCheckBox debtSelector) {
    this.rootView = rootView;
    this.debtContainer = debtContainer;
    this.debtPaymentMethodLogo = debtPaymentMethodLogo;
    this.debtPaymentMethodName = debtPaymentMethodName;
    this.debtSelector = debtSelector;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DebtPaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebtPaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, which gets the parent only for layout params; the next lines
    // attach it when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.debt_payment_method_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebtPaymentMethodItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // even when every child is present.
      MaterialCardView debtContainer = (MaterialCardView) rootView;

      id = R.id.debt_payment_method_logo;
      // The result type comes from the assignment target, so a view with this id but another class
      // fails here with ClassCastException rather than the missing-view error.
      AppCompatImageView debtPaymentMethodLogo = ViewBindings.findChildViewById(rootView, id);
      if (debtPaymentMethodLogo == null) {
        break missingId;
      }

      id = R.id.debt_payment_method_name;
      AppCompatTextView debtPaymentMethodName = ViewBindings.findChildViewById(rootView, id);
      if (debtPaymentMethodName == null) {
        break missingId;
      }

      id = R.id.debt_selector;
      AppCompatCheckBox debtSelector = ViewBindings.findChildViewById(rootView, id);
      if (debtSelector == null) {
        break missingId;
      }

      return new DebtPaymentMethodItemBinding((MaterialCardView) rootView, debtContainer,
          debtPaymentMethodLogo, debtPaymentMethodName, debtSelector);
    }
    // Reached only through a break, with id naming the first child not found; for example, with
    // only the checkbox absent, the message names debt_selector.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
