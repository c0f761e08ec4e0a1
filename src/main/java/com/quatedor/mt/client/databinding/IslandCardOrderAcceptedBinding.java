/*
 * Holds typed references to the child views of the island_card_order_accepted layout, whose root
 * is a ConstraintLayout with a separate CardView among its children. The inflate overloads create
 * the tree and defer to bind. Bind checks car_leable, cardView and will_up_time_text in that order
 * and throws, naming the first one that is absent, before any instance is built.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatedor.mt.client.R;

public final class IslandCardOrderAcceptedBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; the nested card is kept apart from it in cardView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView carLeable;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatTextView willUpTimeText;

  private IslandCardOrderAcceptedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView carLeable, @NonNull CardView cardView,
      @NonNull AppCompatTextView willUpTimeText) {
    this.rootView = rootView;
    this.carLeable = carLeable;
    this.cardView = cardView;
    this.willUpTimeText = willUpTimeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IslandCardOrderAcceptedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IslandCardOrderAcceptedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so that it takes parent's layout parameters. It is
    // added afterwards only when attachToParent is true, and a null parent then makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.island_card_order_accepted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IslandCardOrderAcceptedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.car_leable;
      AppCompatTextView carLeable = ViewBindings.findChildViewById(rootView, id);
      if (carLeable == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.will_up_time_text;
      AppCompatTextView willUpTimeText = ViewBindings.findChildViewById(rootView, id);
      if (willUpTimeText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new IslandCardOrderAcceptedBinding((ConstraintLayout) rootView, carLeable, cardView,
          willUpTimeText);
    }
    // The break leaves id at the lookup that failed, so a missing will_up_time_text, after the
    // first two are found, yields a message with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
