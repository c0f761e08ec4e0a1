/*
 * Gives typed access to the views of the island_card_light_chelnok_accepted_boarded_order_screen
 * layout, whose root is a CardView. inflate creates the layout and passes its root to bind. bind
 * looks up the car icon, time text and title text, in that order. It builds the binding only when
 * all three exist.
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

public final class IslandCardLightChelnokAcceptedBoardedOrderScreenBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView islandCarIcon;

  @NonNull
  public final AppCompatTextView islandTimeText;

  @NonNull
  public final AppCompatTextView islandTitleText;

  /**
   * Private so every instance comes from bind with all three children present.
   */
  private IslandCardLightChelnokAcceptedBoardedOrderScreenBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView islandCarIcon, @NonNull AppCompatTextView islandTimeText,
      @NonNull AppCompatTextView islandTitleText) {
    this.rootView = rootView;
    this.islandCarIcon = islandCarIcon;
    this.islandTimeText = islandTimeText;
    this.islandTitleText = islandTitleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IslandCardLightChelnokAcceptedBoardedOrderScreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root has no container layout params until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IslandCardLightChelnokAcceptedBoardedOrderScreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the return is the layout root that bind casts, not the parent. A
    // true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.island_card_light_chelnok_accepted_boarded_order_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IslandCardLightChelnokAcceptedBoardedOrderScreenBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn and reports the first one that is missing.
    int id;
    // The order matters for the message: if island_car_icon and island_title_text are both
    // missing, the break happens at island_car_icon and only that id is reported.
    missingId: {
      id = R.id.island_car_icon;
      AppCompatImageView islandCarIcon = ViewBindings.findChildViewById(rootView, id);
      if (islandCarIcon == null) {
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

      // Throws ClassCastException if the layout root is not a CardView.
      return new IslandCardLightChelnokAcceptedBoardedOrderScreenBinding((CardView) rootView,
          islandCarIcon, islandTimeText, islandTitleText);
    }
    // Turns the recorded id into its package-qualified resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
