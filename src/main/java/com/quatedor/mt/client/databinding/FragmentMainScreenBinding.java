/*
 * Gives typed access to the views of the main-screen layout. inflate creates the layout's views
 * and passes the root to bind. bind finds each of twenty required children by id and hands them to
 * the private constructor. Three of those children (container_bottom_fragment, toggle_big and
 * toggle_small) are stored as their own binding objects instead of raw views. Every field is
 * final, so a binding keeps pointing at the same views for its whole life. If any child is
 * missing, the whole bind fails with a NullPointerException that names the first absent id.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatedor.mt.client.R;

import ru.alneria.sdk.map.MapView;

public final class FragmentMainScreenBinding implements ViewBinding {
  /**
   * Top-level view of the layout, kept private and reachable only through getRoot; bind casts it
   * to ConstraintLayout, so the layout root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View centerScreen;

  @NonNull
  public final ConstraintLayout constraintMap;

  /**
   * Holds a BottomMapPanelBinding built from the child with id container_bottom_fragment, not that
   * child view itself; the panel's own views are reached through this object.
   */
  @NonNull
  public final BottomMapPanelBinding containerBottomFragment;

  @NonNull
  public final ConstraintLayout debtInfoPanel;

  @NonNull
  public final AppCompatImageView errorArrow;

  @NonNull
  public final AppCompatImageView errorImage;

  @NonNull
  public final AppCompatTextView errorSubtitle;

  @NonNull
  public final AppCompatTextView errorTitle;

  @NonNull
  public final AppCompatImageView finishRouteMarker;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final FrameLayout icMapBack;

  /**
   * Declared as the SDK MapView, so the lookup in bind throws ClassCastException instead of
   * returning null if the mapView child is some other view class.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final ConstraintLayout noInternetPanel;

  @NonNull
  public final View shadowMarker;

  @NonNull
  public final AppCompatTextView textMarker;

  /**
   * Like toggleSmall, a nested binding made by bind from a child view, so its inner views are
   * found under that child rather than under the root.
   */
  @NonNull
  public final ToggleSubscriptionBigBinding toggleBig;

  @NonNull
  public final ViewFlipper toggleFlipper;

  @NonNull
  public final ToggleSubscriptionSmallBinding toggleSmall;

  @NonNull
  public final TextView tvNoInternetDescription;

  @NonNull
  public final TextView tvNoInternetTitle;

  /**
   * Reached only from bind after every lookup has succeeded, so each argument is already non-null
   * and no check is repeated here.
   */
  private FragmentMainScreenBinding(@NonNull ConstraintLayout rootView, @NonNull View centerScreen,
      @NonNull ConstraintLayout constraintMap, @NonNull BottomMapPanelBinding containerBottomFragment,
      @NonNull ConstraintLayout debtInfoPanel, @NonNull AppCompatImageView errorArrow,
      @NonNull AppCompatImageView errorImage, @NonNull AppCompatTextView errorSubtitle,
      @NonNull AppCompatTextView errorTitle, @NonNull AppCompatImageView finishRouteMarker,
      @NonNull FrameLayout frameLayout, @NonNull FrameLayout icMapBack, @NonNull MapView mapView,
      @NonNull ConstraintLayout noInternetPanel, @NonNull View shadowMarker,
      @NonNull AppCompatTextView textMarker, @NonNull ToggleSubscriptionBigBinding toggleBig,
      @NonNull ViewFlipper toggleFlipper, @NonNull ToggleSubscriptionSmallBinding toggleSmall,
      @NonNull TextView tvNoInternetDescription, @NonNull TextView tvNoInternetTitle) {
    this.rootView = rootView;
    this.centerScreen = centerScreen;
    this.constraintMap = constraintMap;
    this.containerBottomFragment = containerBottomFragment;
    this.debtInfoPanel = debtInfoPanel;
    this.errorArrow = errorArrow;
    this.errorImage = errorImage;
    this.errorSubtitle = errorSubtitle;
    this.errorTitle = errorTitle;
    this.finishRouteMarker = finishRouteMarker;
    this.frameLayout = frameLayout;
    this.icMapBack = icMapBack;
    this.mapView = mapView;
    this.noInternetPanel = noInternetPanel;
    this.shadowMarker = shadowMarker;
    this.textMarker = textMarker;
    this.toggleBig = toggleBig;
    this.toggleFlipper = toggleFlipper;
    this.toggleSmall = toggleSmall;
    this.tvNoInternetDescription = tvNoInternetDescription;
    this.tvNoInternetTitle = tvNoInternetTitle;
  }

  /**
   * Returns exactly the view that was passed to bind, after its cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static FragmentMainScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attach is always false, so the inflater can take layout params from
    // parent without adding the view; attaching is done below, and parent must be non-null
    // whenever attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_main_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainScreenBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block, leaving its id for the error below.
    int id;
    // Lookups run in a fixed order and stop at the first null, so the error names only the
    // earliest missing id even when several are absent; id is reassigned before each lookup so it
    // always holds the one that failed.
    missingId: {
      id = R.id.center_screen;
      View centerScreen = ViewBindings.findChildViewById(rootView, id);
      if (centerScreen == null) {
        break missingId;
      }

      id = R.id.constraint_map;
      ConstraintLayout constraintMap = ViewBindings.findChildViewById(rootView, id);
      if (constraintMap == null) {
        break missingId;
      }

      id = R.id.container_bottom_fragment;
      View containerBottomFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerBottomFragment == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it throws surfaces before
      // the later ids are checked.
      BottomMapPanelBinding binding_containerBottomFragment = BottomMapPanelBinding.bind(containerBottomFragment);

      id = R.id.debt_info_panel;
      ConstraintLayout debtInfoPanel = ViewBindings.findChildViewById(rootView, id);
      if (debtInfoPanel == null) {
        break missingId;
      }

      id = R.id.error_arrow;
      AppCompatImageView errorArrow = ViewBindings.findChildViewById(rootView, id);
      if (errorArrow == null) {
        break missingId;
      }

      id = R.id.error_image;
      AppCompatImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.error_subtitle;
      AppCompatTextView errorSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (errorSubtitle == null) {
        break missingId;
      }

      id = R.id.error_title;
      AppCompatTextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.finish_route_marker;
      AppCompatImageView finishRouteMarker = ViewBindings.findChildViewById(rootView, id);
      if (finishRouteMarker == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.ic_map_back;
      FrameLayout icMapBack = ViewBindings.findChildViewById(rootView, id);
      if (icMapBack == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.no_internet_panel;
      ConstraintLayout noInternetPanel = ViewBindings.findChildViewById(rootView, id);
      if (noInternetPanel == null) {
        break missingId;
      }

      id = R.id.shadow_marker;
      View shadowMarker = ViewBindings.findChildViewById(rootView, id);
      if (shadowMarker == null) {
        break missingId;
      }

      id = R.id.text_marker;
      AppCompatTextView textMarker = ViewBindings.findChildViewById(rootView, id);
      if (textMarker == null) {
        break missingId;
      }

      id = R.id.toggle_big;
      View toggleBig = ViewBindings.findChildViewById(rootView, id);
      if (toggleBig == null) {
        break missingId;
      }
      ToggleSubscriptionBigBinding binding_toggleBig = ToggleSubscriptionBigBinding.bind(toggleBig);

      id = R.id.toggle_flipper;
      ViewFlipper toggleFlipper = ViewBindings.findChildViewById(rootView, id);
      if (toggleFlipper == null) {
        break missingId;
      }

      id = R.id.toggle_small;
      View toggleSmall = ViewBindings.findChildViewById(rootView, id);
      if (toggleSmall == null) {
        break missingId;
      }
      ToggleSubscriptionSmallBinding binding_toggleSmall = ToggleSubscriptionSmallBinding.bind(toggleSmall);

      id = R.id.tv_no_internet_description;
      TextView tvNoInternetDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvNoInternetDescription == null) {
        break missingId;
      }

      id = R.id.tv_no_internet_title;
      TextView tvNoInternetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoInternetTitle == null) {
        break missingId;
      }

      // Runs only when all twenty lookups succeeded; a root that is not a ConstraintLayout fails
      // here with ClassCastException, after the children were found.
      return new FragmentMainScreenBinding((ConstraintLayout) rootView, centerScreen,
          constraintMap, binding_containerBottomFragment, debtInfoPanel, errorArrow, errorImage,
          errorSubtitle, errorTitle, finishRouteMarker, frameLayout, icMapBack, mapView,
          noInternetPanel, shadowMarker, textMarker, binding_toggleBig, toggleFlipper,
          binding_toggleSmall, tvNoInternetDescription, tvNoInternetTitle);
    }
    // Turns the numeric id into its full resource name, so for a missing center_screen the message
    // reads "Missing required view with ID: <package>:id/center_screen" instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
