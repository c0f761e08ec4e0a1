/*
 * Gives typed access to the views of the island_card_light_chelnok_wait_boarded_order_screen
 * layout, whose root is a CardView. inflate creates the layout and delegates to bind. bind
 * requires the car icon, subtitle text and wait text, checked in that order. It wraps them with
 * the root only when all are found.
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

public final class IslandCardLightChelnokWaitBoardedOrderScreenBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView islandCarIcon;

  @NonNull
  public final AppCompatTextView islandSubtitleText;

  @NonNull
  public final AppCompatTextView islandWaitText;

  /**
   * Called only from bind, so each field is non-null in any instance.
   */
  private IslandCardLightChelnokWaitBoardedOrderScreenBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView islandCarIcon, @NonNull AppCompatTextView islandSubtitleText,
      @NonNull AppCompatTextView islandWaitText) {
    this.rootView = rootView;
    this.islandCarIcon = islandCarIcon;
    this.islandSubtitleText = islandSubtitleText;
    this.islandWaitText = islandWaitText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IslandCardLightChelnokWaitBoardedOrderScreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps no container layout params until it is added to a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IslandCardLightChelnokWaitBoardedOrderScreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root instead of the parent. Attachment happens
    // afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.island_card_light_chelnok_wait_boarded_order_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IslandCardLightChelnokWaitBoardedOrderScreenBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn and reports the first one that is missing.
    int id;
    // id is set before each lookup, so on a break it names the first absent child. For example, if
    // island_subtitle_text is missing, island_wait_text is never looked up.
    missingId: {
      id = R.id.island_car_icon;
      AppCompatImageView islandCarIcon = ViewBindings.findChildViewById(rootView, id);
      if (islandCarIcon == null) {
        break missingId;
      }

      id = R.id.island_subtitle_text;
      AppCompatTextView islandSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (islandSubtitleText == null) {
        break missingId;
      }

      id = R.id.island_wait_text;
      AppCompatTextView islandWaitText = ViewBindings.findChildViewById(rootView, id);
      if (islandWaitText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a CardView.
      return new IslandCardLightChelnokWaitBoardedOrderScreenBinding((CardView) rootView,
          islandCarIcon, islandSubtitleText, islandWaitText);
    }
    // The message carries the package-qualified resource name of the id recorded at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
