/*
 * Binds the card inflated from corp_item_holder to its inner container, image, title, subtitle and
 * text container. The root card is also exposed as corpButton, so both names point to one view.
 * Both inflate overloads lead to bind, which finds the five children by ID in order and builds the
 * binding only when all exist. A missing child aborts with a NullPointerException that names the
 * first ID not found.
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

public final class CorpItemHolderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView; it is not looked up by ID, so no missing-view error can concern it.
   */
  @NonNull
  public final CardView corpButton;

  @NonNull
  public final ConstraintLayout corpContainer;

  @NonNull
  public final ImageView corpImage;

  @NonNull
  public final AppCompatTextView corpSubtitle;

  @NonNull
  public final AppCompatTextView corpTitle;

  @NonNull
  public final LinearLayoutCompat textContainer;

  private CorpItemHolderBinding(@NonNull CardView rootView, @NonNull CardView corpButton,
      @NonNull ConstraintLayout corpContainer, @NonNull ImageView corpImage,
      @NonNull AppCompatTextView corpSubtitle, @NonNull AppCompatTextView corpTitle,
      @NonNull LinearLayoutCompat textContainer) {
    this.rootView = rootView;
    this.corpButton = corpButton;
    this.corpContainer = corpContainer;
    this.corpImage = corpImage;
    this.corpSubtitle = corpSubtitle;
    this.corpTitle = corpTitle;
    this.textContainer = textContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CorpItemHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the card is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CorpItemHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so the return value is the card, not the parent; when
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.corp_item_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CorpItemHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs first, so a root that is not a CardView fails with ClassCastException
      // before any lookup.
      CardView corpButton = (CardView) rootView;

      // Children are checked as corp_container, corp_image, corp_subtitle, corp_title,
      // text_container; the first missing one ends the block with its ID still in id.
      id = R.id.corp_container;
      ConstraintLayout corpContainer = ViewBindings.findChildViewById(rootView, id);
      if (corpContainer == null) {
        break missingId;
      }

      id = R.id.corp_image;
      ImageView corpImage = ViewBindings.findChildViewById(rootView, id);
      if (corpImage == null) {
        break missingId;
      }

      id = R.id.corp_subtitle;
      AppCompatTextView corpSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (corpSubtitle == null) {
        break missingId;
      }

      id = R.id.corp_title;
      AppCompatTextView corpTitle = ViewBindings.findChildViewById(rootView, id);
      if (corpTitle == null) {
        break missingId;
      }

      id = R.id.text_container;
      LinearLayoutCompat textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed, so every field is non-null.
      return new CorpItemHolderBinding((CardView) rootView, corpButton, corpContainer, corpImage,
          corpSubtitle, corpTitle, textContainer);
    }
    // For a layout lacking only text_container, the four earlier lookups pass and the message ends
    // ":id/text_container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
