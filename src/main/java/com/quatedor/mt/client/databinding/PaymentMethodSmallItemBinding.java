/*
 * Ties the payment_method_small_item layout, a MaterialCardView root, to three typed final fields:
 * an icon image, a text called paymentMethodPan and a checkbox called selector. inflate produces
 * the root and passes it to bind. bind finds the three children in order and builds the instance,
 * or throws with the resource name of the first one it cannot find. Instances exist only after
 * every lookup has succeeded.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.quatedor.mt.client.R;

public final class PaymentMethodSmallItemBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final AppCompatImageView paymentMethodIcon;

    @NonNull
    public final AppCompatTextView paymentMethodPan;

    @NonNull
    public final AppCompatCheckBox selector;

    private PaymentMethodSmallItemBinding(@NonNull MaterialCardView rootView,
            @NonNull AppCompatImageView paymentMethodIcon,
            @NonNull AppCompatTextView paymentMethodPan, @NonNull AppCompatCheckBox selector) {
        this.rootView = rootView;
        this.paymentMethodIcon = paymentMethodIcon;
        this.paymentMethodPan = paymentMethodPan;
        this.selector = selector;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        // The return type is narrowed to MaterialCardView, matching the cast done in bind.
        return rootView;
    }

    @NonNull
    public static PaymentMethodSmallItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached root with no parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentMethodSmallItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so its return value is the card root that bind
        // casts.
        View root = inflater.inflate(R.layout.payment_method_small_item, parent, false);
        if (attachToParent) {
            // Throws a NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentMethodSmallItemBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its ID.
        int id;
        missingId: {
            // Each ID is stored in id before its lookup. A break then leaves id naming that view,
            // e.g. R.id.payment_method_pan when the text is missing.
            id = R.id.payment_method_icon;
            AppCompatImageView paymentMethodIcon = ViewBindings.findChildViewById(rootView, id);
            if (paymentMethodIcon == null) {
                break missingId;
            }

            id = R.id.payment_method_pan;
            AppCompatTextView paymentMethodPan = ViewBindings.findChildViewById(rootView, id);
            if (paymentMethodPan == null) {
                break missingId;
            }

            // The same selector ID is used by other item layouts; the lookup only searches below
            // this root.
            id = R.id.selector;
            AppCompatCheckBox selector = ViewBindings.findChildViewById(rootView, id);
            if (selector == null) {
                break missingId;
            }

            // The MaterialCardView cast comes last, so a root of another type is detected only
            // after all three children were found.
            return new PaymentMethodSmallItemBinding((MaterialCardView) rootView, paymentMethodIcon,
                    paymentMethodPan, selector);
        }
        // Resolves id to a package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
