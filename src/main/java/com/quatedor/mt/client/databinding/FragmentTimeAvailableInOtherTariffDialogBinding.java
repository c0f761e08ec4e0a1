/*
 * Binds the fragment_time_available_in_other_tariff_dialog layout, rooted at a CardView, to its
 * six children: two MaterialButtons, an image, a LinearLayoutCompat and two text views. inflate
 * builds the view tree and passes its root to bind, which resolves the ids in order and either
 * returns a binding with all six set or throws NullPointerException naming the first absent id.
 * The binding holds only view references; click handlers for the buttons and text for the text
 * views have to be set by the caller.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quatedor.mt.client.R;

public final class FragmentTimeAvailableInOtherTariffDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton changeTariffButton;

  /**
   * Bound from the id imageView, which is already camel case in the layout, so the field name
   * matches the id exactly, unlike the snake_case ids of the other views.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MaterialButton keepTariffButton;

  @NonNull
  public final LinearLayoutCompat textLinear;

  @NonNull
  public final AppCompatTextView tvThisTimeAvailableInOtherTariff;

  @NonNull
  public final AppCompatTextView tvTripWillCost;

  /**
   * The two MaterialButton parameters share a type, as do the two AppCompatTextView ones, so
   * swapping either pair in the call from bind would still compile but wire the wrong views.
   */
  private FragmentTimeAvailableInOtherTariffDialogBinding(@NonNull CardView rootView,
      @NonNull MaterialButton changeTariffButton, @NonNull ImageView imageView,
      @NonNull MaterialButton keepTariffButton, @NonNull LinearLayoutCompat textLinear,
      @NonNull AppCompatTextView tvThisTimeAvailableInOtherTariff,
      @NonNull AppCompatTextView tvTripWillCost) {
    this.rootView = rootView;
    this.changeTariffButton = changeTariffButton;
    this.imageView = imageView;
    this.keepTariffButton = keepTariffButton;
    this.textLinear = textLinear;
    this.tvThisTimeAvailableInOtherTariff = tvThisTimeAvailableInOtherTariff;
    this.tvTripWillCost = tvTripWillCost;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimeAvailableInOtherTariffDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimeAvailableInOtherTariffDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the attach happens by hand
    // afterwards and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_time_available_in_other_tariff_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimeAvailableInOtherTariffDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.change_tariff_button;
      MaterialButton changeTariffButton = ViewBindings.findChildViewById(rootView, id);
      if (changeTariffButton == null) {
        break missingId;
      }

      // The id constant is R.id.imageView, the only camel-case id in this layout.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.keep_tariff_button;
      MaterialButton keepTariffButton = ViewBindings.findChildViewById(rootView, id);
      if (keepTariffButton == null) {
        break missingId;
      }

      id = R.id.text_linear;
      LinearLayoutCompat textLinear = ViewBindings.findChildViewById(rootView, id);
      if (textLinear == null) {
        break missingId;
      }

      // Both text views go through the same lookup; a wrong widget class for either id surfaces as
      // ClassCastException at that lookup, not as the missing-id message.
      id = R.id.tv_this_time_available_in_other_tariff;
      AppCompatTextView tvThisTimeAvailableInOtherTariff = ViewBindings.findChildViewById(rootView, id);
      if (tvThisTimeAvailableInOtherTariff == null) {
        break missingId;
      }

      id = R.id.tv_trip_will_cost;
      AppCompatTextView tvTripWillCost = ViewBindings.findChildViewById(rootView, id);
      if (tvTripWillCost == null) {
        break missingId;
      }

      // Needs the root to be a CardView; any other root type throws ClassCastException here.
      return new FragmentTimeAvailableInOtherTariffDialogBinding((CardView) rootView,
          changeTariffButton, imageView, keepTariffButton, textLinear,
          tvThisTimeAvailableInOtherTariff, tvTripWillCost);
    }
    // For example, if only tv_trip_will_cost is absent, the five earlier lookups succeed and the
    // message names tv_trip_will_cost, the last id checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
