/*
 * Binds the fragment_end_time_found_route_bottom_dialog layout, whose root is a LinearLayout, to
 * four typed child fields. Either inflate overload creates the tree and routes its root through
 * bind. bind fetches the children in order and builds an instance only when all four are present;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quatedor.mt.client.R;

public final class FragmentEndTimeFoundRouteBottomDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain Button, while retryFindButton is a MaterialButton; bind casts each lookup to
   * its declared type, so changing the widget class in the layout requires changing the type here
   * too.
   */
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final AppCompatTextView endTimeTitle;

  @NonNull
  public final MaterialButton retryFindButton;

  @NonNull
  public final AppCompatTextView retrySelectCarText;

  private FragmentEndTimeFoundRouteBottomDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelButton, @NonNull AppCompatTextView endTimeTitle,
      @NonNull MaterialButton retryFindButton, @NonNull AppCompatTextView retrySelectCarText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.endTimeTitle = endTimeTitle;
    this.retryFindButton = retryFindButton;
    this.retrySelectCarText = retrySelectCarText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEndTimeFoundRouteBottomDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEndTimeFoundRouteBottomDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_end_time_found_route_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEndTimeFoundRouteBottomDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is set before every lookup, so a break leaves it pointing at the view that was not
      // found.
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.end_time_title;
      AppCompatTextView endTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTitle == null) {
        break missingId;
      }

      id = R.id.retry_find_button;
      MaterialButton retryFindButton = ViewBindings.findChildViewById(rootView, id);
      if (retryFindButton == null) {
        break missingId;
      }

      id = R.id.retry_select_car_text;
      AppCompatTextView retrySelectCarText = ViewBindings.findChildViewById(rootView, id);
      if (retrySelectCarText == null) {
        break missingId;
      }

      // The root is cast after the children are found, so a layout whose root is not a
      // LinearLayout passes every lookup and then throws ClassCastException here.
      return new FragmentEndTimeFoundRouteBottomDialogBinding((LinearLayout) rootView, cancelButton,
          endTimeTitle, retryFindButton, retrySelectCarText);
    }
    // If cancel_button is absent, no later lookup runs and the message names cancel_button in its
    // qualified form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
