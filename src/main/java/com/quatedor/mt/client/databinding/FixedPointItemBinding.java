/*
 * Wraps the fixed_point_item layout, whose root is a CardView holding one text view, so callers
 * get typed access without their own lookups. Either inflate the layout, which ends in bind, or
 * call bind on a view already inflated elsewhere; bind finds the point_name child and throws if it
 * is absent.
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

public final class FixedPointItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView pointName;

  private FixedPointItemBinding(@NonNull CardView rootView, @NonNull AppCompatTextView pointName) {
    this.rootView = rootView;
    this.pointName = pointName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FixedPointItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FixedPointItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root with the parent's
    // layout params, while attaching happens only below and only when asked.
    View root = inflater.inflate(R.layout.fixed_point_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FixedPointItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.point_name;
      AppCompatTextView pointName = ViewBindings.findChildViewById(rootView, id);
      if (pointName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CardView; any other root fails with
      // ClassCastException.
      return new FixedPointItemBinding((CardView) rootView, pointName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
