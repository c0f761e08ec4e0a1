/*
 * Gives typed access to the seventeen child views of the fragment_subscription_screen layout,
 * whose root is a ConstraintLayout; most are text views, alongside a list, three shimmer
 * containers, a card, a linear layout, a button and a back image. The inflate overloads build the
 * view tree and pass its root to bind. bind resolves each id in a fixed order and constructs the
 * binding only when all seventeen are found. If any lookup fails, it throws rather than returning
 * a partial binding, so every field can be used without a null check.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.quatedor.mt.client.R;

public final class FragmentSubscriptionScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final MaterialButton buyButton;

  /**
   * Declared as LinearLayoutCompat, so the layout must give chelnok_background_linear that class
   * or a subclass, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat chelnokBackgroundLinear;

  @NonNull
  public final CardView limitSubscribes;

  @NonNull
  public final AppCompatTextView limitText;

  @NonNull
  public final AppCompatTextView limitTitle;

  @NonNull
  public final AppCompatTextView loadingText;

  @NonNull
  public final AppCompatTextView paymentMethodTitle;

  /**
   * Only the list view itself is bound; this class sets no adapter on it, so the caller has to
   * supply one before any items appear.
   */
  @NonNull
  public final RecyclerView recyclerSubscribesItems;

  @NonNull
  public final ShimmerFrameLayout shimmerBuyButton;

  @NonNull
  public final ShimmerFrameLayout shimmerListBuy;

  @NonNull
  public final ShimmerFrameLayout shimmerSubscribeCard;

  @NonNull
  public final AppCompatTextView subscribeInfoText;

  @NonNull
  public final AppCompatTextView topUpText;

  @NonNull
  public final AppCompatTextView tripsCountText;

  @NonNull
  public final AppCompatTextView tripsText;

  @NonNull
  public final AppCompatTextView tripsTimeText;

  /**
   * Many parameters share the AppCompatTextView or ShimmerFrameLayout type, so a swapped argument
   * in the call from bind would still compile and leave fields pointing at the wrong views; the
   * argument order there must match this parameter order exactly.
   */
  private FragmentSubscriptionScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull MaterialButton buyButton,
      @NonNull LinearLayoutCompat chelnokBackgroundLinear, @NonNull CardView limitSubscribes,
      @NonNull AppCompatTextView limitText, @NonNull AppCompatTextView limitTitle,
      @NonNull AppCompatTextView loadingText, @NonNull AppCompatTextView paymentMethodTitle,
      @NonNull RecyclerView recyclerSubscribesItems, @NonNull ShimmerFrameLayout shimmerBuyButton,
      @NonNull ShimmerFrameLayout shimmerListBuy,
      @NonNull ShimmerFrameLayout shimmerSubscribeCard,
      @NonNull AppCompatTextView subscribeInfoText, @NonNull AppCompatTextView topUpText,
      @NonNull AppCompatTextView tripsCountText, @NonNull AppCompatTextView tripsText,
      @NonNull AppCompatTextView tripsTimeText) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.buyButton = buyButton;
    this.chelnokBackgroundLinear = chelnokBackgroundLinear;
    this.limitSubscribes = limitSubscribes;
    this.limitText = limitText;
    this.limitTitle = limitTitle;
    this.loadingText = loadingText;
    this.paymentMethodTitle = paymentMethodTitle;
    this.recyclerSubscribesItems = recyclerSubscribesItems;
    this.shimmerBuyButton = shimmerBuyButton;
    this.shimmerListBuy = shimmerListBuy;
    this.shimmerSubscribeCard = shimmerSubscribeCard;
    this.subscribeInfoText = subscribeInfoText;
    this.topUpText = topUpText;
    this.tripsCountText = tripsCountText;
    this.tripsText = tripsText;
    this.tripsTimeText = tripsTimeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root narrowed to ConstraintLayout, the same view that bind received.
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the root's layout params be built for that parent;
    // the manual addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_subscription_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The seventeen lookups run in field order; the first one that returns null breaks out with id
    // left at that view's id, and no later lookups run.
    missingId: {
      id = R.id.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.buy_button;
      MaterialButton buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.chelnok_background_linear;
      LinearLayoutCompat chelnokBackgroundLinear = ViewBindings.findChildViewById(rootView, id);
      if (chelnokBackgroundLinear == null) {
        break missingId;
      }

      id = R.id.limit_subscribes;
      CardView limitSubscribes = ViewBindings.findChildViewById(rootView, id);
      if (limitSubscribes == null) {
        break missingId;
      }

      id = R.id.limit_text;
      // findChildViewById casts its result to the declared variable type, so if an id exists but
      // names a different widget class, bind fails here with ClassCastException instead of the
      // missing-id message.
      AppCompatTextView limitText = ViewBindings.findChildViewById(rootView, id);
      if (limitText == null) {
        break missingId;
      }

      id = R.id.limit_title;
      AppCompatTextView limitTitle = ViewBindings.findChildViewById(rootView, id);
      if (limitTitle == null) {
        break missingId;
      }

      id = R.id.loading_text;
      AppCompatTextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.payment_method_title;
      AppCompatTextView paymentMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodTitle == null) {
        break missingId;
      }

      // The list is looked up by id like the other views; nothing about its contents is checked
      // here.
      id = R.id.recycler_subscribes_items;
      RecyclerView recyclerSubscribesItems = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSubscribesItems == null) {
        break missingId;
      }

      id = R.id.shimmer_buy_button;
      ShimmerFrameLayout shimmerBuyButton = ViewBindings.findChildViewById(rootView, id);
      if (shimmerBuyButton == null) {
        break missingId;
      }

      id = R.id.shimmer_list_buy;
      ShimmerFrameLayout shimmerListBuy = ViewBindings.findChildViewById(rootView, id);
      if (shimmerListBuy == null) {
        break missingId;
      }

      id = R.id.shimmer_subscribe_card;
      ShimmerFrameLayout shimmerSubscribeCard = ViewBindings.findChildViewById(rootView, id);
      if (shimmerSubscribeCard == null) {
        break missingId;
      }

      id = R.id.subscribe_info_text;
      AppCompatTextView subscribeInfoText = ViewBindings.findChildViewById(rootView, id);
      if (subscribeInfoText == null) {
        break missingId;
      }

      id = R.id.top_up_text;
      AppCompatTextView topUpText = ViewBindings.findChildViewById(rootView, id);
      if (topUpText == null) {
        break missingId;
      }

      id = R.id.trips_count_text;
      AppCompatTextView tripsCountText = ViewBindings.findChildViewById(rootView, id);
      if (tripsCountText == null) {
        break missingId;
      }

      id = R.id.trips_text;
      AppCompatTextView tripsText = ViewBindings.findChildViewById(rootView, id);
      if (tripsText == null) {
        break missingId;
      }

      id = R.id.trips_time_text;
      AppCompatTextView tripsTimeText = ViewBindings.findChildViewById(rootView, id);
      if (tripsTimeText == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast needs the root to be a
      // ConstraintLayout, otherwise it throws ClassCastException.
      return new FragmentSubscriptionScreenBinding((ConstraintLayout) rootView, btnBack, buyButton,
          chelnokBackgroundLinear, limitSubscribes, limitText, limitTitle, loadingText,
          paymentMethodTitle, recyclerSubscribesItems, shimmerBuyButton, shimmerListBuy,
          shimmerSubscribeCard, subscribeInfoText, topUpText, tripsCountText, tripsText,
          tripsTimeText);
    }
    // For example, if limit_text and trips_text are both absent, the loop stops at limit_text, the
    // fifth lookup, and the message names only that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
