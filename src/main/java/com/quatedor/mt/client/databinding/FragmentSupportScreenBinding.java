/*
 * Binds the fragment_support_screen layout, whose root is a FrameLayout, to its two MaterialButton
 * children. The inflate overloads build the tree and hand the root to bind, which finds both
 * buttons or throws, then wraps them with the root in a binding that does not change afterwards.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quatedor.mt.client.R;

public final class FragmentSupportScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton supportInMain;

  @NonNull
  public final MaterialButton supportInTelegram;

  private FragmentSupportScreenBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton supportInMain, @NonNull MaterialButton supportInTelegram) {
    this.rootView = rootView;
    this.supportInMain = supportInMain;
    this.supportInTelegram = supportInTelegram;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always gets the layout's root; a non-null parent is
    // required when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_support_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // support_in_main is checked first, so if both buttons are missing the exception names
      // support_in_main.
      id = R.id.support_in_main;
      MaterialButton supportInMain = ViewBindings.findChildViewById(rootView, id);
      if (supportInMain == null) {
        break missingId;
      }

      id = R.id.support_in_telegram;
      MaterialButton supportInTelegram = ViewBindings.findChildViewById(rootView, id);
      if (supportInTelegram == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a FrameLayout.
      return new FragmentSupportScreenBinding((FrameLayout) rootView, supportInMain,
          supportInTelegram);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
