/*
 * Binds the views of the fragment_prebooking_time_slot_picker layout, whose root is a FrameLayout,
 * to typed fields. inflate builds the tree and hands its root to bind, which finds the 17 required
 * children by id one after another and constructs the object only when none is null. A missing
 * child stops the chain at that id and turns into a NullPointerException naming it. The picker,
 * RecyclerView, shimmer container, progress bars and buttons are all exposed side by side, and
 * what is shown or hidden is left to the code holding the binding.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.google.android.material.button.MaterialButton;
import com.quatedor.mt.client.R;

public final class FragmentPrebookingTimeSlotPickerBinding implements ViewBinding {
  /**
   * bind casts its argument to FrameLayout only after all lookups succeed, so a root of another
   * type surfaces there as a ClassCastException, not as the missing-view error.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView backButton;

  @NonNull
  public final AppCompatImageView buttonIcon;

  @NonNull
  public final CardView cardChelnokSlots;

  @NonNull
  public final SingleDateAndTimePicker dateAndTimePicker;

  @NonNull
  public final ImageView ivChelnokIconSlots;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final MaterialButton nextButton;

  /**
   * Typed as ConstraintLayout, not as a button class, so without a cast only View and ViewGroup
   * methods are available on it.
   */
  @NonNull
  public final ConstraintLayout orderButton;

  @NonNull
  public final ProgressBar orderProgressBar;

  @NonNull
  public final RecyclerView rvSlotsPicker;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final LinearLayoutCompat slotsLayout;

  @NonNull
  public final AppCompatTextView timerTextView;

  @NonNull
  public final TextView tvChelnokCostSlots;

  @NonNull
  public final TextView tvChelnokNameSlots;

  @NonNull
  public final TextView tvExactTime;

  @NonNull
  public final LinearLayoutCompat wheelLayout;

  /**
   * Private and called only from bind, with every argument already checked against null.
   */
  private FragmentPrebookingTimeSlotPickerBinding(@NonNull FrameLayout rootView,
      @NonNull CardView backButton, @NonNull AppCompatImageView buttonIcon,
      @NonNull CardView cardChelnokSlots, @NonNull SingleDateAndTimePicker dateAndTimePicker,
      @NonNull ImageView ivChelnokIconSlots, @NonNull ProgressBar loadingProgressBar,
      @NonNull MaterialButton nextButton, @NonNull ConstraintLayout orderButton,
      @NonNull ProgressBar orderProgressBar, @NonNull RecyclerView rvSlotsPicker,
      @NonNull ShimmerFrameLayout shimmer, @NonNull LinearLayoutCompat slotsLayout,
      @NonNull AppCompatTextView timerTextView, @NonNull TextView tvChelnokCostSlots,
      @NonNull TextView tvChelnokNameSlots, @NonNull TextView tvExactTime,
      @NonNull LinearLayoutCompat wheelLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.buttonIcon = buttonIcon;
    this.cardChelnokSlots = cardChelnokSlots;
    this.dateAndTimePicker = dateAndTimePicker;
    this.ivChelnokIconSlots = ivChelnokIconSlots;
    this.loadingProgressBar = loadingProgressBar;
    this.nextButton = nextButton;
    this.orderButton = orderButton;
    this.orderProgressBar = orderProgressBar;
    this.rvSlotsPicker = rvSlotsPicker;
    this.shimmer = shimmer;
    this.slotsLayout = slotsLayout;
    this.timerTextView = timerTextView;
    this.tvChelnokCostSlots = tvChelnokCostSlots;
    this.tvChelnokNameSlots = tvChelnokNameSlots;
    this.tvExactTime = tvExactTime;
    this.wheelLayout = wheelLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrebookingTimeSlotPickerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller must put getRoot() into a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrebookingTimeSlotPickerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout parameters; attaching here would make
    // inflate return the parent, so bind would receive and cast the parent instead of this
    // layout's root.
    View root = inflater.inflate(R.layout.fragment_prebooking_time_slot_picker, parent, false);
    // Attaching after inflation keeps root pointing at the layout's own top view, whichever value
    // attachToParent has.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrebookingTimeSlotPickerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id it is about to look for before it checks for null, so the value left
    // in id after a break identifies exactly the view that is missing.
    missingId: {
      id = R.id.back_button;
      CardView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.button_icon;
      AppCompatImageView buttonIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonIcon == null) {
        break missingId;
      }

      id = R.id.card_chelnok_slots;
      CardView cardChelnokSlots = ViewBindings.findChildViewById(rootView, id);
      if (cardChelnokSlots == null) {
        break missingId;
      }

      id = R.id.date_and_time_picker;
      SingleDateAndTimePicker dateAndTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (dateAndTimePicker == null) {
        break missingId;
      }

      id = R.id.iv_chelnok_icon_slots;
      ImageView ivChelnokIconSlots = ViewBindings.findChildViewById(rootView, id);
      if (ivChelnokIconSlots == null) {
        break missingId;
      }

      id = R.id.loading_progress_bar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.next_button;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.order_button;
      ConstraintLayout orderButton = ViewBindings.findChildViewById(rootView, id);
      if (orderButton == null) {
        break missingId;
      }

      id = R.id.order_progress_bar;
      ProgressBar orderProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (orderProgressBar == null) {
        break missingId;
      }

      id = R.id.rv_slots_picker;
      RecyclerView rvSlotsPicker = ViewBindings.findChildViewById(rootView, id);
      if (rvSlotsPicker == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.slots_layout;
      LinearLayoutCompat slotsLayout = ViewBindings.findChildViewById(rootView, id);
      if (slotsLayout == null) {
        break missingId;
      }

      id = R.id.timer_text_view;
      AppCompatTextView timerTextView = ViewBindings.findChildViewById(rootView, id);
      if (timerTextView == null) {
        break missingId;
      }

      id = R.id.tv_chelnok_cost_slots;
      TextView tvChelnokCostSlots = ViewBindings.findChildViewById(rootView, id);
      if (tvChelnokCostSlots == null) {
        break missingId;
      }

      id = R.id.tv_chelnok_name_slots;
      TextView tvChelnokNameSlots = ViewBindings.findChildViewById(rootView, id);
      if (tvChelnokNameSlots == null) {
        break missingId;
      }

      id = R.id.tv_exact_time;
      TextView tvExactTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExactTime == null) {
        break missingId;
      }

      id = R.id.wheel_layout;
      LinearLayoutCompat wheelLayout = ViewBindings.findChildViewById(rootView, id);
      if (wheelLayout == null) {
        break missingId;
      }

      // Reached only after all 17 lookups returned non-null, and the same rootView object is
      // stored as the binding's root.
      return new FragmentPrebookingTimeSlotPickerBinding((FrameLayout) rootView, backButton,
          buttonIcon, cardChelnokSlots, dateAndTimePicker, ivChelnokIconSlots, loadingProgressBar,
          nextButton, orderButton, orderProgressBar, rvSlotsPicker, shimmer, slotsLayout,
          timerTextView, tvChelnokCostSlots, tvChelnokNameSlots, tvExactTime, wheelLayout);
    }
    // Converts the numeric id back into its resource name for the message; for example, if shimmer
    // is the first absent child, every earlier lookup succeeded, id equals R.id.shimmer, and the
    // name ends in "id/shimmer".
    String missingId = rootView.getResources().getResourceName(id);
    // Because bind throws instead of returning null, inflate and its callers can rely on every
    // field of a returned binding being set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
