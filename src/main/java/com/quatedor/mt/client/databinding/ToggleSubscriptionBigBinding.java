/*
 * Turns an inflated toggle_subscription_big layout into typed view fields, so callers need no id
 * lookups of their own. Both inflate overloads end in bind. bind treats the root
 * ShimmerFrameLayout as shimmerToggle and finds four required children by id. It then either
 * builds the binding or throws with the first absent view's resource name. getRoot and
 * shimmerToggle return the same view.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.quatedor.mt.client.R;

public final class ToggleSubscriptionBigBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerToggle;

  @NonNull
  public final AppCompatImageView subscriptionIcon;

  @NonNull
  public final SwitchCompat swOnOff;

  @NonNull
  public final AppCompatTextView toggleText;

  @NonNull
  public final AppCompatTextView tripsCount;

  private ToggleSubscriptionBigBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerToggle, @NonNull AppCompatImageView subscriptionIcon,
      @NonNull SwitchCompat swOnOff, @NonNull AppCompatTextView toggleText,
      @NonNull AppCompatTextView tripsCount) {
    this.rootView = rootView;
    this.shimmerToggle = shimmerToggle;
    this.subscriptionIcon = subscriptionIcon;
    this.swOnOff = swOnOff;
    this.toggleText = toggleText;
    this.tripsCount = tripsCount;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToggleSubscriptionBigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToggleSubscriptionBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand afterwards. Passing
    // parent still lets its layout params apply. If attachToParent is true and parent is null,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.toggle_subscription_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToggleSubscriptionBigBinding bind(@NonNull View rootView) {
    // The layout root is itself the shimmer container. If the root is any other view type, this
    // cast throws a ClassCastException before any child lookup.
    ShimmerFrameLayout shimmerToggle = (ShimmerFrameLayout) rootView;

    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Lookups run in the order icon, switch, text, trips count. For example, if both swOnOff and
      // trips_count are absent, the error names swOnOff, because that check fails first.
      id = R.id.subscription_icon;
      AppCompatImageView subscriptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionIcon == null) {
        break missingId;
      }

      id = R.id.swOnOff;
      SwitchCompat swOnOff = ViewBindings.findChildViewById(rootView, id);
      if (swOnOff == null) {
        break missingId;
      }

      id = R.id.toggle_text;
      AppCompatTextView toggleText = ViewBindings.findChildViewById(rootView, id);
      if (toggleText == null) {
        break missingId;
      }

      id = R.id.trips_count;
      AppCompatTextView tripsCount = ViewBindings.findChildViewById(rootView, id);
      if (tripsCount == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as shimmerToggle, so both fields hold
      // the same object.
      return new ToggleSubscriptionBigBinding((ShimmerFrameLayout) rootView, shimmerToggle,
          subscriptionIcon, swOnOff, toggleText, tripsCount);
    }
    // id still holds the id set just before the failed lookup, so the message names exactly that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
