/*
 * Holds typed references to the child views of the fragment_set_email layout, whose root is a
 * ConstraintLayout: a title text view, a back image, a text input layout with its edit text, a
 * progress bar and a save button. Callers get an instance from one of the inflate methods, which
 * build the view tree and pass its root to bind, or they call bind on a root they already have.
 * bind looks up each required child by id and either builds the binding or throws, naming the
 * first id it could not find. The fields are final and set only by the private constructor, so a
 * binding never changes after bind returns.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quatedor.mt.client.R;

public final class FragmentSetEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView addEmailTitle;

  @NonNull
  public final AppCompatImageView buttonBack;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final MaterialButton saveBtn;

  @NonNull
  public final TextInputEditText userEmail;

  /**
   * Private, so bind is the only way to build a binding, and bind reaches this call only after
   * every lookup has returned a non-null view.
   */
  private FragmentSetEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView addEmailTitle, @NonNull AppCompatImageView buttonBack,
      @NonNull TextInputLayout emailInputLayout, @NonNull ProgressBar loadingBar,
      @NonNull MaterialButton saveBtn, @NonNull TextInputEditText userEmail) {
    this.rootView = rootView;
    this.addEmailTitle = addEmailTitle;
    this.buttonBack = buttonBack;
    this.emailInputLayout = emailInputLayout;
    this.loadingBar = loadingBar;
    this.saveBtn = saveBtn;
    this.userEmail = userEmail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_* attributes have no parent to be resolved
    // against, so the caller's container decides the root's size and position.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, even when asked; the parent is still passed so the root gets
    // layout params built for it, and the attach is done by hand below so bind always receives the
    // layout's own root. If attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_set_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetEmailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id still holding the id that failed, so the
    // constructor call is skipped and control falls through to the throw.
    missingId: {
      id = R.id.add_email_title;
      AppCompatTextView addEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (addEmailTitle == null) {
        break missingId;
      }

      id = R.id.button_back;
      AppCompatImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.email_input_layout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.save_btn;
      MaterialButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.user_email;
      TextInputEditText userEmail = ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentSetEmailBinding((ConstraintLayout) rootView, addEmailTitle, buttonBack,
          emailInputLayout, loadingBar, saveBtn, userEmail);
    }
    // getResourceName turns the numeric id into its full resource name for the message; for
    // example, if both button_back and save_btn are absent, only button_back is reported, because
    // it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
