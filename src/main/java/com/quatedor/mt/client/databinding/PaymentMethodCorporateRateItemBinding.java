/*
 * Ties the payment_method_corporate_rate_item layout, a CardView root, to nine typed final fields.
 * These are an inner ConstraintLayout, a FrameLayout frameLock, six texts and a checkbox called
 * selector. The six texts are itemTitle, errorTariff, and value and title pairs for
 * maxCountPassengers and remainingTripsToday. inflate creates the tree and passes its root to
 * bind, the only caller of the constructor. bind checks the nine children in a fixed order and
 * either builds the instance or throws naming the first one missing.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatedor.mt.client.R;

public final class PaymentMethodCorporateRateItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * cardConstraint is found by lookup, so it is a descendant view and not the CardView root.
     */
    @NonNull
    public final ConstraintLayout cardConstraint;

    @NonNull
    public final AppCompatTextView errorTariff;

    @NonNull
    public final FrameLayout frameLock;

    @NonNull
    public final AppCompatTextView itemTitle;

    @NonNull
    public final AppCompatTextView maxCountPassengers;

    @NonNull
    public final AppCompatTextView maxCountPassengersTitle;

    @NonNull
    public final AppCompatTextView remainingTripsToday;

    @NonNull
    public final AppCompatTextView remainingTripsTodayTitle;

    @NonNull
    public final AppCompatCheckBox selector;

    /**
     * Argument order must match the order of the fields. Every parameter after rootView is typed,
     * but the four AppCompatTextView pairs could be swapped without any compile error.
     */
    private PaymentMethodCorporateRateItemBinding(@NonNull CardView rootView,
            @NonNull ConstraintLayout cardConstraint, @NonNull AppCompatTextView errorTariff,
            @NonNull FrameLayout frameLock, @NonNull AppCompatTextView itemTitle,
            @NonNull AppCompatTextView maxCountPassengers,
            @NonNull AppCompatTextView maxCountPassengersTitle,
            @NonNull AppCompatTextView remainingTripsToday,
            @NonNull AppCompatTextView remainingTripsTodayTitle,
            @NonNull AppCompatCheckBox selector) {
        this.rootView = rootView;
        this.cardConstraint = cardConstraint;
        this.errorTariff = errorTariff;
        this.frameLock = frameLock;
        this.itemTitle = itemTitle;
        this.maxCountPassengers = maxCountPassengers;
        this.maxCountPassengersTitle = maxCountPassengersTitle;
        this.remainingTripsToday = remainingTripsToday;
        this.remainingTripsTodayTitle = remainingTripsTodayTitle;
        this.selector = selector;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        // Returns the CardView root, which is distinct from cardConstraint.
        return rootView;
    }

    @NonNull
    public static PaymentMethodCorporateRateItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentMethodCorporateRateItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching is wanted, so the inflater hands back the card root
        // for bind to cast.
        View root = inflater.inflate(R.layout.payment_method_corporate_rate_item, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or addView throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentMethodCorporateRateItemBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its ID.
        int id;
        missingId: {
            // Checks run from card_constraint down to selector. If error_tariff and
            // remaining_trips_today are both absent, the message names only error_tariff, because
            // the block exits at the first failing check.
            id = R.id.card_constraint;
            ConstraintLayout cardConstraint = ViewBindings.findChildViewById(rootView, id);
            if (cardConstraint == null) {
                break missingId;
            }

            id = R.id.error_tariff;
            AppCompatTextView errorTariff = ViewBindings.findChildViewById(rootView, id);
            if (errorTariff == null) {
                break missingId;
            }

            id = R.id.frame_lock;
            FrameLayout frameLock = ViewBindings.findChildViewById(rootView, id);
            if (frameLock == null) {
                break missingId;
            }

            id = R.id.item_title;
            AppCompatTextView itemTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemTitle == null) {
                break missingId;
            }

            // The value views and their title views are looked up as separate IDs. A layout
            // containing only the title still fails on the value view first, because the value
            // view is checked before its title.
            id = R.id.max_count_passengers;
            AppCompatTextView maxCountPassengers = ViewBindings.findChildViewById(rootView, id);
            if (maxCountPassengers == null) {
                break missingId;
            }

            id = R.id.max_count_passengers_title;
            AppCompatTextView maxCountPassengersTitle = ViewBindings.findChildViewById(rootView, id);
            if (maxCountPassengersTitle == null) {
                break missingId;
            }

            id = R.id.remaining_trips_today;
            AppCompatTextView remainingTripsToday = ViewBindings.findChildViewById(rootView, id);
            if (remainingTripsToday == null) {
                break missingId;
            }

            id = R.id.remaining_trips_today_title;
            AppCompatTextView remainingTripsTodayTitle = ViewBindings.findChildViewById(rootView, id);
            if (remainingTripsTodayTitle == null) {
                break missingId;
            }

            // R.id.selector is shared with other payment item layouts, but the search stays under
            // this root.
            id = R.id.selector;
            AppCompatCheckBox selector = ViewBindings.findChildViewById(rootView, id);
            if (selector == null) {
                break missingId;
            }

            // The CardView cast runs only after all nine children are found. A root of another
            // type throws ClassCastException here instead of the missing-view exception.
            return new PaymentMethodCorporateRateItemBinding((CardView) rootView, cardConstraint,
                    errorTariff, frameLock, itemTitle, maxCountPassengers, maxCountPassengersTitle,
                    remainingTripsToday, remainingTripsTodayTitle, selector);
        }
        // id holds the last ID assigned before the break. For example, a missing frame_lock gives
        // a message ending in <package>:id/frame_lock.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
