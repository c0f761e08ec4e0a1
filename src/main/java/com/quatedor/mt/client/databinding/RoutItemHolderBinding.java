/*
 * Binds the rout_item_holder layout, a ConstraintLayout root with three text views and an
 * ImageView, to typed final fields. Both inflate overloads inflate the layout detached, attach it
 * to parent when requested, and hand the root to bind. bind resolves the children in a fixed order
 * and either builds the instance or throws NullPointerException naming the first id not found.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatedor.mt.client.R;

public final class RoutItemHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView deliveryTimeText;

  @NonNull
  public final AppCompatTextView priceText;

  /**
   * Declared as a plain ImageView. The generic lookup casts on assignment, so a view of another
   * type under route_item_icon throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ImageView routeItemIcon;

  @NonNull
  public final AppCompatTextView waitTimeText;

  private RoutItemHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView deliveryTimeText, @NonNull AppCompatTextView priceText,
      @NonNull ImageView routeItemIcon, @NonNull AppCompatTextView waitTimeText) {
    this.rootView = rootView;
    this.deliveryTimeText = deliveryTimeText;
    this.priceText = priceText;
    this.routeItemIcon = routeItemIcon;
    this.waitTimeText = waitTimeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoutItemHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoutItemHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-based layout params, while
    // bind still receives the layout's own root.
    View root = inflater.inflate(R.layout.rout_item_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoutItemHolderBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    // Four lookups run in field order, and a break skips the rest. For example, if price_text and
    // wait_time_text are both absent, the error names price_text and wait_time_text is never
    // looked up.
    missingId: {
      id = R.id.delivery_time_text;
      AppCompatTextView deliveryTimeText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTimeText == null) {
        break missingId;
      }

      id = R.id.price_text;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.route_item_icon;
      ImageView routeItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (routeItemIcon == null) {
        break missingId;
      }

      id = R.id.wait_time_text;
      AppCompatTextView waitTimeText = ViewBindings.findChildViewById(rootView, id);
      if (waitTimeText == null) {
        break missingId;
      }

      // Casting to ConstraintLayout fails with ClassCastException if bind is called on a root of
      // another type.
      return new RoutItemHolderBinding((ConstraintLayout) rootView, deliveryTimeText, priceText,
          routeItemIcon, waitTimeText);
    }
    // Only the break path reaches this line, so id is the missing view's id, expanded to its
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
