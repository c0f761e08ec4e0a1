/*
 * Binds the prebooking_time_item layout, a CardView root holding two text views, to typed final
 * fields. Both inflate overloads inflate the layout detached, attach it when asked, and hand the
 * root to bind. bind resolves both children by id and builds the instance, or throws
 * NullPointerException naming the first missing id. The root is exposed twice, once through
 * getRoot and once as the public rootPrebookingTime.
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

public final class PrebookingTimeItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the same object that getRoot returns, because bind assigns the cast root to both
   * fields. Changes made through either field affect one CardView.
   */
  @NonNull
  public final CardView rootPrebookingTime;

  @NonNull
  public final AppCompatTextView tvPrebookingDate;

  @NonNull
  public final AppCompatTextView tvPrebookingIntervalTime;

  private PrebookingTimeItemBinding(@NonNull CardView rootView,
      @NonNull CardView rootPrebookingTime, @NonNull AppCompatTextView tvPrebookingDate,
      @NonNull AppCompatTextView tvPrebookingIntervalTime) {
    this.rootView = rootView;
    this.rootPrebookingTime = rootPrebookingTime;
    this.tvPrebookingDate = tvPrebookingDate;
    this.tvPrebookingIntervalTime = tvPrebookingIntervalTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrebookingTimeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrebookingTimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.prebooking_time_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrebookingTimeItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      // Taken from the root by cast instead of a child lookup. A root that is not a CardView
      // throws ClassCastException here, before any child is checked.
      CardView rootPrebookingTime = (CardView) rootView;

      id = R.id.tv_prebooking_date;
      AppCompatTextView tvPrebookingDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPrebookingDate == null) {
        break missingId;
      }

      // Runs only after the date view was found, so when both children are missing only
      // tv_prebooking_date is reported.
      id = R.id.tv_prebooking_interval_time;
      AppCompatTextView tvPrebookingIntervalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPrebookingIntervalTime == null) {
        break missingId;
      }

      return new PrebookingTimeItemBinding((CardView) rootView, rootPrebookingTime, tvPrebookingDate,
          tvPrebookingIntervalTime);
    }
    // id holds the lookup that failed. getResourceName converts it to the readable resource name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
