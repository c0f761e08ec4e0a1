/*
 * Binds the address_item_holder layout, a ConstraintLayout with two text views and an image view,
 * into typed fields. inflate builds the tree detached and passes it to bind, which requires all
 * three children. The resulting object is immutable and simply exposes those views.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatedor.mt.client.R;

public final class AddressItemHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView addressText;

  @NonNull
  public final AppCompatTextView cityText;

  @NonNull
  public final AppCompatImageView imageClock;

  private AddressItemHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView addressText, @NonNull AppCompatTextView cityText,
      @NonNull AppCompatImageView imageClock) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.cityText = cityText;
    this.imageClock = imageClock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressItemHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressItemHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed only when attachToParent is false, since otherwise addView is
    // called on null. A parent passed with false still lets the inflater build the root's layout
    // params from that parent.
    View root = inflater.inflate(R.layout.address_item_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressItemHolderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // The lookups run address_text, city_text, image_clock. The first null one stops the chain, so
    // only one missing id is reported even if several are absent.
    missingId: {
      id = R.id.address_text;
      AppCompatTextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.city_text;
      AppCompatTextView cityText = ViewBindings.findChildViewById(rootView, id);
      if (cityText == null) {
        break missingId;
      }

      id = R.id.image_clock;
      AppCompatImageView imageClock = ViewBindings.findChildViewById(rootView, id);
      if (imageClock == null) {
        break missingId;
      }

      // The root is cast only after all children are found. A wrong root type therefore shows up
      // as ClassCastException only when the children exist.
      return new AddressItemHolderBinding((ConstraintLayout) rootView, addressText, cityText,
          imageClock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
