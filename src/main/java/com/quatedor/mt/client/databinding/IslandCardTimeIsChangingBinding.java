/*
 * Wraps the island_card_time_is_changing layout, a CardView root with no bound children. Both
 * inflate overloads inflate the layout and pass the root to bind, which null-checks it and casts
 * it to CardView.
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

public final class IslandCardTimeIsChangingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private IslandCardTimeIsChangingBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IslandCardTimeIsChangingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IslandCardTimeIsChangingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added to parent by hand when attachToParent is true;
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.island_card_time_is_changing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IslandCardTimeIsChangingBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and be stored, so getRoot would return
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than CardView throws ClassCastException here.
    return new IslandCardTimeIsChangingBinding((CardView) rootView);
  }
}
