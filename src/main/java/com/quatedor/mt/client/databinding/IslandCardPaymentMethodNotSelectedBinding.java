/*
 * Holds the single typed child reference of the island_card_payment_method_not_selected layout, a
 * text view under a CardView root. The inflate overloads inflate the layout and hand its root to
 * bind, which looks up island_title and builds the instance only if that view is found.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatedor.mt.client.R;

public final class IslandCardPaymentMethodNotSelectedBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView islandTitle;

  private IslandCardPaymentMethodNotSelectedBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView islandTitle) {
    this.rootView = rootView;
    this.islandTitle = islandTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IslandCardPaymentMethodNotSelectedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IslandCardPaymentMethodNotSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added to parent only when attachToParent is true;
    // parent must then be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.island_card_payment_method_not_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IslandCardPaymentMethodNotSelectedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.island_title;
      // A view of another class under island_title throws ClassCastException here.
      AppCompatTextView islandTitle = ViewBindings.findChildViewById(rootView, id);
      if (islandTitle == null) {
        break missingId;
      }

      // The root must be a CardView, otherwise this cast throws ClassCastException.
      return new IslandCardPaymentMethodNotSelectedBinding((CardView) rootView, islandTitle);
    }
    // With only one lookup, any break means island_title was not found, and its full resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
