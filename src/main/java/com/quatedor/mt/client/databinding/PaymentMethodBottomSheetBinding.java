/*
 * Ties the payment_method_bottom_sheet layout, a ConstraintLayout root holding one FrameLayout,
 * containerFra, to typed final fields. inflate creates the tree and passes its root to bind. bind
 * finds containerFra and builds the instance, or throws with its resource name if it is absent.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatedor.mt.client.R;

public final class PaymentMethodBottomSheetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout containerFra;

    /**
     * Private, so only bind can create an instance, and only after containerFra is found.
     */
    private PaymentMethodBottomSheetBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout containerFra) {
        this.rootView = rootView;
        this.containerFra = containerFra;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentMethodBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent or attaching, leaving placement to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentMethodBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false here means the inflater returns the ConstraintLayout root rather than the parent,
        // which bind relies on for its cast.
        View root = inflater.inflate(R.layout.payment_method_bottom_sheet, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, or this line throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentMethodBottomSheetBinding bind(@NonNull View rootView) {
        // Looks up the required child; if it is missing, it is reported by its ID.
        int id;
        missingId: {
            id = R.id.container_fra;
            FrameLayout containerFra = ViewBindings.findChildViewById(rootView, id);
            if (containerFra == null) {
                break missingId;
            }

            // The ConstraintLayout cast happens only once containerFra is found; another root type
            // throws ClassCastException.
            return new PaymentMethodBottomSheetBinding((ConstraintLayout) rootView, containerFra);
        }
        // Only reachable by the break above, so id is always R.id.container_fra here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
