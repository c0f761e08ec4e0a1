/*
 * Binds the card inflated from cargo_sender_layout to four text views for the sender's title,
 * name, phone and start address. The inflate overloads create the view and pass it to bind, which
 * finds each child by ID and only then calls the private constructor. A child that cannot be found
 * stops binding with a NullPointerException naming that ID, so a returned binding always has all
 * four fields set.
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

public final class CargoSenderLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvSenderName;

  @NonNull
  public final TextView tvSenderPhone;

  @NonNull
  public final TextView tvSenderTitle;

  @NonNull
  public final TextView tvStartAddress;

  /**
   * Private, so the only way to get an instance is through bind, which calls this after every
   * lookup has succeeded.
   */
  private CargoSenderLayoutBinding(@NonNull CardView rootView, @NonNull TextView tvSenderName,
      @NonNull TextView tvSenderPhone, @NonNull TextView tvSenderTitle,
      @NonNull TextView tvStartAddress) {
    this.rootView = rootView;
    this.tvSenderName = tvSenderName;
    this.tvSenderPhone = tvSenderPhone;
    this.tvSenderTitle = tvSenderTitle;
    this.tvStartAddress = tvStartAddress;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CargoSenderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The card is inflated with attachToRoot false and attached afterwards only when asked, which
   * needs a non-null parent in that case.
   */
  @NonNull
  public static CargoSenderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cargo_sender_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CargoSenderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one exit; id holds whichever ID was being looked
    // up when the break happened.
    missingId: {
      id = R.id.tv_sender_name;
      TextView tvSenderName = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderName == null) {
        break missingId;
      }

      id = R.id.tv_sender_phone;
      TextView tvSenderPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderPhone == null) {
        break missingId;
      }

      id = R.id.tv_sender_title;
      TextView tvSenderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderTitle == null) {
        break missingId;
      }

      id = R.id.tv_start_address;
      TextView tvStartAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvStartAddress == null) {
        break missingId;
      }

      // The root must be a CardView for this cast to succeed.
      return new CargoSenderLayoutBinding((CardView) rootView, tvSenderName, tvSenderPhone,
          tvSenderTitle, tvStartAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
