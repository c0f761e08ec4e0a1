/*
 * Binds the add_payment_error_bottom_sheet layout to typed fields for its error title, error text
 * and OK button; its root CoordinatorLayout also serves as errorLimitPayment. inflate builds the
 * view tree and hands it to bind. bind checks the three children in order and builds the object
 * only when all of them are present.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quatedor.mt.client.R;

public final class AddPaymentErrorBottomSheetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout errorLimitPayment;

  @NonNull
  public final AppCompatTextView errorText;

  @NonNull
  public final AppCompatTextView errorTitle;

  @NonNull
  public final MaterialButton okBtn;

  private AddPaymentErrorBottomSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout errorLimitPayment, @NonNull AppCompatTextView errorText,
      @NonNull AppCompatTextView errorTitle, @NonNull MaterialButton okBtn) {
    this.rootView = rootView;
    this.errorLimitPayment = errorLimitPayment;
    this.errorText = errorText;
    this.errorTitle = errorTitle;
    this.okBtn = okBtn;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPaymentErrorBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPaymentErrorBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, so any parent only sizes the root. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.add_payment_error_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPaymentErrorBottomSheetBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type fails with
      // ClassCastException even when every child exists. errorLimitPayment and getRoot() return
      // the same view.
      CoordinatorLayout errorLimitPayment = (CoordinatorLayout) rootView;

      // The lookups run error_text, error_title, ok_btn, and the first null one leaves the block.
      // If several are absent, only the first is ever named.
      id = R.id.error_text;
      AppCompatTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.error_title;
      AppCompatTextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      MaterialButton okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      return new AddPaymentErrorBottomSheetBinding((CoordinatorLayout) rootView,
          errorLimitPayment, errorText, errorTitle, okBtn);
    }
    // For example, if error_title is absent but error_text exists, id holds error_title at this
    // point. The message then ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
