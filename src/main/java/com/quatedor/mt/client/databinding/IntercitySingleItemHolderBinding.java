/*
 * Gives typed access to the views of the intercity_single_item_holder layout. It has the same
 * children as the multiply variant except the title container. inflate creates the layout and
 * hands its root to bind. bind requires six children in a fixed order and builds the binding only
 * if all are present. The root card is exposed both through getRoot and as intercityButton.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatedor.mt.client.R;

public final class IntercitySingleItemHolderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView intercityArrowImage;

  /**
   * This is the root card, not a looked-up child, so clicks set on it cover the whole item.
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

  /**
   * Reached only from bind, so every field is non-null once a binding exists.
   */
  private IntercitySingleItemHolderBinding(@NonNull CardView rootView,
      @NonNull ImageView intercityArrowImage, @NonNull CardView intercityButton,
      @NonNull ConstraintLayout intercityContainer, @NonNull ImageView intercityImage,
      @NonNull AppCompatTextView intercitySubtitle, @NonNull AppCompatTextView intercityTitle) {
    this.rootView = rootView;
    this.intercityArrowImage = intercityArrowImage;
    this.intercityButton = intercityButton;
    this.intercityContainer = intercityContainer;
    this.intercityImage = intercityImage;
    this.intercitySubtitle = intercitySubtitle;
    this.intercityTitle = intercityTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IntercitySingleItemHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntercitySingleItemHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root. The parent,
    // if given, only provides layout params. Attaching is then done by addView, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.intercity_single_item_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntercitySingleItemHolderBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn and reports the first one that is missing.
    int id;
    // id is updated before each lookup, so when a check breaks out, id names the first absent
    // child in this order. Children listed after it are never searched.
    missingId: {
      id = R.id.intercity_arrow_image;
      ImageView intercityArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (intercityArrowImage == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a CardView.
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

      return new IntercitySingleItemHolderBinding((CardView) rootView, intercityArrowImage,
          intercityButton, intercityContainer, intercityImage, intercitySubtitle, intercityTitle);
    }
    // getResourceName yields the package-qualified name, such as package:id/intercity_title, for
    // use in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
