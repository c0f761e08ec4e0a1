/*
 * Binds the fragment_enter_point_in_map layout into typed fields: a ConstraintLayout root holding
 * a map view, three card views, two image views and two text views. inflate creates the tree and
 * passes its root to bind. bind resolves eight required children in field-name order and hands
 * them, with the cast root, to the private constructor. Any absent child ends binding with a
 * NullPointerException that names its id, so callers never see a partly bound object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatedor.mt.client.R;

import ru.alneria.sdk.map.MapView;

public final class FragmentEnterPointInMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowRight;

  @NonNull
  public final CardView backButton;

  @NonNull
  public final AppCompatTextView finishRouteAddress;

  @NonNull
  public final CardView finishRouteCard;

  @NonNull
  public final AppCompatImageView finishRouteMarker;

  @NonNull
  public final CardView locationButton;

  /**
   * Found like any other child; bind only looks it up and does no setup on it.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final AppCompatTextView textMarker;

  private FragmentEnterPointInMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowRight, @NonNull CardView backButton,
      @NonNull AppCompatTextView finishRouteAddress, @NonNull CardView finishRouteCard,
      @NonNull AppCompatImageView finishRouteMarker, @NonNull CardView locationButton,
      @NonNull MapView mapView, @NonNull AppCompatTextView textMarker) {
    this.rootView = rootView;
    this.arrowRight = arrowRight;
    this.backButton = backButton;
    this.finishRouteAddress = finishRouteAddress;
    this.finishRouteCard = finishRouteCard;
    this.finishRouteMarker = finishRouteMarker;
    this.locationButton = locationButton;
    this.mapView = mapView;
    this.textMarker = textMarker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterPointInMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterPointInMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached but with the parent lets the root get layout params suited to that
    // parent; the manual addView below then needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_enter_point_in_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnterPointInMapBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The shared id variable is updated before each lookup, so after a break it still holds the
      // id that came back null.
      id = R.id.arrow_right;
      AppCompatImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.back_button;
      // Each result is cast to the declared field type; back_button must be a CardView in this
      // layout, or this line throws ClassCastException rather than reporting a missing id.
      CardView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.finish_route_address;
      AppCompatTextView finishRouteAddress = ViewBindings.findChildViewById(rootView, id);
      if (finishRouteAddress == null) {
        break missingId;
      }

      id = R.id.finish_route_card;
      CardView finishRouteCard = ViewBindings.findChildViewById(rootView, id);
      if (finishRouteCard == null) {
        break missingId;
      }

      id = R.id.finish_route_marker;
      AppCompatImageView finishRouteMarker = ViewBindings.findChildViewById(rootView, id);
      if (finishRouteMarker == null) {
        break missingId;
      }

      id = R.id.location_button;
      CardView locationButton = ViewBindings.findChildViewById(rootView, id);
      if (locationButton == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.text_marker;
      AppCompatTextView textMarker = ViewBindings.findChildViewById(rootView, id);
      if (textMarker == null) {
        break missingId;
      }

      // The root is cast last, after all eight children are found; a root of another type throws
      // ClassCastException here.
      return new FragmentEnterPointInMapBinding((ConstraintLayout) rootView, arrowRight, backButton,
          finishRouteAddress, finishRouteCard, finishRouteMarker, locationButton, mapView,
          textMarker);
    }
    // With arrow_right present and back_button absent, the block stops at back_button, and the
    // message carries its qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
