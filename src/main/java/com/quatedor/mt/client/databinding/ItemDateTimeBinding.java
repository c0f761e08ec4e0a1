/*
 * Binds the item_date_time layout: a ConstraintLayout root that also serves as the date-time
 * container, holding an image view and a text view. inflate builds the tree and calls bind. bind
 * takes the container from the root and looks up the two children, throwing if either is missing.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatedor.mt.client.R;

public final class ItemDateTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, so code holding the binding can reach the root as a
   * typed public field as well as through getRoot.
   */
  @NonNull
  public final ConstraintLayout dateTimeContainer;

  @NonNull
  public final AppCompatImageView ivDateOrTime;

  @NonNull
  public final TextView tvDateOrTime;

  private ItemDateTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dateTimeContainer, @NonNull AppCompatImageView ivDateOrTime,
      @NonNull TextView tvDateOrTime) {
    this.rootView = rootView;
    this.dateTimeContainer = dateTimeContainer;
    this.ivDateOrTime = ivDateOrTime;
    this.tvDateOrTime = tvDateOrTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDateTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDateTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_date_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDateTimeBinding bind(@NonNull View rootView) {
    // The root view itself serves as the date/time container.
    ConstraintLayout dateTimeContainer = (ConstraintLayout) rootView;

    // On the first missing view, break out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.iv_date_or_time;
      AppCompatImageView ivDateOrTime = ViewBindings.findChildViewById(rootView, id);
      if (ivDateOrTime == null) {
        break missingId;
      }

      id = R.id.tv_date_or_time;
      TextView tvDateOrTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateOrTime == null) {
        break missingId;
      }

      return new ItemDateTimeBinding((ConstraintLayout) rootView, dateTimeContainer, ivDateOrTime,
          tvDateOrTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If the icon is found but the text view is not, id holds R.id.tv_date_or_time and the message
    // ends with id/tv_date_or_time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
