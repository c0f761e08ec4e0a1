/*
 * Wraps the cancel_order_button layout, a CardView with no child views exposed, so the object
 * carries only its root.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.quatedor.mt.client.R;

public final class CancelOrderButtonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private CancelOrderButtonBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelOrderButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelOrderButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached. With attachToParent true, parent must be non-null since
    // addView is called on it.
    View root = inflater.inflate(R.layout.cancel_order_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelOrderButtonBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView. A non-null view of another class fails at
    // the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CancelOrderButtonBinding((CardView) rootView);
  }
}
