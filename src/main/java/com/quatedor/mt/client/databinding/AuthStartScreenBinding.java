/*
 * Binds auth_start_screen, a ConstraintLayout root, into typed fields. It holds title, subtitle
 * and bottom text views, an image view, a CardView and a plain View. Both inflate overloads end in
 * bind, which resolves the six children in a fixed order. bind throws on the first absent child
 * and otherwise builds an object that only hands those references back.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatedor.mt.client.R;

public final class AuthStartScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView authBottomText;

  /**
   * If the layout places a different class under this id, the cast at assignment in bind throws
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final CardView authStartEditphone;

  /**
   * This field is typed as plain View, so any view class with this id passes bind. Callers need a
   * cast to use subclass methods.
   */
  @NonNull
  public final View authStartGradient;

  @NonNull
  public final AppCompatImageView authStartImage;

  @NonNull
  public final AppCompatTextView authStartSubtitle;

  @NonNull
  public final AppCompatTextView authStartTitle;

  private AuthStartScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView authBottomText, @NonNull CardView authStartEditphone,
      @NonNull View authStartGradient, @NonNull AppCompatImageView authStartImage,
      @NonNull AppCompatTextView authStartSubtitle, @NonNull AppCompatTextView authStartTitle) {
    this.rootView = rootView;
    this.authBottomText = authBottomText;
    this.authStartEditphone = authStartEditphone;
    this.authStartGradient = authStartGradient;
    this.authStartImage = authStartImage;
    this.authStartSubtitle = authStartSubtitle;
    this.authStartTitle = authStartTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthStartScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthStartScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, so any parent only supplies layout params. With
    // attachToParent true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.auth_start_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthStartScreenBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // The lookups run in field order, from auth_bottom_text to auth_start_title. The first null
    // one leaves the block with its id, so later absent views go unreported.
    missingId: {
      id = R.id.auth_bottom_text;
      AppCompatTextView authBottomText = ViewBindings.findChildViewById(rootView, id);
      if (authBottomText == null) {
        break missingId;
      }

      id = R.id.auth_start_editphone;
      CardView authStartEditphone = ViewBindings.findChildViewById(rootView, id);
      if (authStartEditphone == null) {
        break missingId;
      }

      id = R.id.auth_start_gradient;
      View authStartGradient = ViewBindings.findChildViewById(rootView, id);
      if (authStartGradient == null) {
        break missingId;
      }

      id = R.id.auth_start_image;
      AppCompatImageView authStartImage = ViewBindings.findChildViewById(rootView, id);
      if (authStartImage == null) {
        break missingId;
      }

      id = R.id.auth_start_subtitle;
      AppCompatTextView authStartSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (authStartSubtitle == null) {
        break missingId;
      }

      id = R.id.auth_start_title;
      AppCompatTextView authStartTitle = ViewBindings.findChildViewById(rootView, id);
      if (authStartTitle == null) {
        break missingId;
      }

      // All six children are non-null here. The root is cast last, so a wrong root class fails
      // only once every child has been found.
      return new AuthStartScreenBinding((ConstraintLayout) rootView, authBottomText,
          authStartEditphone, authStartGradient, authStartImage, authStartSubtitle, authStartTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
