/*
 * Binds the enter_finish_route_full layout, a ConstraintLayout root with fifteen required
 * children: four image views, an inner ConstraintLayout, two RecyclerViews, two ProgressBars, two
 * text views, two edit texts, a TextInputLayout and a plain View. inflate creates and optionally
 * attaches the tree, then bind resolves every child in a fixed order and stores them with the root
 * in one immutable holder. Any missing child stops the search with an exception naming it, so a
 * returned holder has no null field.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.quatedor.mt.client.R;

public final class EnterFinishRouteFullBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout only in the final return.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView2;

  @NonNull
  public final AppCompatImageView appCompatImageView3;

  @NonNull
  public final AppCompatImageView clearFinishAddress;

  @NonNull
  public final AppCompatImageView clearStartAddress;

  /**
   * Found by id among the root's children like every other field, so this is a separate
   * ConstraintLayout inside the layout, not the root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView listAddresses;

  @NonNull
  public final RecyclerView listFixedPoints;

  @NonNull
  public final ProgressBar loaderFinishAddress;

  @NonNull
  public final ProgressBar loaderStartAddress;

  @NonNull
  public final AppCompatTextView mapForFinishRoute;

  @NonNull
  public final AppCompatTextView mapForStartRoute;

  @NonNull
  public final AppCompatEditText routeFinishEditText;

  /**
   * Only the finish edit text has a TextInputLayout bound here; routeStartEditText is bound
   * without one.
   */
  @NonNull
  public final TextInputLayout routeFinishEditTextLayout;

  @NonNull
  public final AppCompatEditText routeStartEditText;

  /**
   * Typed as plain View, so a view of any class carrying the id view satisfies its lookup.
   */
  @NonNull
  public final View view;

  private EnterFinishRouteFullBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView2, @NonNull AppCompatImageView appCompatImageView3,
      @NonNull AppCompatImageView clearFinishAddress,
      @NonNull AppCompatImageView clearStartAddress, @NonNull ConstraintLayout container,
      @NonNull RecyclerView listAddresses, @NonNull RecyclerView listFixedPoints,
      @NonNull ProgressBar loaderFinishAddress, @NonNull ProgressBar loaderStartAddress,
      @NonNull AppCompatTextView mapForFinishRoute, @NonNull AppCompatTextView mapForStartRoute,
      @NonNull AppCompatEditText routeFinishEditText,
      @NonNull TextInputLayout routeFinishEditTextLayout,
      @NonNull AppCompatEditText routeStartEditText, @NonNull View view) {
    this.rootView = rootView;
    this.appCompatImageView2 = appCompatImageView2;
    this.appCompatImageView3 = appCompatImageView3;
    this.clearFinishAddress = clearFinishAddress;
    this.clearStartAddress = clearStartAddress;
    this.container = container;
    this.listAddresses = listAddresses;
    this.listFixedPoints = listFixedPoints;
    this.loaderFinishAddress = loaderFinishAddress;
    this.loaderStartAddress = loaderStartAddress;
    this.mapForFinishRoute = mapForFinishRoute;
    this.mapForStartRoute = mapForStartRoute;
    this.routeFinishEditText = routeFinishEditText;
    this.routeFinishEditTextLayout = routeFinishEditTextLayout;
    this.routeStartEditText = routeStartEditText;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterFinishRouteFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterFinishRouteFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the result is the new root rather than the parent; the
    // parent, when given, only shapes its layout params.
    View root = inflater.inflate(R.layout.enter_finish_route_full, parent, false);
    // A true flag with a null parent throws NullPointerException from addView; the one-argument
    // inflate always passes false and never reaches this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterFinishRouteFullBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Each step records its id, searches, and breaks on null; nothing after a break runs, so when
    // an early view is missing the later ones are never searched.
    missingId: {
      id = R.id.appCompatImageView2;
      // The element type comes from the target variable, so a view found with this id but of
      // another class throws ClassCastException here, not the missing-view error.
      AppCompatImageView appCompatImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView2 == null) {
        break missingId;
      }

      id = R.id.appCompatImageView3;
      AppCompatImageView appCompatImageView3 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView3 == null) {
        break missingId;
      }

      id = R.id.clear_finish_address;
      AppCompatImageView clearFinishAddress = ViewBindings.findChildViewById(rootView, id);
      if (clearFinishAddress == null) {
        break missingId;
      }

      id = R.id.clear_start_address;
      AppCompatImageView clearStartAddress = ViewBindings.findChildViewById(rootView, id);
      if (clearStartAddress == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.list_addresses;
      RecyclerView listAddresses = ViewBindings.findChildViewById(rootView, id);
      if (listAddresses == null) {
        break missingId;
      }

      id = R.id.list_fixed_points;
      RecyclerView listFixedPoints = ViewBindings.findChildViewById(rootView, id);
      if (listFixedPoints == null) {
        break missingId;
      }

      id = R.id.loader_finish_address;
      ProgressBar loaderFinishAddress = ViewBindings.findChildViewById(rootView, id);
      if (loaderFinishAddress == null) {
        break missingId;
      }

      id = R.id.loader_start_address;
      ProgressBar loaderStartAddress = ViewBindings.findChildViewById(rootView, id);
      if (loaderStartAddress == null) {
        break missingId;
      }

      id = R.id.map_for_finish_route;
      AppCompatTextView mapForFinishRoute = ViewBindings.findChildViewById(rootView, id);
      if (mapForFinishRoute == null) {
        break missingId;
      }

      id = R.id.map_for_start_route;
      AppCompatTextView mapForStartRoute = ViewBindings.findChildViewById(rootView, id);
      if (mapForStartRoute == null) {
        break missingId;
      }

      id = R.id.route_finish_edit_text;
      AppCompatEditText routeFinishEditText = ViewBindings.findChildViewById(rootView, id);
      if (routeFinishEditText == null) {
        break missingId;
      }

      id = R.id.route_finish_edit_text_layout;
      TextInputLayout routeFinishEditTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (routeFinishEditTextLayout == null) {
        break missingId;
      }

      id = R.id.route_start_edit_text;
      AppCompatEditText routeStartEditText = ViewBindings.findChildViewById(rootView, id);
      if (routeStartEditText == null) {
        break missingId;
      }

      id = R.id.view;
      // The last of the fifteen lookups; reaching the return below means every one of them found a
      // view.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root cast happens only here, after all lookups, so a missing child is reported before
      // a wrong root type would be.
      return new EnterFinishRouteFullBinding((ConstraintLayout) rootView, appCompatImageView2,
          appCompatImageView3, clearFinishAddress, clearStartAddress, container, listAddresses,
          listFixedPoints, loaderFinishAddress, loaderStartAddress, mapForFinishRoute,
          mapForStartRoute, routeFinishEditText, routeFinishEditTextLayout, routeStartEditText,
          view);
    }
    // Example: if only loader_start_address is absent, eight lookups succeed and the ninth breaks
    // with id set to it; getResourceName turns that id into its full package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
