/*
 * Gives typed access to the buy-subscription bottom layout under a FrameLayout root: a payment
 * button, a RecyclerView, a shimmer container and two text views. inflate builds the tree and
 * calls bind; bind looks up the five children in a fixed order and either constructs the binding
 * with all of them or throws, naming the first id it could not find.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.quatedor.mt.client.R;

public final class FragmentBuySubscriptionBottomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton paymentButton;

  @NonNull
  public final RecyclerView recyclerCards;

  /**
   * ShimmerFrameLayout is found like any other view; bind checks only its id and class, not its
   * children.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerBuyButton;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final AppCompatTextView title;

  private FragmentBuySubscriptionBottomBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton paymentButton, @NonNull RecyclerView recyclerCards,
      @NonNull ShimmerFrameLayout shimmerBuyButton, @NonNull AppCompatTextView text,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.paymentButton = paymentButton;
    this.recyclerCards = recyclerCards;
    this.shimmerBuyButton = shimmerBuyButton;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuySubscriptionBottomBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached from any parent; the caller must add the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuySubscriptionBottomBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false yields the layout root with layout params taken from
    // parent; attachment, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_buy_subscription_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuySubscriptionBottomBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so when a break leaves this block id holds the failing view's id.
    // For example, a missing shimmer_buy_button leaves id equal to R.id.shimmer_buy_button, and
    // the message names it.
    missingId: {
      id = R.id.payment_button;
      MaterialButton paymentButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentButton == null) {
        break missingId;
      }

      id = R.id.recycler_cards;
      RecyclerView recyclerCards = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCards == null) {
        break missingId;
      }

      id = R.id.shimmer_buy_button;
      ShimmerFrameLayout shimmerBuyButton = ViewBindings.findChildViewById(rootView, id);
      if (shimmerBuyButton == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast requires a FrameLayout root.
      return new FragmentBuySubscriptionBottomBinding((FrameLayout) rootView, paymentButton,
          recyclerCards, shimmerBuyButton, text, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
