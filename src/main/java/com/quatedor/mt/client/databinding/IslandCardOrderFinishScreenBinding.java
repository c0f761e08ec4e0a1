/*
 * Wraps the island_card_order_finish_screen layout, whose root is a CardView, and binds no child
 * views; both inflate overloads end in bind, which only null-checks and casts the root.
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

public final class IslandCardOrderFinishScreenBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private IslandCardOrderFinishScreenBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IslandCardOrderFinishScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IslandCardOrderFinishScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added to parent by hand when attachToParent is
    // true; a null parent in that case throws NullPointerException from addView.
    View root = inflater.inflate(R.layout.island_card_order_finish_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IslandCardOrderFinishScreenBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and be stored, giving a binding whose
    // getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CardView throws ClassCastException at this cast.
    return new IslandCardOrderFinishScreenBinding((CardView) rootView);
  }
}
