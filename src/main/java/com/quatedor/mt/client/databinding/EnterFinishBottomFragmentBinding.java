/*
 * Binds the enter_finish_bottom_fragment layout: a ConstraintLayout root, a nested section wrapped
 * by EnterRouteSmallBinding, a FrameLayout, and a LinearLayoutCompat with two text views. inflate
 * creates and optionally attaches the tree, then bind resolves each view in a fixed order and
 * stops at the first missing id. The root is exposed twice, through getRoot and as
 * routeToSmallRoot.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatedor.mt.client.R;

public final class EnterFinishBottomFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the result of EnterRouteSmallBinding.bind on the view found at enter_route_small, not
   * that raw view.
   */
  @NonNull
  public final EnterRouteSmallBinding enterRouteSmall;

  @NonNull
  public final FrameLayout enterRouteViewFlipper;

  @NonNull
  public final LinearLayoutCompat infoContainer;

  @NonNull
  public final AppCompatTextView infoSubtitle;

  @NonNull
  public final AppCompatTextView infoTitle;

  @NonNull
  public final ConstraintLayout routeToSmallRoot;

  private EnterFinishBottomFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull EnterRouteSmallBinding enterRouteSmall,
      @NonNull FrameLayout enterRouteViewFlipper,
      @NonNull LinearLayoutCompat infoContainer,
      @NonNull AppCompatTextView infoSubtitle,
      @NonNull AppCompatTextView infoTitle,
      @NonNull ConstraintLayout routeToSmallRoot) {
    this.rootView = rootView;
    this.enterRouteSmall = enterRouteSmall;
    this.enterRouteViewFlipper = enterRouteViewFlipper;
    this.infoContainer = infoContainer;
    this.infoSubtitle = infoSubtitle;
    this.infoTitle = infoTitle;
    this.routeToSmallRoot = routeToSmallRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterFinishBottomFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterFinishBottomFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.enter_finish_bottom_fragment, parent, false);
    // Attaching needs a non-null parent; when false, the parent only feeds layout params to the
    // inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterFinishBottomFragmentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // id keeps the lookup in progress, so the first absent view is the one named after the block,
    // and no later view is searched.
    missingId: {
      id = R.id.enter_route_small;
      View enterRouteSmall = ViewBindings.findChildViewById(rootView, id);
      if (enterRouteSmall == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so an exception from the nested bind surfaces even if a
      // later view of this layout is also missing.
      EnterRouteSmallBinding binding_enterRouteSmall = EnterRouteSmallBinding.bind(enterRouteSmall);

      id = R.id.enter_route_view_flipper;
      FrameLayout enterRouteViewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (enterRouteViewFlipper == null) {
        break missingId;
      }

      id = R.id.info_container;
      LinearLayoutCompat infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.info_subtitle;
      AppCompatTextView infoSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (infoSubtitle == null) {
        break missingId;
      }

      id = R.id.info_title;
      AppCompatTextView infoTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      // Taken from the root itself rather than looked up, so it can never be missing; it and
      // getRoot return the same object.
      ConstraintLayout routeToSmallRoot = (ConstraintLayout) rootView;

      return new EnterFinishBottomFragmentBinding((ConstraintLayout) rootView,
          binding_enterRouteSmall, enterRouteViewFlipper, infoContainer, infoSubtitle, infoTitle,
          routeToSmallRoot);
    }
    // Example: a layout lacking only info_title passes the first four checks and breaks at the
    // fifth, so the message names info_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
