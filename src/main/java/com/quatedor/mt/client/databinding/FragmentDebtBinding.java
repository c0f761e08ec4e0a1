/*
 * Binds the views of the fragment_debt layout into one object, so callers reach them through typed
 * fields instead of repeated lookups. Either inflate overload builds the tree from
 * R.layout.fragment_debt and hands its root to bind. bind finds six required children by id and
 * passes them, with the root, to the private constructor. The root must be a FrameLayout and is
 * kept twice, as rootView and as debtLinearLayout. If any child is absent, bind throws a
 * NullPointerException naming that id, so a built instance never holds a null view.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.quatedor.mt.client.R;

public final class FragmentDebtBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView debtAddCard;

  @NonNull
  public final MaterialButton debtConfirmButton;

  @NonNull
  public final AppCompatTextView debtErrorSubtitle;

  @NonNull
  public final AppCompatTextView debtErrorTitle;

  /**
   * Same object as rootView: bind casts the root into this field instead of searching for it.
   */
  @NonNull
  public final FrameLayout debtLinearLayout;

  @NonNull
  public final RecyclerView debtPaymentMethodContainer;

  @NonNull
  public final ShimmerFrameLayout shimmerBuyButton;

  private FragmentDebtBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView debtAddCard, @NonNull MaterialButton debtConfirmButton,
      @NonNull AppCompatTextView debtErrorSubtitle, @NonNull AppCompatTextView debtErrorTitle,
      @NonNull FrameLayout debtLinearLayout, @NonNull RecyclerView debtPaymentMethodContainer,
      @NonNull ShimmerFrameLayout shimmerBuyButton) {
    this.rootView = rootView;
    this.debtAddCard = debtAddCard;
    this.debtConfirmButton = debtConfirmButton;
    this.debtErrorSubtitle = debtErrorSubtitle;
    this.debtErrorTitle = debtErrorTitle;
    this.debtLinearLayout = debtLinearLayout;
    this.debtPaymentMethodContainer = debtPaymentMethodContainer;
    this.shimmerBuyButton = shimmerBuyButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebtBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no parent layout params for the root, so whoever
    // later adds it to a container decides its sizing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDebtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the real parent with attach false lets the inflater build layout params that fit
    // parent, while the attach step happens below; parent must therefore be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_debt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDebtBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.debt_add_card;
      MaterialCardView debtAddCard = ViewBindings.findChildViewById(rootView, id);
      if (debtAddCard == null) {
        break missingId;
      }

      id = R.id.debt_confirm_button;
      MaterialButton debtConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (debtConfirmButton == null) {
        break missingId;
      }

      id = R.id.debt_error_subtitle;
      AppCompatTextView debtErrorSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (debtErrorSubtitle == null) {
        break missingId;
      }

      id = R.id.debt_error_title;
      AppCompatTextView debtErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (debtErrorTitle == null) {
        break missingId;
      }

      // The lookup helper searches only below the root, so the root's own view cannot be found
      // that way and is cast instead; a root that is not a FrameLayout fails here with
      // ClassCastException before the last two ids are checked.
      FrameLayout debtLinearLayout = (FrameLayout) rootView;

      id = R.id.debt_payment_method_container;
      RecyclerView debtPaymentMethodContainer = ViewBindings.findChildViewById(rootView, id);
      if (debtPaymentMethodContainer == null) {
        break missingId;
      }

      id = R.id.shimmer_buy_button;
      ShimmerFrameLayout shimmerBuyButton = ViewBindings.findChildViewById(rootView, id);
      if (shimmerBuyButton == null) {
        break missingId;
      }

      return new FragmentDebtBinding((FrameLayout) rootView, debtAddCard, debtConfirmButton,
          debtErrorSubtitle, debtErrorTitle, debtLinearLayout, debtPaymentMethodContainer,
          shimmerBuyButton);
    }
    // Only the first missing id in lookup order is named: if debt_add_card exists but
    // debt_confirm_button does not, the message ends with the qualified name of
    // debt_confirm_button, in the package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
