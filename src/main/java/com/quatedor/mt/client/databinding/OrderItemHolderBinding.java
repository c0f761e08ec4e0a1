/*
 * Ties the order_item_holder layout, a CardView root with a radio button and a text, to typed
 * final fields. The root card also serves as the orderOptionsHolder field. inflate produces the
 * root and passes it to bind. bind finds the two children, reuses the root, and builds the
 * instance, or throws naming the first child it could not find.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatedor.mt.client.R;

public final class OrderItemHolderBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final AppCompatRadioButton orderItemRadiobutton;

    @NonNull
    public final TextView orderItemText;

    @NonNull
    public final CardView orderOptionsHolder;

    /**
     * rootView and orderOptionsHolder receive the same CardView from bind, so getRoot() and
     * orderOptionsHolder refer to one object.
     */
    private OrderItemHolderBinding(@NonNull CardView rootView,
            @NonNull AppCompatRadioButton orderItemRadiobutton, @NonNull TextView orderItemText,
            @NonNull CardView orderOptionsHolder) {
        this.rootView = rootView;
        this.orderItemRadiobutton = orderItemRadiobutton;
        this.orderItemText = orderItemText;
        this.orderOptionsHolder = orderOptionsHolder;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderItemHolderBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached root; the two-argument form of attaching is not used here.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderItemHolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching here keeps the returned view as the card root, which bind casts to
        // CardView.
        View root = inflater.inflate(R.layout.order_item_holder, parent, false);
        if (attachToParent) {
            // parent has to be non-null when attachToParent is true, otherwise addView throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderItemHolderBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its ID.
        int id;
        missingId: {
            // Each ID is stored before its lookup, so a break leaves id naming the view that was
            // not found.
            id = R.id.order_item_radiobutton;
            AppCompatRadioButton orderItemRadiobutton = ViewBindings.findChildViewById(rootView, id);
            if (orderItemRadiobutton == null) {
                break missingId;
            }

            id = R.id.order_item_text;
            TextView orderItemText = ViewBindings.findChildViewById(rootView, id);
            if (orderItemText == null) {
                break missingId;
            }

            // The root card itself is the options holder.
            CardView orderOptionsHolder = (CardView) rootView;

            return new OrderItemHolderBinding(orderOptionsHolder, orderItemRadiobutton,
                    orderItemText, orderOptionsHolder);
        }
        // Reached only through a break from one of the two lookups, never from the cast.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
