/*
 * Inflates or wraps the activity_main layout and keeps typed references to its views so callers
 * need not look them up by id. Both inflate overloads end in bind. bind resolves each required
 * child in a fixed order and stops at the first one that is absent. The built object only returns
 * the references it was given.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatedor.mt.client.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout mainNavHostFragment;

  /**
   * This is the same object as rootView, because bind casts the layout root itself into this field
   * rather than finding a child.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout snackbarFrame;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout mainNavHostFragment, @NonNull ConstraintLayout root,
      @NonNull FrameLayout snackbarFrame) {
    this.rootView = rootView;
    this.mainNavHostFragment = mainNavHostFragment;
    this.root = root;
    this.snackbarFrame = snackbarFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach false, so the parent only supplies layout params.
    // Attaching is done by addView, which throws NullPointerException if attachToParent is true
    // while parent is null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.main_nav_host_fragment;
      FrameLayout mainNavHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (mainNavHostFragment == null) {
        break missingId;
      }

      // The root is cast only after main_nav_host_fragment is found, so a root of the wrong type
      // fails here with ClassCastException, not with the missing-view error.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.snackbar_frame;
      FrameLayout snackbarFrame = ViewBindings.findChildViewById(rootView, id);
      if (snackbarFrame == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, mainNavHostFragment, root,
          snackbarFrame);
    }
    // For example, if snackbar_frame is absent, id still holds it here and the message ends in
    // <package>:id/snackbar_frame.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
