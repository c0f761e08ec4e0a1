/*
 * Binds auth_enter_phone, a ConstraintLayout root, into typed public fields. It holds a
 * back-button frame, a get-code Button, a LinearLayoutCompat, a phone TextInputLayout and a
 * TextInputEditText. inflate creates the views detached. bind then resolves the five children in
 * order and throws on the first one that is absent.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quatedor.mt.client.R;

public final class AuthEnterPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout authPhoneBackButton;

  @NonNull
  public final Button getCode;

  /**
   * This field name comes straight from the camel-case id linearLayoutCompat2, unlike the
   * snake_case ids of the other children.
   */
  @NonNull
  public final LinearLayoutCompat linearLayoutCompat2;

  @NonNull
  public final TextInputLayout phoneInputLayout;

  @NonNull
  public final TextInputEditText userPhone;

  private AuthEnterPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout authPhoneBackButton, @NonNull Button getCode,
      @NonNull LinearLayoutCompat linearLayoutCompat2, @NonNull TextInputLayout phoneInputLayout,
      @NonNull TextInputEditText userPhone) {
    this.rootView = rootView;
    this.authPhoneBackButton = authPhoneBackButton;
    this.getCode = getCode;
    this.linearLayoutCompat2 = linearLayoutCompat2;
    this.phoneInputLayout = phoneInputLayout;
    this.userPhone = userPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthEnterPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthEnterPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.auth_enter_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthEnterPhoneBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // The order is back button, get_code, linearLayoutCompat2, phone_input_layout, user_phone.
      // Only the first absent view is reported.
      id = R.id.auth_phone_back_button;
      FrameLayout authPhoneBackButton = ViewBindings.findChildViewById(rootView, id);
      if (authPhoneBackButton == null) {
        break missingId;
      }

      id = R.id.get_code;
      Button getCode = ViewBindings.findChildViewById(rootView, id);
      if (getCode == null) {
        break missingId;
      }

      // Because this id is camel case, a missing view is reported with an entry name ending in
      // id/linearLayoutCompat2.
      id = R.id.linearLayoutCompat2;
      LinearLayoutCompat linearLayoutCompat2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat2 == null) {
        break missingId;
      }

      id = R.id.phone_input_layout;
      TextInputLayout phoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputLayout == null) {
        break missingId;
      }

      id = R.id.user_phone;
      TextInputEditText userPhone = ViewBindings.findChildViewById(rootView, id);
      if (userPhone == null) {
        break missingId;
      }

      // Every field is non-null by construction, since this runs only after all five lookups pass.
      // The root is cast here, so a wrong root type fails with ClassCastException.
      return new AuthEnterPhoneBinding((ConstraintLayout) rootView, authPhoneBackButton, getCode,
          linearLayoutCompat2, phoneInputLayout, userPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
