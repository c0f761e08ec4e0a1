/*
 * Binds the fragment_order_history layout, whose root is a ConstraintLayout, to five typed child
 * views: a back button, a frame, a ViewPager2 pager, a title text and a TabLayout. It follows the
 * same flow as the other bindings, where inflate produces the tree and bind resolves each ID in
 * order, then either builds the object or throws, naming the first ID it could not find.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.quatedor.mt.client.R;

public final class FragmentOrderHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final FrameLayout frameLayout3;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final AppCompatTextView paymentMethodTitle;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * The constructor is reached only from bind, after all five lookups have returned non-null
   * views.
   */
  private FragmentOrderHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull FrameLayout frameLayout3,
      @NonNull ViewPager2 pager, @NonNull AppCompatTextView paymentMethodTitle,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.frameLayout3 = frameLayout3;
    this.pager = pager;
    this.paymentMethodTitle = paymentMethodTitle;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static FragmentOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout params from the parent
    // while still returning the root itself for bind.
    View root = inflater.inflate(R.layout.fragment_order_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order btn_back, frameLayout3, pager, payment_method_title and tab_layout,
   * and the first one that fails is the only one reported.
   */
  @NonNull
  public static FragmentOrderHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // This ID keeps its camelCase resource name, and the field uses that name unchanged.
      id = R.id.frameLayout3;
      FrameLayout frameLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout3 == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.payment_method_title;
      AppCompatTextView paymentMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodTitle == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws after every child has been found.
      return new FragmentOrderHistoryBinding((ConstraintLayout) rootView, btnBack, frameLayout3,
          pager, paymentMethodTitle, tabLayout);
    }
    // id still holds the ID that failed, which is turned into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
