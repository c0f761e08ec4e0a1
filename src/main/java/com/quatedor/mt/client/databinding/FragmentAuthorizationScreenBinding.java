/*
 * Binds the authorization screen layout, whose ConstraintLayout root holds a ViewFlipper and three
 * included sub-layouts, each wrapped by its own nested binding. bind finds each include's root by
 * id and hands it to that sub-layout's bind, so the nested bindings are built during this same
 * lookup pass. The fields therefore hold bindings rather than views, and their getRoot returns the
 * included view.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatedor.mt.client.R;

public final class FragmentAuthorizationScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included start screen; its own views are reached through it rather than
   * through this class.
   */
  @NonNull
  public final AuthStartScreenBinding authStartScreen;

  @NonNull
  public final AuthEnterCodeBinding enterCode;

  @NonNull
  public final AuthEnterPhoneBinding enterPhone;

  @NonNull
  public final ViewFlipper viewFlipper;

  private FragmentAuthorizationScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuthStartScreenBinding authStartScreen, @NonNull AuthEnterCodeBinding enterCode,
      @NonNull AuthEnterPhoneBinding enterPhone, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.authStartScreen = authStartScreen;
    this.enterCode = enterCode;
    this.enterPhone = enterPhone;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthorizationScreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthorizationScreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_authorization_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthorizationScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.auth_start_screen;
      // The include is looked up as a plain View because only its id is needed here; its typed
      // children are resolved by the nested bind call.
      View authStartScreen = ViewBindings.findChildViewById(rootView, id);
      if (authStartScreen == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException if a child of the include is missing,
      // so such a failure surfaces before enter_code and the later ids are checked.
      AuthStartScreenBinding binding_authStartScreen = AuthStartScreenBinding.bind(authStartScreen);

      id = R.id.enter_code;
      View enterCode = ViewBindings.findChildViewById(rootView, id);
      if (enterCode == null) {
        break missingId;
      }
      AuthEnterCodeBinding binding_enterCode = AuthEnterCodeBinding.bind(enterCode);

      id = R.id.enter_phone;
      View enterPhone = ViewBindings.findChildViewById(rootView, id);
      if (enterPhone == null) {
        break missingId;
      }
      AuthEnterPhoneBinding binding_enterPhone = AuthEnterPhoneBinding.bind(enterPhone);

      id = R.id.view_flipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      return new FragmentAuthorizationScreenBinding((ConstraintLayout) rootView,
          binding_authStartScreen, binding_enterCode, binding_enterPhone, viewFlipper);
    }
    // Only ids looked up directly here reach this message; a miss inside an include is reported by
    // the nested binding instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
