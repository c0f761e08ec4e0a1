/*
 * Provides typed access to the intercity date and time slot layout under a LinearLayout root. It
 * holds two RecyclerViews for dates and times, cost and order cards, several text views and a
 * shimmer container. inflate builds the tree from R.layout.fragment_date_time_slots_intercity and
 * hands it to bind. bind looks up eleven child IDs in a fixed order, stops at the first absent one
 * and throws an exception carrying its resource name; otherwise it passes every view to the
 * private constructor. The binding keeps no state beyond these final references.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.quatedor.mt.client.R;

public final class FragmentDateTimeSlotsIntercityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Some fields are declared as plain TextView or CardView while others use AppCompat or Material
   * subclasses. The declared type is what bind assigns from findChildViewById, so it must match,
   * or be a supertype of, the view actually inflated for that ID, or the assignment throws
   * ClassCastException.
   */
  @NonNull
  public final CardView cardCost;

  @NonNull
  public final MaterialCardView cvOrder;

  @NonNull
  public final AppCompatImageView ivOrder;

  @NonNull
  public final RecyclerView rvDates;

  @NonNull
  public final RecyclerView rvTimes;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvExactTime;

  @NonNull
  public final AppCompatTextView tvOrder;

  @NonNull
  public final AppCompatTextView tvSelectDateTimeTitle;

  @NonNull
  public final TextView tvSelectedDateTime;

  /**
   * Private, so instances come only from bind, after every reference has been checked for null.
   */
  private FragmentDateTimeSlotsIntercityBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardCost, @NonNull MaterialCardView cvOrder,
      @NonNull AppCompatImageView ivOrder, @NonNull RecyclerView rvDates,
      @NonNull RecyclerView rvTimes, @NonNull ShimmerFrameLayout shimmer, @NonNull TextView tvCost,
      @NonNull TextView tvExactTime, @NonNull AppCompatTextView tvOrder,
      @NonNull AppCompatTextView tvSelectDateTimeTitle, @NonNull TextView tvSelectedDateTime) {
    this.rootView = rootView;
    this.cardCost = cardCost;
    this.cvOrder = cvOrder;
    this.ivOrder = ivOrder;
    this.rvDates = rvDates;
    this.rvTimes = rvTimes;
    this.shimmer = shimmer;
    this.tvCost = tvCost;
    this.tvExactTime = tvExactTime;
    this.tvOrder = tvOrder;
    this.tvSelectDateTimeTitle = tvSelectDateTimeTitle;
    this.tvSelectedDateTime = tvSelectedDateTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDateTimeSlotsIntercityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDateTimeSlotsIntercityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind always receives the layout root. With
    // attachToParent true the root is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.fragment_date_time_slots_intercity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDateTimeSlotsIntercityBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so the code after this block knows which view failed. For
    // instance, a missing rv_times means card_cost through rv_dates were found and the six later
    // IDs were never checked.
    missingId: {
      id = R.id.card_cost;
      CardView cardCost = ViewBindings.findChildViewById(rootView, id);
      if (cardCost == null) {
        break missingId;
      }

      id = R.id.cv_order;
      MaterialCardView cvOrder = ViewBindings.findChildViewById(rootView, id);
      if (cvOrder == null) {
        break missingId;
      }

      id = R.id.iv_order;
      AppCompatImageView ivOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivOrder == null) {
        break missingId;
      }

      id = R.id.rv_dates;
      RecyclerView rvDates = ViewBindings.findChildViewById(rootView, id);
      if (rvDates == null) {
        break missingId;
      }

      id = R.id.rv_times;
      RecyclerView rvTimes = ViewBindings.findChildViewById(rootView, id);
      if (rvTimes == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.tv_cost;
      TextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.tv_exact_time;
      TextView tvExactTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExactTime == null) {
        break missingId;
      }

      id = R.id.tv_order;
      AppCompatTextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_select_date_time_title;
      AppCompatTextView tvSelectDateTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDateTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_selected_date_time;
      TextView tvSelectedDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedDateTime == null) {
        break missingId;
      }

      return new FragmentDateTimeSlotsIntercityBinding((LinearLayout) rootView, cardCost, cvOrder,
          ivOrder, rvDates, rvTimes, shimmer, tvCost, tvExactTime, tvOrder, tvSelectDateTimeTitle,
          tvSelectedDateTime);
    }
    // Turns the numeric ID into its package:type/entry name so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
