/*
 * Wraps the popup_center_tips layout, whose root is a CardView, in a binding that exposes only
 * that root and looks up no child views.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.quatedor.mt.client.R;

public final class PopupCenterTipsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private PopupCenterTipsBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCenterTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCenterTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the root keeps parent-derived layout params, and adds it to parent only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_center_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCenterTipsBinding bind(@NonNull View rootView) {
    // With no child lookup in this method, nothing else dereferences rootView before the cast.
    // Without this check, a null would cast silently and yield a binding whose getRoot returns
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PopupCenterTipsBinding((CardView) rootView);
  }
}
