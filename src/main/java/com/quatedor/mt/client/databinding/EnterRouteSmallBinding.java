/*
 * Holds typed references to the views of the enter_route_small layout so callers can reach them
 * without repeating lookups. Either inflate overload creates the layout and passes its root to
 * bind. bind looks up each required child by id in a fixed order and stops with a
 * NullPointerException naming the first id it cannot find; otherwise it builds a holder whose
 * fields never change. The included corporate buttons block is wrapped in its own nested binding
 * at the point where the order reaches it. The root must be a LinearLayoutCompat, and both getRoot
 * and the root field expose it.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatedor.mt.client.R;

public final class EnterRouteSmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView appModeButtonsContainer;

  @NonNull
  public final AppCompatImageView appModeImage;

  @NonNull
  public final CardView faqCard;

  @NonNull
  public final RecyclerView favoriteAddressesContainer;

  @NonNull
  public final FrameLayout flCorporateTaxiAndDelivery;

  /**
   * Nested binding over the included layout rather than a raw view, so that layout's children are
   * reached through this object.
   */
  @NonNull
  public final CorporateTaxiDeliveryButtonsBinding layoutCorporateButtons;

  @NonNull
  public final LinearLayoutCompat linearZoneNoValid;

  @NonNull
  public final AppCompatImageView pointImage;

  /**
   * Same object as rootView, cast in bind, so getRoot and this field return one view.
   */
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final AppCompatTextView routeEditText;

  @NonNull
  public final AppCompatTextView textZoneNotValid;

  @NonNull
  public final AppCompatTextView titleZoneNotValid;

  @NonNull
  public final AppCompatTextView tvOnPersonalDeals;

  @NonNull
  public final CardView whereCard;

  private EnterRouteSmallBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView appModeButtonsContainer, @NonNull AppCompatImageView appModeImage,
      @NonNull CardView faqCard, @NonNull RecyclerView favoriteAddressesContainer,
      @NonNull FrameLayout flCorporateTaxiAndDelivery,
      @NonNull CorporateTaxiDeliveryButtonsBinding layoutCorporateButtons,
      @NonNull LinearLayoutCompat linearZoneNoValid, @NonNull AppCompatImageView pointImage,
      @NonNull LinearLayoutCompat root, @NonNull AppCompatTextView routeEditText,
      @NonNull AppCompatTextView textZoneNotValid, @NonNull AppCompatTextView titleZoneNotValid,
      @NonNull AppCompatTextView tvOnPersonalDeals, @NonNull CardView whereCard) {
    this.rootView = rootView;
    this.appModeButtonsContainer = appModeButtonsContainer;
    this.appModeImage = appModeImage;
    this.faqCard = faqCard;
    this.favoriteAddressesContainer = favoriteAddressesContainer;
    this.flCorporateTaxiAndDelivery = flCorporateTaxiAndDelivery;
    this.layoutCorporateButtons = layoutCorporateButtons;
    this.linearZoneNoValid = linearZoneNoValid;
    this.pointImage = pointImage;
    this.root = root;
    this.routeEditText = routeEditText;
    this.textZoneNotValid = textZoneNotValid;
    this.titleZoneNotValid = titleZoneNotValid;
    this.tvOnPersonalDeals = tvOnPersonalDeals;
    this.whereCard = whereCard;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterRouteSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterRouteSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent still supplies layout params while
    // the add below happens explicitly. A true attachToParent with a null parent fails on addView.
    View root = inflater.inflate(R.layout.enter_route_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterRouteSmallBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.app_mode_buttons_container;
      // findChildViewById searches below rootView, and its generic result is cast at this
      // assignment. A view of another class under this id therefore throws ClassCastException
      // rather than reaching the null check.
      RecyclerView appModeButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (appModeButtonsContainer == null) {
        break missingId;
      }

      id = R.id.app_mode_image;
      AppCompatImageView appModeImage = ViewBindings.findChildViewById(rootView, id);
      if (appModeImage == null) {
        break missingId;
      }

      id = R.id.faq_card;
      CardView faqCard = ViewBindings.findChildViewById(rootView, id);
      if (faqCard == null) {
        break missingId;
      }

      id = R.id.favorite_addresses_container;
      RecyclerView favoriteAddressesContainer = ViewBindings.findChildViewById(rootView, id);
      if (favoriteAddressesContainer == null) {
        break missingId;
      }

      id = R.id.fl_corporate_taxi_and_delivery;
      FrameLayout flCorporateTaxiAndDelivery = ViewBindings.findChildViewById(rootView, id);
      if (flCorporateTaxiAndDelivery == null) {
        break missingId;
      }

      id = R.id.layout_corporate_buttons;
      // Looked up as a plain View because it is the root of an included layout, which its own bind
      // call then wraps. If that inner bind finds a child missing, it throws its own exception
      // before the remaining outer ids are checked.
      View layoutCorporateButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutCorporateButtons == null) {
        break missingId;
      }
      CorporateTaxiDeliveryButtonsBinding binding_layoutCorporateButtons = CorporateTaxiDeliveryButtonsBinding.bind(layoutCorporateButtons);

      id = R.id.linear_zone_no_valid;
      LinearLayoutCompat linearZoneNoValid = ViewBindings.findChildViewById(rootView, id);
      if (linearZoneNoValid == null) {
        break missingId;
      }

      id = R.id.point_image;
      AppCompatImageView pointImage = ViewBindings.findChildViewById(rootView, id);
      if (pointImage == null) {
        break missingId;
      }

      // No lookup for this field, because the root itself is the view. A root that is not a
      // LinearLayoutCompat throws ClassCastException here.
      LinearLayoutCompat root = (LinearLayoutCompat) rootView;

      id = R.id.route_edit_text;
      AppCompatTextView routeEditText = ViewBindings.findChildViewById(rootView, id);
      if (routeEditText == null) {
        break missingId;
      }

      id = R.id.text_zone_not_valid;
      AppCompatTextView textZoneNotValid = ViewBindings.findChildViewById(rootView, id);
      if (textZoneNotValid == null) {
        break missingId;
      }

      id = R.id.title_zone_not_valid;
      AppCompatTextView titleZoneNotValid = ViewBindings.findChildViewById(rootView, id);
      if (titleZoneNotValid == null) {
        break missingId;
      }

      id = R.id.tv_on_personal_deals;
      AppCompatTextView tvOnPersonalDeals = ViewBindings.findChildViewById(rootView, id);
      if (tvOnPersonalDeals == null) {
        break missingId;
      }

      id = R.id.where_card;
      CardView whereCard = ViewBindings.findChildViewById(rootView, id);
      if (whereCard == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The argument order must match the
      // constructor's parameter order, because several parameters share a type.
      return new EnterRouteSmallBinding((LinearLayoutCompat) rootView, appModeButtonsContainer,
          appModeImage, faqCard, favoriteAddressesContainer, flCorporateTaxiAndDelivery,
          binding_layoutCorporateButtons, linearZoneNoValid, pointImage, root, routeEditText,
          textZoneNotValid, titleZoneNotValid, tvOnPersonalDeals, whereCard);
    }
    // Turns the integer id into its resource name for the message. For example, a missing
    // where_card gives the prefix followed by the package name and ":id/where_card".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
