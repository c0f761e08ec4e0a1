/*
 * Gives typed access to the single title text of the island_add_payment_method layout, whose root
 * is a CardView. inflate builds the layout and delegates to bind, which requires island_title and
 * then wraps the root.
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

public final class IslandAddPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView islandTitle;

  private IslandAddPaymentMethodBinding(@NonNull CardView rootView,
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
  public static IslandAddPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IslandAddPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the card root bind expects. The optional parent
    // only contributes layout params until addView runs.
    View root = inflater.inflate(R.layout.island_add_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IslandAddPaymentMethodBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn and reports the first one that is missing.
    int id;
    // With only one lookup, a break here always means island_title is absent.
    missingId: {
      id = R.id.island_title;
      AppCompatTextView islandTitle = ViewBindings.findChildViewById(rootView, id);
      if (islandTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a CardView.
      return new IslandAddPaymentMethodBinding((CardView) rootView, islandTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
