/*
 * Binds the card inflated from cargo_receiver_layout to four text views for the receiver's title,
 * name, phone and finish address. Both inflate overloads funnel into bind, which resolves the
 * children in declaration order and returns a binding only when all four are present. A missing
 * child aborts with a NullPointerException that names its ID. The resulting object exposes the
 * children as final fields and the card through getRoot.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatedor.mt.client.R;

public final class CargoReceiverLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvFinishAddress;

  @NonNull
  public final TextView tvReceiverName;

  @NonNull
  public final TextView tvReceiverPhone;

  @NonNull
  public final TextView tvReceiverTitle;

  private CargoReceiverLayoutBinding(@NonNull CardView rootView,
      @NonNull TextView tvFinishAddress, @NonNull TextView tvReceiverName,
      @NonNull TextView tvReceiverPhone, @NonNull TextView tvReceiverTitle) {
    this.rootView = rootView;
    this.tvFinishAddress = tvFinishAddress;
    this.tvReceiverName = tvReceiverName;
    this.tvReceiverPhone = tvReceiverPhone;
    this.tvReceiverTitle = tvReceiverTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CargoReceiverLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated card gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CargoReceiverLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching here by hand instead of passing attachToParent to LayoutInflater keeps the
    // returned view the card itself; a true flag with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.cargo_receiver_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CargoReceiverLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run tv_finish_address, tv_receiver_name, tv_receiver_phone, tv_receiver_title; if
    // two are absent, only the earlier one is reported, because the block is left at the first
    // null.
    missingId: {
      id = R.id.tv_finish_address;
      TextView tvFinishAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishAddress == null) {
        break missingId;
      }

      id = R.id.tv_receiver_name;
      TextView tvReceiverName = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverName == null) {
        break missingId;
      }

      id = R.id.tv_receiver_phone;
      TextView tvReceiverPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverPhone == null) {
        break missingId;
      }

      id = R.id.tv_receiver_title;
      TextView tvReceiverTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverTitle == null) {
        break missingId;
      }

      return new CargoReceiverLayoutBinding((CardView) rootView, tvFinishAddress, tvReceiverName,
          tvReceiverPhone, tvReceiverTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
