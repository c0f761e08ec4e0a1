/*
 * Binds the auth_enter_code layout into typed public fields. The root ConstraintLayout holds a
 * back-button frame, a TextInputEditText, a TextInputLayout, a get-code-again Button, and the
 * enter_code_text, repeat_sms_text and screen_title labels. Both inflate paths end in bind, which
 * resolves seven children in a fixed order and throws on the first one missing. The instance keeps
 * no other state and never queries the tree again, so each field stays tied to the view tree that
 * was passed to bind.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quatedor.mt.client.R;

public final class AuthEnterCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout authCodeBackButton;

  @NonNull
  public final TextInputEditText enterCodeEt;

  @NonNull
  public final AppCompatTextView enterCodeText;

  @NonNull
  public final Button getCodeAgain;

  @NonNull
  public final AppCompatTextView repeatSmsText;

  @NonNull
  public final AppCompatTextView screenTitle;

  @NonNull
  public final TextInputLayout textInputLayout;

  private AuthEnterCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout authCodeBackButton, @NonNull TextInputEditText enterCodeEt,
      @NonNull AppCompatTextView enterCodeText, @NonNull Button getCodeAgain,
      @NonNull AppCompatTextView repeatSmsText, @NonNull AppCompatTextView screenTitle,
      @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.authCodeBackButton = authCodeBackButton;
    this.enterCodeEt = enterCodeEt;
    this.enterCodeText = enterCodeText;
    this.getCodeAgain = getCodeAgain;
    this.repeatSmsText = repeatSmsText;
    this.screenTitle = screenTitle;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthEnterCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthEnterCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, so the parent only supplies layout params. addView attaches
    // it afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.auth_enter_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthEnterCodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // The seven lookups follow field order. For example, if get_code_again is absent, the first
    // three succeed, id is left at get_code_again, and the block exits to the throw with that
    // name.
    missingId: {
      id = R.id.auth_code_back_button;
      FrameLayout authCodeBackButton = ViewBindings.findChildViewById(rootView, id);
      if (authCodeBackButton == null) {
        break missingId;
      }

      id = R.id.enter_code_et;
      TextInputEditText enterCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (enterCodeEt == null) {
        break missingId;
      }

      id = R.id.enter_code_text;
      AppCompatTextView enterCodeText = ViewBindings.findChildViewById(rootView, id);
      if (enterCodeText == null) {
        break missingId;
      }

      id = R.id.get_code_again;
      // The assignment casts the found view to Button. A view of another class under this id fails
      // with ClassCastException rather than the missing-view error.
      Button getCodeAgain = ViewBindings.findChildViewById(rootView, id);
      if (getCodeAgain == null) {
        break missingId;
      }

      id = R.id.repeat_sms_text;
      AppCompatTextView repeatSmsText = ViewBindings.findChildViewById(rootView, id);
      if (repeatSmsText == null) {
        break missingId;
      }

      id = R.id.screen_title;
      AppCompatTextView screenTitle = ViewBindings.findChildViewById(rootView, id);
      if (screenTitle == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // This line is reached only when all seven views are non-null, which is what backs the
      // @NonNull on each field. The root cast happens here, after every lookup.
      return new AuthEnterCodeBinding((ConstraintLayout) rootView, authCodeBackButton, enterCodeEt,
          enterCodeText, getCodeAgain, repeatSmsText, screenTitle, textInputLayout);
    }
    // The failure is thrown as NullPointerException, so a caller catching it by type must catch
    // that class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
