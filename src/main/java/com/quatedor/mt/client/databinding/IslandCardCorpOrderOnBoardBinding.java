/*
 * Gives typed access to the drive_time text of the island_card_corp_order_on_board layout, whose
 * root is a CardView. inflate builds the layout and calls bind, which requires that one child.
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

public final class IslandCardCorpOrderOnBoardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Guaranteed non-null, because bind throws instead of building a binding when drive_time is
   * absent.
   */
  @NonNull
  public final AppCompatTextView driveTime;

  private IslandCardCorpOrderOnBoardBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView driveTime) {
    this.rootView = rootView;
    this.driveTime = driveTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IslandCardCorpOrderOnBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IslandCardCorpOrderOnBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the result is the card root; addView then attaches it when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.island_card_corp_order_on_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IslandCardCorpOrderOnBoardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn and reports the first one that is missing.
    int id;
    // The only possible break is a missing drive_time, so the exception always names that id.
    missingId: {
      id = R.id.drive_time;
      AppCompatTextView driveTime = ViewBindings.findChildViewById(rootView, id);
      if (driveTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView.
      return new IslandCardCorpOrderOnBoardBinding((CardView) rootView, driveTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
