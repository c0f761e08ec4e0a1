/*
 * Binds the card inflated from chelnok_item_holder to its image, title, subtitle and their
 * container, plus the intercity arrow image and container. The root card doubles as chelnokButton,
 * so the object clickable as a button and the object returned by getRoot are the same view. bind
 * resolves the six children in a fixed order and either returns the binding or throws a
 * NullPointerException naming the first absent ID. Callers reach bind through either inflate
 * overload or by passing an already inflated root.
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

public final class ChelnokItemHolderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as rootView; it is the root card itself rather than a child found by ID.
   */
  @NonNull
  public final CardView chelnokButton;

  @NonNull
  public final ImageView chelnokImage;

  @NonNull
  public final AppCompatTextView chelnokSubtitle;

  @NonNull
  public final AppCompatTextView chelnokTitle;

  @NonNull
  public final LinearLayoutCompat chelnokTitleContainer;

  @NonNull
  public final ImageView intercityArrowImage;

  @NonNull
  public final ConstraintLayout intercityContainer;

  private ChelnokItemHolderBinding(@NonNull CardView rootView, @NonNull CardView chelnokButton,
      @NonNull ImageView chelnokImage, @NonNull AppCompatTextView chelnokSubtitle,
      @NonNull AppCompatTextView chelnokTitle,
      @NonNull LinearLayoutCompat chelnokTitleContainer, @NonNull ImageView intercityArrowImage,
      @NonNull ConstraintLayout intercityContainer) {
    this.rootView = rootView;
    this.chelnokButton = chelnokButton;
    this.chelnokImage = chelnokImage;
    this.chelnokSubtitle = chelnokSubtitle;
    this.chelnokTitle = chelnokTitle;
    this.chelnokTitleContainer = chelnokTitleContainer;
    this.intercityArrowImage = intercityArrowImage;
    this.intercityContainer = intercityContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChelnokItemHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the card gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChelnokItemHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the result is always the card; attaching happens only
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.chelnok_item_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChelnokItemHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup: a root that is not a CardView throws ClassCastException here,
      // before an ID is ever recorded.
      CardView chelnokButton = (CardView) rootView;

      // The six lookups run chelnok_image, chelnok_subtitle, chelnok_title,
      // chelnok_title_container, intercity_arrow_image, intercity_container; the first null breaks
      // out with its ID still in id.
      id = R.id.chelnok_image;
      ImageView chelnokImage = ViewBindings.findChildViewById(rootView, id);
      if (chelnokImage == null) {
        break missingId;
      }

      id = R.id.chelnok_subtitle;
      AppCompatTextView chelnokSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (chelnokSubtitle == null) {
        break missingId;
      }

      id = R.id.chelnok_title;
      AppCompatTextView chelnokTitle = ViewBindings.findChildViewById(rootView, id);
      if (chelnokTitle == null) {
        break missingId;
      }

      id = R.id.chelnok_title_container;
      LinearLayoutCompat chelnokTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (chelnokTitleContainer == null) {
        break missingId;
      }

      id = R.id.intercity_arrow_image;
      ImageView intercityArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (intercityArrowImage == null) {
        break missingId;
      }

      id = R.id.intercity_container;
      ConstraintLayout intercityContainer = ViewBindings.findChildViewById(rootView, id);
      if (intercityContainer == null) {
        break missingId;
      }

      // All six children were found, so every field of the binding is non-null.
      return new ChelnokItemHolderBinding((CardView) rootView, chelnokButton, chelnokImage,
          chelnokSubtitle, chelnokTitle, chelnokTitleContainer, intercityArrowImage,
          intercityContainer);
    }
    // If, say, only intercity_container is absent, the five earlier lookups pass and the message
    // ends ":id/intercity_container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
