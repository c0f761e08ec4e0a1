/*
 * Binds the views of the fragment_payment_method_screen layout to typed fields, built through
 * inflate or bind. Binding works as in the passengers binding: ids are looked up in order, and the
 * first missing id throws with its resource name. One difference is error_panel, which is an
 * included layout: it is found as a plain View and then wrapped in its own
 * AddPaymentErrorBottomSheetBinding.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quatedor.mt.client.R;

public final class FragmentPaymentMethodScreenBinding implements ViewBinding {
  /**
   * Here the root is a FrameLayout, and bind casts rootView to it at the end.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final CardView debt;

  @NonNull
  public final AppCompatTextView debtText;

  @NonNull
  public final MaterialButton doneBtn;

  /**
   * Holds a nested binding rather than a view, so the views inside error_panel are reached through
   * this object's own fields.
   */
  @NonNull
  public final AddPaymentErrorBottomSheetBinding errorPanel;

  @NonNull
  public final FrameLayout loadingPanel;

  @NonNull
  public final RecyclerView paymentMethodList;

  @NonNull
  public final AppCompatTextView paymentMethodTitle;

  /**
   * Private, so instances come only from bind after every lookup has passed. Arguments must stay
   * in the order used by the return statement in bind.
   */
  private FragmentPaymentMethodScreenBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull CardView debt, @NonNull AppCompatTextView debtText, @NonNull MaterialButton doneBtn,
      @NonNull AddPaymentErrorBottomSheetBinding errorPanel, @NonNull FrameLayout loadingPanel,
      @NonNull RecyclerView paymentMethodList, @NonNull AppCompatTextView paymentMethodTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.debt = debt;
    this.debtText = debtText;
    this.doneBtn = doneBtn;
    this.errorPanel = errorPanel;
    this.loadingPanel = loadingPanel;
    this.paymentMethodList = paymentMethodList;
    this.paymentMethodTitle = paymentMethodTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentMethodScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentMethodScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other binding, the inflater never attaches the view. attachToParent adds the view
    // to parent afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_payment_method_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentMethodScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.debt;
      CardView debt = ViewBindings.findChildViewById(rootView, id);
      if (debt == null) {
        break missingId;
      }

      id = R.id.debt_text;
      AppCompatTextView debtText = ViewBindings.findChildViewById(rootView, id);
      if (debtText == null) {
        break missingId;
      }

      id = R.id.done_btn;
      MaterialButton doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.error_panel;
      // Looked up as a plain View because the included layout's root class is checked by the
      // nested binding, not here.
      View errorPanel = ViewBindings.findChildViewById(rootView, id);
      if (errorPanel == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups and does not update id. If it fails, its
      // own exception comes out, not this method's missing-id message.
      AddPaymentErrorBottomSheetBinding binding_errorPanel = AddPaymentErrorBottomSheetBinding.bind(errorPanel);

      id = R.id.loading_panel;
      FrameLayout loadingPanel = ViewBindings.findChildViewById(rootView, id);
      if (loadingPanel == null) {
        break missingId;
      }

      id = R.id.payment_method_list;
      RecyclerView paymentMethodList = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodList == null) {
        break missingId;
      }

      id = R.id.payment_method_title;
      AppCompatTextView paymentMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; a root of another class throws
      // ClassCastException here.
      return new FragmentPaymentMethodScreenBinding((FrameLayout) rootView, btnBack, debt,
          debtText, doneBtn, binding_errorPanel, loadingPanel, paymentMethodList,
          paymentMethodTitle);
    }
    // id holds the first lookup that returned null. For example, a layout without loading_panel
    // reports that id after the first five lookups and the nested bind have passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
