/*
 * Ties the orders_chips_item_holder layout, a CardView root with an image and a text, to typed
 * final fields. containerChips is the root itself. bind casts the root first, then finds iv_chips
 * and tv_chips in that order. It builds the instance if both are present, or throws naming the
 * first one missing. Both inflate overloads end in bind.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatedor.mt.client.R;

public final class OrdersChipsItemHolderBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final CardView containerChips;

    @NonNull
    public final ImageView ivChips;

    @NonNull
    public final AppCompatTextView tvChips;

    /**
     * rootView and containerChips are the same CardView, since bind passes the cast root for both.
     */
    private OrdersChipsItemHolderBinding(@NonNull CardView rootView,
            @NonNull CardView containerChips, @NonNull ImageView ivChips,
            @NonNull AppCompatTextView tvChips) {
        this.rootView = rootView;
        this.containerChips = containerChips;
        this.ivChips = ivChips;
        this.tvChips = tvChips;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static OrdersChipsItemHolderBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is returned unattached, with no parent layout parameters applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrdersChipsItemHolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value as the card root; attaching, if requested, happens
        // just below.
        View root = inflater.inflate(R.layout.orders_chips_item_holder, parent, false);
        if (attachToParent) {
            // Throws a NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrdersChipsItemHolderBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its ID.
        int id;
        missingId: {
            // The cast comes before any lookup, so a root that is not a CardView fails at once
            // with ClassCastException, before id is read.
            CardView containerChips = (CardView) rootView;

            // From here, id tracks the ID being looked up, so a break reports iv_chips or tv_chips
            // by name.
            id = R.id.iv_chips;
            ImageView ivChips = ViewBindings.findChildViewById(rootView, id);
            if (ivChips == null) {
                break missingId;
            }

            id = R.id.tv_chips;
            AppCompatTextView tvChips = ViewBindings.findChildViewById(rootView, id);
            if (tvChips == null) {
                break missingId;
            }

            // The root is cast again for the rootView argument; it is the same object as
            // containerChips.
            return new OrdersChipsItemHolderBinding((CardView) rootView, containerChips, ivChips,
                    tvChips);
        }
        // Turns the numeric ID into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
