/*
 * Ties the views of the onboarding_page_second layout, a FrameLayout root holding an image and a
 * title text, to typed final fields. Callers either inflate the layout through an inflate overload
 * or pass an already inflated root to bind. Both paths end in bind, which alone calls the
 * constructor, so each field is set once and refers to a view that was actually found.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatedor.mt.client.R;

public final class OnboardingPageSecondBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView appCompatImageView7;

    @NonNull
    public final AppCompatTextView screenTitle;

    /**
     * Private, so the only way to get an instance is through bind, after every child lookup has
     * succeeded.
     */
    private OnboardingPageSecondBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatImageView appCompatImageView7, @NonNull AppCompatTextView screenTitle) {
        this.rootView = rootView;
        this.appCompatImageView7 = appCompatImageView7;
        this.screenTitle = screenTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OnboardingPageSecondBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout parameters from, so the
        // root's XML layout attributes are not applied until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnboardingPageSecondBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach even when attaching is wanted, so it returns the
        // layout root rather than the parent, and bind receives the right view.
        View root = inflater.inflate(R.layout.onboarding_page_second, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; otherwise this call
            // throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnboardingPageSecondBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its ID.
        int id;
        missingId: {
            // id is set before each lookup, so after a break it still holds the failing ID; a
            // missing screen_title leaves id at R.id.screen_title.
            id = R.id.appCompatImageView7;
            AppCompatImageView appCompatImageView7 = ViewBindings.findChildViewById(rootView, id);
            if (appCompatImageView7 == null) {
                break missingId;
            }

            id = R.id.screen_title;
            AppCompatTextView screenTitle = ViewBindings.findChildViewById(rootView, id);
            if (screenTitle == null) {
                break missingId;
            }

            // The cast runs only after both children are found, so a root that is not a
            // FrameLayout fails with ClassCastException rather than with the missing-view message.
            return new OnboardingPageSecondBinding((FrameLayout) rootView, appCompatImageView7,
                    screenTitle);
        }
        // getResourceName returns the package:type/entry form, so the message ends in something
        // like <package>:id/screen_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
