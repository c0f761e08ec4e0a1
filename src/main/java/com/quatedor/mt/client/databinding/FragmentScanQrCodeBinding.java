/*
 * Holds typed references to the children of the fragment_scan_qr_code layout, whose root is a
 * ConstraintLayout and which includes a CameraX PreviewView. Inflation through either inflate
 * method ends in bind, which resolves each child by id in order. bind then either builds the
 * object or throws, naming the first missing view. The fields are final and never reassigned after
 * construction.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatedor.mt.client.R;

public final class FragmentScanQrCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView buttonBack;

  /**
   * Only referenced here; connecting a camera stream to this PreviewView is left to the code that
   * holds the binding.
   */
  @NonNull
  public final PreviewView cameraPreview;

  @NonNull
  public final FrameLayout changeTorch;

  @NonNull
  public final AppCompatImageView flashlightIcon;

  @NonNull
  public final FrameLayout loadingCard;

  @NonNull
  public final ProgressBar loadingProgressBar;

  /**
   * Private; reached only from bind once all six children have been found.
   */
  private FragmentScanQrCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView buttonBack, @NonNull PreviewView cameraPreview,
      @NonNull FrameLayout changeTorch, @NonNull AppCompatImageView flashlightIcon,
      @NonNull FrameLayout loadingCard, @NonNull ProgressBar loadingProgressBar) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.cameraPreview = cameraPreview;
    this.changeTorch = changeTorch;
    this.flashlightIcon = flashlightIcon;
    this.loadingCard = loadingCard;
    this.loadingProgressBar = loadingProgressBar;
  }

  /**
   * Returns the ConstraintLayout that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the caller must add the returned root to a
   * hierarchy.
   */
  @NonNull
  public static FragmentScanQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params only, and attachment is handled by addView below; a
    // true attachToParent with a null parent would fail at that call.
    View root = inflater.inflate(R.layout.fragment_scan_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first child that cannot be found, so an exception names only that one; rootView
   * must be a ConstraintLayout for the final cast to succeed.
   */
  @NonNull
  public static FragmentScanQrCodeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // Assigning id before each lookup keeps it pointing at the view being sought, which is what
      // the error message reports after a break.
      id = R.id.button_back;
      CardView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.camera_preview;
      PreviewView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.change_torch;
      FrameLayout changeTorch = ViewBindings.findChildViewById(rootView, id);
      if (changeTorch == null) {
        break missingId;
      }

      id = R.id.flashlight_icon;
      AppCompatImageView flashlightIcon = ViewBindings.findChildViewById(rootView, id);
      if (flashlightIcon == null) {
        break missingId;
      }

      id = R.id.loading_card;
      FrameLayout loadingCard = ViewBindings.findChildViewById(rootView, id);
      if (loadingCard == null) {
        break missingId;
      }

      id = R.id.loading_progress_bar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      // Reached only when every lookup above produced a view.
      return new FragmentScanQrCodeBinding((ConstraintLayout) rootView, buttonBack, cameraPreview,
          changeTorch, flashlightIcon, loadingCard, loadingProgressBar);
    }
    // The leftover id is resolved to a name of the form package:id/camera_preview when, for
    // example, only the preview is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
