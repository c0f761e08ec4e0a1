/*
 * Gives typed access to the views of the intercity_multiply_item_holder layout so callers need no
 * repeated id lookups. A binding comes either from one of the two inflate methods or from bind on
 * an already inflated root. Both routes end in bind, which checks that every required child exists
 * and casts the root to CardView. The root card also serves as intercityButton, so those two
 * references point to one object. All fields are final and set once, so a binding never changes
 * after it is built.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatedor.mt.client.R;

public final class IntercityMultiplyItemHolderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView intercityArrowImage;

  /**
   * This field gets no child lookup: bind assigns the root card itself, so it is the same view
   * that getRoot returns.
   */
  @NonNull
  public final CardView intercityButton;

  @NonNull
  public final ConstraintLayout intercityContainer;

  @NonNull
  public final ImageView intercityImage;

  @NonNull
  public final AppCompatTextView intercitySubtitle;

  @NonNull
  public final AppCompatTextView intercityTitle;

  @NonNull
  public final LinearLayoutCompat intercityTitleContainer;

  /**
   * Private, so bind is the only place instances are built, and only after every required child
   * has been found.
   */
  private IntercityMultiplyItemHolderBinding(@NonNull CardView rootView,
      @NonNull ImageView intercityArrowImage, @NonNull CardView intercityButton,
      @NonNull ConstraintLayout intercityContainer, @NonNull ImageView intercityImage,
      @NonNull AppCompatTextView intercitySubtitle, @NonNull AppCompatTextView intercityTitle,
      @NonNull LinearLayoutCompat intercityTitleContainer) {
    this.rootView = rootView;
    this.intercityArrowImage = intercityArrowImage;
    this.intercityButton = intercityButton;
    this.intercityContainer = intercityContainer;
    this.intercityImage = intercityImage;
    this.intercitySubtitle = intercitySubtitle;
    this.intercityTitle = intercityTitle;
    this.intercityTitleContainer = intercityTitleContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IntercityMultiplyItemHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container until someone adds
    // it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntercityMultiplyItemHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because inflating with true would return the parent
    // instead of the layout root that bind must cast. The parent still supplies layout params for
    // the root. When attachToParent is true, the caller must also pass a non-null parent, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.intercity_multiply_item_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntercityMultiplyItemHolderBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn and reports the first one that is missing.
    int id;
    // Each miss breaks out with id still holding the view just tried. For example, if
    // intercity_image is absent, the break leaves id equal to R.id.intercity_image, and the title
    // and container children are never checked.
    missingId: {
      id = R.id.intercity_arrow_image;
      ImageView intercityArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (intercityArrowImage == null) {
        break missingId;
      }

      // A root that is not a CardView makes this cast throw ClassCastException, before any message
      // about missing ids.
      CardView intercityButton = (CardView) rootView;

      id = R.id.intercity_container;
      ConstraintLayout intercityContainer = ViewBindings.findChildViewById(rootView, id);
      if (intercityContainer == null) {
        break missingId;
      }

      id = R.id.intercity_image;
      ImageView intercityImage = ViewBindings.findChildViewById(rootView, id);
      if (intercityImage == null) {
        break missingId;
      }

      id = R.id.intercity_subtitle;
      AppCompatTextView intercitySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (intercitySubtitle == null) {
        break missingId;
      }

      id = R.id.intercity_title;
      AppCompatTextView intercityTitle = ViewBindings.findChildViewById(rootView, id);
      if (intercityTitle == null) {
        break missingId;
      }

      id = R.id.intercity_title_container;
      LinearLayoutCompat intercityTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (intercityTitleContainer == null) {
        break missingId;
      }

      return new IntercityMultiplyItemHolderBinding((CardView) rootView, intercityArrowImage,
          intercityButton, intercityContainer, intercityImage, intercitySubtitle, intercityTitle,
          intercityTitleContainer);
    }
    // Turns the numeric id into its full resource name, of the form package:id/name, so the
    // exception names the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
