/*
 * Binds the snackbar_container layout directly into a caller-supplied parent. It has no detached
 * inflate variant, and the parent itself becomes the binding's root. bind then finds two buttons,
 * a CardView container, an icon and a text view among the root's descendants. Because the root is
 * whatever view is passed in, getRoot returns the caller's ViewGroup rather than a view created
 * from the layout.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatedor.mt.client.R;

public final class SnackbarContainerBinding implements ViewBinding {
  /**
   * Typed as a plain View because bind stores whatever view it receives without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button snackbarButtonLeft;

  @NonNull
  public final Button snackbarButtonRight;

  @NonNull
  public final CardView snackbarContainer;

  @NonNull
  public final ImageView snackbarIcon;

  @NonNull
  public final AppCompatTextView snackbarText;

  private SnackbarContainerBinding(@NonNull View rootView, @NonNull Button snackbarButtonLeft,
      @NonNull Button snackbarButtonRight, @NonNull CardView snackbarContainer,
      @NonNull ImageView snackbarIcon, @NonNull AppCompatTextView snackbarText) {
    this.rootView = rootView;
    this.snackbarButtonLeft = snackbarButtonLeft;
    this.snackbarButtonRight = snackbarButtonRight;
    this.snackbarContainer = snackbarContainer;
    this.snackbarIcon = snackbarIcon;
    this.snackbarText = snackbarText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackbarContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front, because the layout's views must end up inside parent for
    // bind(parent) to find them.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to the non-null parent. Its return
    // value is ignored and parent is bound instead, so the lookups search within parent.
    inflater.inflate(R.layout.snackbar_container, parent);
    return bind(parent);
  }

  @NonNull
  public static SnackbarContainerBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    // Five lookups run in field order. The first one that returns null breaks out with its id, and
    // the remaining lookups are skipped.
    missingId: {
      id = R.id.snackbar_button_left;
      Button snackbarButtonLeft = ViewBindings.findChildViewById(rootView, id);
      if (snackbarButtonLeft == null) {
        break missingId;
      }

      id = R.id.snackbar_button_right;
      Button snackbarButtonRight = ViewBindings.findChildViewById(rootView, id);
      if (snackbarButtonRight == null) {
        break missingId;
      }

      id = R.id.snackbar_container;
      CardView snackbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarContainer == null) {
        break missingId;
      }

      id = R.id.snackbar_icon;
      ImageView snackbarIcon = ViewBindings.findChildViewById(rootView, id);
      if (snackbarIcon == null) {
        break missingId;
      }

      id = R.id.snackbar_text;
      AppCompatTextView snackbarText = ViewBindings.findChildViewById(rootView, id);
      if (snackbarText == null) {
        break missingId;
      }

      // No cast is applied to rootView, so bind accepts any View that contains all five children,
      // including a bare ViewGroup.
      return new SnackbarContainerBinding(rootView, snackbarButtonLeft, snackbarButtonRight,
          snackbarContainer, snackbarIcon, snackbarText);
    }
    // id names the child whose lookup failed, turned into a resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
