/*
 * Holds typed references to one image view and three text views of the island_card_order_screen
 * layout, all under a CardView root. The inflate overloads create the tree and pass the root to
 * bind, which resolves the four ids in declaration order and calls the private constructor only
 * after all of them are found. Bind also accepts a root inflated elsewhere, and it reports the
 * first absent id by name in a NullPointerException.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatedor.mt.client.R;

/**
 * Every field is final and non-null once bind returns, so callers can use the fields without null
 * checks.
 */
public final class IslandCardOrderScreenBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView islandCarIcon;

  @NonNull
  public final AppCompatTextView islandCarNumber;

  @NonNull
  public final AppCompatTextView islandTimeText;

  @NonNull
  public final AppCompatTextView islandTitleText;

  private IslandCardOrderScreenBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView islandCarIcon, @NonNull AppCompatTextView islandCarNumber,
      @NonNull AppCompatTextView islandTimeText, @NonNull AppCompatTextView islandTitleText) {
    this.rootView = rootView;
    this.islandCarIcon = islandCarIcon;
    this.islandCarNumber = islandCarNumber;
    this.islandTimeText = islandTimeText;
    this.islandTitleText = islandTitleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IslandCardOrderScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IslandCardOrderScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false and attached manually only when
    // attachToParent is true, which requires a non-null parent or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.island_card_order_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IslandCardOrderScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.island_car_icon;
      // A view found under this id whose class is not AppCompatImageView throws ClassCastException
      // on this assignment rather than being reported as missing.
      AppCompatImageView islandCarIcon = ViewBindings.findChildViewById(rootView, id);
      if (islandCarIcon == null) {
        break missingId;
      }

      id = R.id.island_car_number;
      AppCompatTextView islandCarNumber = ViewBindings.findChildViewById(rootView, id);
      if (islandCarNumber == null) {
        break missingId;
      }

      id = R.id.island_time_text;
      AppCompatTextView islandTimeText = ViewBindings.findChildViewById(rootView, id);
      if (islandTimeText == null) {
        break missingId;
      }

      id = R.id.island_title_text;
      AppCompatTextView islandTitleText = ViewBindings.findChildViewById(rootView, id);
      if (islandTitleText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView.
      return new IslandCardOrderScreenBinding((CardView) rootView, islandCarIcon, islandCarNumber,
          islandTimeText, islandTitleText);
    }
    // id still holds the lookup that broke out of the block. For example, with island_time_text
    // absent, the two earlier lookups succeed and the message names island_time_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
