/*
 * Gives typed access to the views of the corporate-rate dialog layout, whose root is a CardView.
 * Its children are two text views, a MaterialButton, a ShimmerFrameLayout and a skip text view.
 * inflate builds the views and calls bind, which looks up the five children in a fixed order. The
 * binding is created only when all five are found; otherwise bind throws a NullPointerException
 * naming the first missing id.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.quatedor.mt.client.R;

public final class FragmentNewCorporateRateDialogBinding implements ViewBinding {
  /**
   * Root of the dialog layout; bind casts it to CardView, and getRoot returns that same instance.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final MaterialButton materialButton;

  /**
   * Shimmer layout found under its own id, separate from materialButton; bind requires both, so a
   * layout with only one of them fails.
   */
  @NonNull
  public final ShimmerFrameLayout materialButtonFrame;

  @NonNull
  public final AppCompatTextView skipButton;

  @NonNull
  public final AppCompatTextView title;

  private FragmentNewCorporateRateDialogBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView content, @NonNull MaterialButton materialButton,
      @NonNull ShimmerFrameLayout materialButtonFrame, @NonNull AppCompatTextView skipButton,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.content = content;
    this.materialButton = materialButton;
    this.materialButtonFrame = materialButtonFrame;
    this.skipButton = skipButton;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewCorporateRateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewCorporateRateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater only uses parent for layout params; with
    // attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_new_corporate_rate_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewCorporateRateDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block, leaving its id for the error below.
    int id;
    // Order of checks decides which id is reported: if both content and title are missing, the
    // error names content.
    missingId: {
      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.materialButton;
      MaterialButton materialButton = ViewBindings.findChildViewById(rootView, id);
      if (materialButton == null) {
        break missingId;
      }

      id = R.id.material_button_frame;
      ShimmerFrameLayout materialButtonFrame = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonFrame == null) {
        break missingId;
      }

      id = R.id.skip_button;
      AppCompatTextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root of any class other than CardView throws ClassCastException here, even though every
      // child was found.
      return new FragmentNewCorporateRateDialogBinding((CardView) rootView, content, materialButton,
          materialButtonFrame, skipButton, title);
    }
    // Reports the resource name, not the number, e.g. "Missing required view with ID:
    // <package>:id/skip_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
