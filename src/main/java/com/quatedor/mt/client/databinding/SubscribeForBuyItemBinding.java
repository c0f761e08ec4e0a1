/*
 * Binds the subscribe_for_buy_item layout, a ConstraintLayout root holding a MaterialCardView and
 * four text views, to typed final fields. Both inflate overloads inflate the layout detached,
 * attach it to parent only when attachToParent is true, then pass the root to bind. bind looks up
 * the five children by id in field order and constructs the binding once all are present. The
 * first missing child stops the lookups, and its id is reported through a NullPointerException.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.quatedor.mt.client.R;

public final class SubscribeForBuyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found as a child by id, so it is a separate view from the ConstraintLayout root that getRoot
   * returns.
   */
  @NonNull
  public final MaterialCardView subscribeCard;

  @NonNull
  public final AppCompatTextView subscribeDuration;

  @NonNull
  public final AppCompatTextView subscribePrise;

  @NonNull
  public final AppCompatTextView subscriptionBenefitText;

  @NonNull
  public final AppCompatTextView tripsCount;

  private SubscribeForBuyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView subscribeCard, @NonNull AppCompatTextView subscribeDuration,
      @NonNull AppCompatTextView subscribePrise,
      @NonNull AppCompatTextView subscriptionBenefitText, @NonNull AppCompatTextView tripsCount) {
    this.rootView = rootView;
    this.subscribeCard = subscribeCard;
    this.subscribeDuration = subscribeDuration;
    this.subscribePrise = subscribePrise;
    this.subscriptionBenefitText = subscriptionBenefitText;
    this.tripsCount = tripsCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribeForBuyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscribeForBuyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build layout params for the root. Attachment
    // happens on the next lines, and only when asked for.
    View root = inflater.inflate(R.layout.subscribe_for_buy_item, parent, false);
    // A true attachToParent with a null parent fails here, because addView is called on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscribeForBuyItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    // Each step sets id before its lookup, so when a break exits the block id identifies exactly
    // the view that was not found.
    missingId: {
      id = R.id.subscribe_card;
      MaterialCardView subscribeCard = ViewBindings.findChildViewById(rootView, id);
      if (subscribeCard == null) {
        break missingId;
      }

      id = R.id.subscribe_duration;
      AppCompatTextView subscribeDuration = ViewBindings.findChildViewById(rootView, id);
      if (subscribeDuration == null) {
        break missingId;
      }

      // Runs only if the card and the duration view were found. A layout lacking subscribe_prise
      // and trips_count reports subscribe_prise.
      id = R.id.subscribe_prise;
      AppCompatTextView subscribePrise = ViewBindings.findChildViewById(rootView, id);
      if (subscribePrise == null) {
        break missingId;
      }

      id = R.id.subscription_benefit_text;
      AppCompatTextView subscriptionBenefitText = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionBenefitText == null) {
        break missingId;
      }

      id = R.id.trips_count;
      AppCompatTextView tripsCount = ViewBindings.findChildViewById(rootView, id);
      if (tripsCount == null) {
        break missingId;
      }

      // The root is cast only after all children succeed, so a wrong root type with missing
      // children reports the missing id rather than a ClassCastException.
      return new SubscribeForBuyItemBinding((ConstraintLayout) rootView, subscribeCard,
          subscribeDuration, subscribePrise, subscriptionBenefitText, tripsCount);
    }
    // The int id is converted to its full resource name so the exception message identifies the
    // layout entry by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
