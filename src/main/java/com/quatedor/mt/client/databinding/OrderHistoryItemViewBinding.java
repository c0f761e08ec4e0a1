/*
 * Ties the order_history_item_view layout, a ConstraintLayout root with one image and two texts,
 * orderStartFinish and orderTime, to typed final fields. inflate creates the view tree and passes
 * its root to bind. bind looks up the three children in a fixed order and either builds the
 * instance or throws for the first child it cannot find. After that the fields are read-only
 * handles into that one view tree.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatedor.mt.client.R;

public final class OrderHistoryItemViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView appCompatImageView6;

    @NonNull
    public final AppCompatTextView orderStartFinish;

    @NonNull
    public final AppCompatTextView orderTime;

    /**
     * Private and reached only from bind, which passes the found views; the root argument is the
     * same view bind was given.
     */
    private OrderHistoryItemViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView appCompatImageView6,
            @NonNull AppCompatTextView orderStartFinish, @NonNull AppCompatTextView orderTime) {
        this.rootView = rootView;
        this.appCompatImageView6 = appCompatImageView6;
        this.orderStartFinish = orderStartFinish;
        this.orderTime = orderTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // The return type is narrowed to ConstraintLayout, so callers can use layout-specific
        // methods without casting.
        return rootView;
    }

    @NonNull
    public static OrderHistoryItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root is created without a parent and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderHistoryItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the next step so that the inflater's return value is always the
        // layout root itself.
        View root = inflater.inflate(R.layout.order_history_item_view, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent ends in a NullPointerException here, before
            // bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderHistoryItemViewBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its ID.
        int id;
        missingId: {
            // The lookup order fixes which ID gets reported: if both order_start_finish and
            // order_time are absent, only order_start_finish is named, because its check breaks
            // first.
            id = R.id.appCompatImageView6;
            AppCompatImageView appCompatImageView6 = ViewBindings.findChildViewById(rootView, id);
            if (appCompatImageView6 == null) {
                break missingId;
            }

            id = R.id.order_start_finish;
            AppCompatTextView orderStartFinish = ViewBindings.findChildViewById(rootView, id);
            if (orderStartFinish == null) {
                break missingId;
            }

            id = R.id.order_time;
            AppCompatTextView orderTime = ViewBindings.findChildViewById(rootView, id);
            if (orderTime == null) {
                break missingId;
            }

            // Casting after the lookups means a root of another type is only detected once every
            // child has been found.
            return new OrderHistoryItemViewBinding((ConstraintLayout) rootView, appCompatImageView6,
                    orderStartFinish, orderTime);
        }
        // Converts the numeric ID held in id into its resource name, so the exception message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
