/*
 * Binds the buy-subscription result dialog layout, whose root is a CardView holding an OK button,
 * an icon and two text views. Callers either inflate the layout or pass an existing view to bind;
 * both end in the same lookup pass, which fills all four fields or throws a NullPointerException
 * naming the missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quatedor.mt.client.R;

public final class FragmentBuySubscriptionResultDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot as a CardView rather than a plain View, so callers need no cast to reach
   * card properties.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton okBtn;

  @NonNull
  public final AppCompatImageView resultIcon;

  @NonNull
  public final AppCompatTextView resultText;

  @NonNull
  public final AppCompatTextView resultTitle;

  private FragmentBuySubscriptionResultDialogBinding(@NonNull CardView rootView,
      @NonNull MaterialButton okBtn, @NonNull AppCompatImageView resultIcon,
      @NonNull AppCompatTextView resultText, @NonNull AppCompatTextView resultTitle) {
    this.rootView = rootView;
    this.okBtn = okBtn;
    this.resultIcon = resultIcon;
    this.resultText = resultText;
    this.resultTitle = resultTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuySubscriptionResultDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuySubscriptionResultDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with attachToRoot false the inflater returns
    // the CardView root itself, which bind needs.
    View root = inflater.inflate(R.layout.fragment_buy_subscription_result_dialog, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuySubscriptionResultDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order ok_btn, result_icon, result_text, result_title decides which id is reported when
      // several are absent: only the first missing one is.
      id = R.id.ok_btn;
      MaterialButton okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.result_icon;
      AppCompatImageView resultIcon = ViewBindings.findChildViewById(rootView, id);
      if (resultIcon == null) {
        break missingId;
      }

      id = R.id.result_text;
      AppCompatTextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.result_title;
      AppCompatTextView resultTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultTitle == null) {
        break missingId;
      }

      // The cast requires a CardView root; it is checked only after the four children are found.
      return new FragmentBuySubscriptionResultDialogBinding((CardView) rootView, okBtn, resultIcon,
          resultText, resultTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
