/*
 * Ties the payment_method_card_item layout, a CardView root, to four typed final fields: an error
 * text, a logo image, a name text and a checkbox called selector. inflate produces the root and
 * passes it to bind. bind checks the four children in a fixed order. It builds the instance only
 * when all four are found, otherwise it throws with the name of the first missing one. The fields
 * then stay fixed for the life of the binding.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatedor.mt.client.R;

public final class PaymentMethodCardItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final AppCompatTextView paymentMethodError;

    @NonNull
    public final AppCompatImageView paymentMethodLogo;

    @NonNull
    public final AppCompatTextView paymentMethodName;

    @NonNull
    public final AppCompatCheckBox selector;

    /**
     * Private and called only from bind, after all four lookups have returned non-null views.
     */
    private PaymentMethodCardItemBinding(@NonNull CardView rootView,
            @NonNull AppCompatTextView paymentMethodError,
            @NonNull AppCompatImageView paymentMethodLogo,
            @NonNull AppCompatTextView paymentMethodName, @NonNull AppCompatCheckBox selector) {
        this.rootView = rootView;
        this.paymentMethodError = paymentMethodError;
        this.paymentMethodLogo = paymentMethodLogo;
        this.paymentMethodName = paymentMethodName;
        this.selector = selector;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        // The CardView type lets callers use card-specific methods on the root without casting.
        return rootView;
    }

    @NonNull
    public static PaymentMethodCardItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false); the result is not attached to any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentMethodCardItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never delegated to the inflater, so the returned view is the card root and
        // not the parent.
        View root = inflater.inflate(R.layout.payment_method_card_item, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent fails here with a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentMethodCardItemBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its ID.
        int id;
        missingId: {
            // The check order decides what is reported: with both payment_method_logo and selector
            // absent, the message names only payment_method_logo, because its check breaks first.
            id = R.id.payment_method_error;
            AppCompatTextView paymentMethodError = ViewBindings.findChildViewById(rootView, id);
            if (paymentMethodError == null) {
                break missingId;
            }

            id = R.id.payment_method_logo;
            AppCompatImageView paymentMethodLogo = ViewBindings.findChildViewById(rootView, id);
            if (paymentMethodLogo == null) {
                break missingId;
            }

            id = R.id.payment_method_name;
            AppCompatTextView paymentMethodName = ViewBindings.findChildViewById(rootView, id);
            if (paymentMethodName == null) {
                break missingId;
            }

            // R.id.selector also appears in other layouts; the lookup only searches below this
            // root, so it finds this card's checkbox.
            id = R.id.selector;
            AppCompatCheckBox selector = ViewBindings.findChildViewById(rootView, id);
            if (selector == null) {
                break missingId;
            }

            // The root is cast only after all four lookups succeed; a root that is not a CardView
            // throws ClassCastException here.
            return new PaymentMethodCardItemBinding((CardView) rootView, paymentMethodError,
                    paymentMethodLogo, paymentMethodName, selector);
        }
        // id still holds the failing ID from the last assignment before the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
