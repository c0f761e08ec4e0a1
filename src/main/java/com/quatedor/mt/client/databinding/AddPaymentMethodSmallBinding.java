/*
 * Wraps the add_payment_method_small layout, a single MaterialCardView with no child lookups, so
 * bind only checks and casts the root.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.quatedor.mt.client.R;

public final class AddPaymentMethodSmallBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * rootCard and getRoot() hold the same card, because bind passes one cast view for both.
   */
  @NonNull
  public final MaterialCardView rootCard;

  private AddPaymentMethodSmallBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView rootCard) {
    this.rootView = rootView;
    this.rootCard = rootCard;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPaymentMethodSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPaymentMethodSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.add_payment_method_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPaymentMethodSmallBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView. A non-null view that is not a
    // MaterialCardView fails instead at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MaterialCardView rootCard = (MaterialCardView) rootView;

    return new AddPaymentMethodSmallBinding((MaterialCardView) rootView, rootCard);
  }
}
