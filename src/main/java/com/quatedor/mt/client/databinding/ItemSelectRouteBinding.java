/*
 * Wraps the item_select_route layout, a CardView root, and keeps typed references to six of its
 * child views so callers need not look them up by ID. Either inflate overload builds the view tree
 * and hands it to bind, which finds each child and constructs the instance. bind can also be
 * called directly on a tree that was inflated elsewhere. If a required child is absent,
 * construction stops with a NullPointerException that names that child's resource ID.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatedor.mt.client.R;

/**
 * Instances come only from bind, since the constructor is private, and every field is final and
 * set once.
 */
public final class ItemSelectRouteBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView selectRouteCost;

  @NonNull
  public final AppCompatImageView selectRouteCostIcon;

  @NonNull
  public final AppCompatImageView selectRouteImageView;

  @NonNull
  public final AppCompatTextView selectRouteSubtitle;

  @NonNull
  public final LinearLayoutCompat selectRouteTextContainer;

  @NonNull
  public final AppCompatTextView selectRouteTitle;

  /**
   * Stores the references without checking them, because bind has already confirmed each one is
   * non-null.
   */
  private ItemSelectRouteBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView selectRouteCost,
      @NonNull AppCompatImageView selectRouteCostIcon,
      @NonNull AppCompatImageView selectRouteImageView,
      @NonNull AppCompatTextView selectRouteSubtitle,
      @NonNull LinearLayoutCompat selectRouteTextContainer,
      @NonNull AppCompatTextView selectRouteTitle) {
    this.rootView = rootView;
    this.selectRouteCost = selectRouteCost;
    this.selectRouteCostIcon = selectRouteCostIcon;
    this.selectRouteImageView = selectRouteImageView;
    this.selectRouteSubtitle = selectRouteSubtitle;
    this.selectRouteTextContainer = selectRouteTextContainer;
    this.selectRouteTitle = selectRouteTitle;
  }

  /**
   * Returns the same CardView that was passed to bind, typed as CardView rather than View through
   * a covariant override.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes on the root are not resolved against a container.
    // Callers that need them should use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, and false keeps the root
    // detached so the attach decision is made only in the branch below.
    View root = inflater.inflate(R.layout.item_select_route, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectRouteBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds the ID of the child that was not
    // found.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, skipping the
    // constructor call.
    missingId: {
      id = R.id.select_route_cost;
      // Searches the root's descendants by ID. The target type comes from the variable, so a view
      // of another class with this ID fails with a ClassCastException.
      AppCompatTextView selectRouteCost = ViewBindings.findChildViewById(rootView, id);
      if (selectRouteCost == null) {
        break missingId;
      }

      id = R.id.select_route_cost_icon;
      AppCompatImageView selectRouteCostIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectRouteCostIcon == null) {
        break missingId;
      }

      // Checks run in the order cost, cost icon, image, subtitle, text container, title. If both
      // cost and title are missing, only cost is reported.
      id = R.id.select_route_image_view;
      AppCompatImageView selectRouteImageView = ViewBindings.findChildViewById(rootView, id);
      if (selectRouteImageView == null) {
        break missingId;
      }

      id = R.id.select_route_subtitle;
      AppCompatTextView selectRouteSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (selectRouteSubtitle == null) {
        break missingId;
      }

      id = R.id.select_route_text_container;
      LinearLayoutCompat selectRouteTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectRouteTextContainer == null) {
        break missingId;
      }

      id = R.id.select_route_title;
      AppCompatTextView selectRouteTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectRouteTitle == null) {
        break missingId;
      }

      // The cast throws a ClassCastException when the view handed to bind is not a CardView.
      return new ItemSelectRouteBinding((CardView) rootView, selectRouteCost, selectRouteCostIcon,
          selectRouteImageView, selectRouteSubtitle, selectRouteTextContainer, selectRouteTitle);
    }
    // getResourceName turns the numeric ID into its full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so the exception marks a tree that lacks a required child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
