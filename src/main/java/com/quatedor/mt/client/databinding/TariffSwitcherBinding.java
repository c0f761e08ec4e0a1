/*
 * Binds the tariff_switcher layout, a LinearLayout root, to nine typed child views: two CardViews,
 * two ImageViews, four TextViews and a Space. The children come in two parallel sets of card,
 * icon, name text and cost text, with the Space as a separate ninth view. Both inflate overloads
 * inflate the layout detached, optionally attach it to parent, and pass the root to bind. bind
 * resolves all nine children in a fixed order. It returns a binding only when every lookup
 * succeeds, and otherwise throws NullPointerException naming the first missing id.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatedor.mt.client.R;

public final class TariffSwitcherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardBusiness;

  @NonNull
  public final CardView cardComfort;

  @NonNull
  public final ImageView ivBusinessIcon;

  @NonNull
  public final ImageView ivComfortIcon;

  /**
   * Bound as a required view like the others, so a layout without tariff_space makes bind throw
   * even though a Space draws nothing.
   */
  @NonNull
  public final Space tariffSpace;

  @NonNull
  public final TextView tvBusinessCost;

  @NonNull
  public final TextView tvBusinessName;

  @NonNull
  public final TextView tvComfortCost;

  @NonNull
  public final TextView tvComfortName;

  private TariffSwitcherBinding(@NonNull LinearLayout rootView, @NonNull CardView cardBusiness,
      @NonNull CardView cardComfort, @NonNull ImageView ivBusinessIcon,
      @NonNull ImageView ivComfortIcon, @NonNull Space tariffSpace,
      @NonNull TextView tvBusinessCost, @NonNull TextView tvBusinessName,
      @NonNull TextView tvComfortCost, @NonNull TextView tvComfortName) {
    this.rootView = rootView;
    this.cardBusiness = cardBusiness;
    this.cardComfort = cardComfort;
    this.ivBusinessIcon = ivBusinessIcon;
    this.ivComfortIcon = ivComfortIcon;
    this.tariffSpace = tariffSpace;
    this.tvBusinessCost = tvBusinessCost;
    this.tvBusinessName = tvBusinessName;
    this.tvComfortCost = tvComfortCost;
    this.tvComfortName = tvComfortName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TariffSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TariffSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent's layout params are applied to the root without attaching it, which keeps bind
    // working on the inflated root in both branches.
    View root = inflater.inflate(R.layout.tariff_switcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TariffSwitcherBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    // Nine lookups run in field order, and each failure breaks out at once. For example, a layout
    // lacking tv_business_cost and tv_comfort_name fails at the sixth lookup and reports
    // tv_business_cost, and the last three lookups never run.
    missingId: {
      id = R.id.card_business;
      CardView cardBusiness = ViewBindings.findChildViewById(rootView, id);
      if (cardBusiness == null) {
        break missingId;
      }

      id = R.id.card_comfort;
      CardView cardComfort = ViewBindings.findChildViewById(rootView, id);
      if (cardComfort == null) {
        break missingId;
      }

      id = R.id.iv_business_icon;
      ImageView ivBusinessIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBusinessIcon == null) {
        break missingId;
      }

      id = R.id.iv_comfort_icon;
      ImageView ivComfortIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivComfortIcon == null) {
        break missingId;
      }

      id = R.id.tariff_space;
      Space tariffSpace = ViewBindings.findChildViewById(rootView, id);
      if (tariffSpace == null) {
        break missingId;
      }

      id = R.id.tv_business_cost;
      TextView tvBusinessCost = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessCost == null) {
        break missingId;
      }

      id = R.id.tv_business_name;
      TextView tvBusinessName = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessName == null) {
        break missingId;
      }

      id = R.id.tv_comfort_cost;
      TextView tvComfortCost = ViewBindings.findChildViewById(rootView, id);
      if (tvComfortCost == null) {
        break missingId;
      }

      id = R.id.tv_comfort_name;
      TextView tvComfortName = ViewBindings.findChildViewById(rootView, id);
      if (tvComfortName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all children are found. A root of
      // another type throws ClassCastException at this point.
      return new TariffSwitcherBinding((LinearLayout) rootView, cardBusiness, cardComfort,
          ivBusinessIcon, ivComfortIcon, tariffSpace, tvBusinessCost, tvBusinessName, tvComfortCost,
          tvComfortName);
    }
    // Reached only by a break, so id is the failed lookup's id, expanded by getResourceName into
    // the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
