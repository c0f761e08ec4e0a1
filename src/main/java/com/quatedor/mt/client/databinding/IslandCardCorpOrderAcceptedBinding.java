/*
 * Gives typed access to the views of the island_card_corp_order_accepted layout, whose root is a
 * ConstraintLayout. inflate creates the layout and delegates to bind. bind requires four children
 * and wraps them with the root. Unlike the card layouts here, the CardView is a child found by the
 * id cardView, not the root.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatedor.mt.client.R;

public final class IslandCardCorpOrderAcceptedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView carColorAndModel;

  @NonNull
  public final TextView carLabel;

  /**
   * A child looked up by the id cardView. It is distinct from the root, which is the
   * ConstraintLayout returned by getRoot.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatTextView waiteDriverText;

  /**
   * Private and called only from bind, after all four lookups have succeeded.
   */
  private IslandCardCorpOrderAcceptedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView carColorAndModel, @NonNull TextView carLabel,
      @NonNull CardView cardView, @NonNull AppCompatTextView waiteDriverText) {
    this.rootView = rootView;
    this.carColorAndModel = carColorAndModel;
    this.carLabel = carLabel;
    this.cardView = cardView;
    this.waiteDriverText = waiteDriverText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IslandCardCorpOrderAcceptedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IslandCardCorpOrderAcceptedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the ConstraintLayout root. When attachToParent
    // is true, a non-null parent is required for addView.
    View root = inflater.inflate(R.layout.island_card_corp_order_accepted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IslandCardCorpOrderAcceptedBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn and reports the first one that is missing.
    int id;
    // Lookups run in the order car_color_and_model, car_label, cardView, waite_driver_text. If
    // both car_label and cardView are missing, the error names only car_label.
    missingId: {
      id = R.id.car_color_and_model;
      AppCompatTextView carColorAndModel = ViewBindings.findChildViewById(rootView, id);
      if (carColorAndModel == null) {
        break missingId;
      }

      id = R.id.car_label;
      TextView carLabel = ViewBindings.findChildViewById(rootView, id);
      if (carLabel == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.waite_driver_text;
      AppCompatTextView waiteDriverText = ViewBindings.findChildViewById(rootView, id);
      if (waiteDriverText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new IslandCardCorpOrderAcceptedBinding((ConstraintLayout) rootView, carColorAndModel,
          carLabel, cardView, waiteDriverText);
    }
    // id still holds the first id whose lookup returned null; it is turned into its
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
