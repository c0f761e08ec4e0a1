/*
 * Wraps the confirm bottom-dialog layout, a FrameLayout root holding a title, a message text and
 * an OK button, as final typed fields. inflate builds the tree from
 * R.layout.fragment_confirm_bottom_dialog. bind then resolves the three IDs in the order
 * confirm_text, confirm_title, ok_btn and throws on the first one that is missing.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quatedor.mt.client.R;

public final class FragmentConfirmBottomDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView confirmText;

  @NonNull
  public final AppCompatTextView confirmTitle;

  @NonNull
  public final MaterialButton okBtn;

  private FragmentConfirmBottomDialogBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView confirmText, @NonNull AppCompatTextView confirmTitle,
      @NonNull MaterialButton okBtn) {
    this.rootView = rootView;
    this.confirmText = confirmText;
    this.confirmTitle = confirmTitle;
    this.okBtn = okBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand after inflation so that the layout root, not the parent,
    // reaches bind. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_confirm_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmBottomDialogBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and falls through to the error path, with
    // id still set to the lookup that returned null.
    missingId: {
      id = R.id.confirm_text;
      AppCompatTextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.confirm_title;
      AppCompatTextView confirmTitle = ViewBindings.findChildViewById(rootView, id);
      if (confirmTitle == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      MaterialButton okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      // Reached only when all three views are present; the root must be a FrameLayout or the cast
      // throws.
      return new FragmentConfirmBottomDialogBinding((FrameLayout) rootView, confirmText,
          confirmTitle, okBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
