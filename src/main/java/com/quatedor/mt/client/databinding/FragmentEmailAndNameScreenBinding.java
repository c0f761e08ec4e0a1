/*
 * Binds the fragment_email_and_name_screen layout into typed fields, so a screen can read and
 * update its views without looking each one up. An inflate overload builds the tree and passes its
 * root to bind. bind checks ten required children one after another and calls the private
 * constructor only when all of them exist, passing them with the root, which must be a
 * ConstraintLayout. The first absent id ends binding with a NullPointerException that names it, so
 * every public field of a finished instance is non-null.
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

public final class FragmentEmailAndNameScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextInputLayout nameInputLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton saveBtn;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final TextInputEditText userEmail;

  @NonNull
  public final TextInputEditText userName;

  /**
   * Private, so bind is the only place instances come from, and bind calls this only after every
   * lookup has returned a view.
   */
  private FragmentEmailAndNameScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull AppCompatImageView btnClose,
      @NonNull TextInputLayout emailInputLayout, @NonNull TextInputLayout nameInputLayout,
      @NonNull ProgressBar progressBar, @NonNull MaterialButton saveBtn,
      @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView title,
      @NonNull TextInputEditText userEmail, @NonNull TextInputEditText userName) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.emailInputLayout = emailInputLayout;
    this.nameInputLayout = nameInputLayout;
    this.progressBar = progressBar;
    this.saveBtn = saveBtn;
    this.subtitle = subtitle;
    this.title = title;
    this.userEmail = userEmail;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received; it is the top of the inflated tree, and
    // every other field is a view found below it.
    return rootView;
  }

  @NonNull
  public static FragmentEmailAndNameScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailAndNameScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build matching layout params; attaching is done by hand below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_email_and_name_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailAndNameScreenBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in field-name order, and id is reassigned before each one so that a break
      // leaves it holding the id that failed.
      id = R.id.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.email_input_layout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.name_input_layout;
      TextInputLayout nameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameInputLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // Each found view is cast to the declared type; if the layout gave progress_bar a different
      // widget class, this line throws ClassCastException instead of taking the missing-id path.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.save_btn;
      MaterialButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.user_email;
      TextInputEditText userEmail = ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextInputEditText userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The root is cast only now, after all ten lookups succeeded; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new FragmentEmailAndNameScreenBinding((ConstraintLayout) rootView, btnBack, btnClose,
          emailInputLayout, nameInputLayout, progressBar, saveBtn, subtitle, title, userEmail,
          userName);
    }
    // Turns the numeric id into its qualified resource name, for example the package followed by
    // id/user_name when user_name is the only view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
