/*
 * Holds typed references to the comment bottom-dialog layout: a button, a text input and a shimmer
 * container under a CoordinatorLayout root. inflate reads R.layout.fragment_comment_bottom_dialog
 * and passes the tree to bind. bind checks the three child IDs in order and throws, naming the
 * first absent one; only a complete set yields an instance.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.quatedor.mt.client.R;

public final class FragmentCommentBottomDialogBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton buttonComment;

  @NonNull
  public final TextInputEditText orderComment;

  @NonNull
  public final ShimmerFrameLayout shimmerComment;

  private FragmentCommentBottomDialogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton buttonComment, @NonNull TextInputEditText orderComment,
      @NonNull ShimmerFrameLayout shimmerComment) {
    this.rootView = rootView;
    this.buttonComment = buttonComment;
    this.orderComment = orderComment;
    this.shimmerComment = shimmerComment;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives the layout root itself. Attaching happens only
    // when requested, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_comment_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentBottomDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it identifies the view that failed. For
    // example, if order_comment is missing, the message names it and shimmer_comment is never
    // looked up.
    missingId: {
      id = R.id.button_comment;
      MaterialButton buttonComment = ViewBindings.findChildViewById(rootView, id);
      if (buttonComment == null) {
        break missingId;
      }

      id = R.id.order_comment;
      TextInputEditText orderComment = ViewBindings.findChildViewById(rootView, id);
      if (orderComment == null) {
        break missingId;
      }

      id = R.id.shimmer_comment;
      ShimmerFrameLayout shimmerComment = ViewBindings.findChildViewById(rootView, id);
      if (shimmerComment == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout; any other type throws
      // ClassCastException here.
      return new FragmentCommentBottomDialogBinding((CoordinatorLayout) rootView, buttonComment,
          orderComment, shimmerComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
