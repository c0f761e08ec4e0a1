/*
 * Binds the island_start_route layout, a ConstraintLayout root with twenty-three required
 * children. Seventeen of them are included layouts that are wrapped at once in their own binding
 * classes; the other six are plain widgets kept as typed views. inflate builds the tree and passes
 * the root to bind, which walks the ids in a fixed order and nests each child binding as it goes.
 * bind then hands everything to the private constructor. If any lookup or nested bind fails, no
 * binding is produced, so every public field of a returned instance is non-null. Callers reach an
 * included card's own widgets through its nested binding field and the card's root through that
 * binding's getRoot.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatedor.mt.client.R;

public final class IslandStartRouteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView buttonIcon;

  /**
   * This field and the sixteen other binding-typed fields hold bindings, not views; the card's
   * root view is reached through getRoot on the nested binding.
   */
  @NonNull
  public final IslandCardCorpOrderAcceptedBinding islandCorpTaxiOrderAccepted;

  @NonNull
  public final IslandCardCorpOrderOnBoardBinding islandCorpTaxiOrderBoarded;

  @NonNull
  public final IslandCardRouteFinishSearchBinding islandFinishSearch;

  @NonNull
  public final IslandCardRouteStartBinding islandFirst;

  /**
   * Kept as a plain ViewFlipper rather than a binding; it is found by id like the buttons, and
   * nothing inside it is checked by bind.
   */
  @NonNull
  public final ViewFlipper islandFlipper;

  @NonNull
  public final IslandCardLightChelnokAcceptedBoardedOrderScreenBinding islandLightChelnokAcceptedBoardedOrder;

  @NonNull
  public final IslandCardLightChelnokWaitBoardedOrderScreenBinding islandLightChelnokWaitingBoardedOrder;

  @NonNull
  public final IslandCardTimeIsChangingBinding islandMakeOrderWarning;

  @NonNull
  public final IslandCardPaymentMethodNotSelectedBinding islandMethodPaymentNotSelected;

  @NonNull
  public final IslandAddPaymentMethodBinding islandNeedPaymentMethod;

  @NonNull
  public final IslandCardNoFinishAddressBinding islandNotAddressFinish;

  @NonNull
  public final IslandCardNoStartAddressBinding islandNotAddressStart;

  @NonNull
  public final IslandCardOrderAcceptedBinding islandOrderAccepted;

  @NonNull
  public final IslandCardOrderScreenBinding islandOrderDrive;

  @NonNull
  public final IslandCardOrderFinishScreenBinding islandOrderFinish;

  @NonNull
  public final IslandCardRouteDetailsBinding islandRouteDetails;

  @NonNull
  public final IslandCardRouteStartSearchBinding islandStartSearch;

  /**
   * Its bind, shown in IslandTariffZeroBinding, requires the included root to be a CardView that
   * holds an island_title text view.
   */
  @NonNull
  public final IslandTariffZeroBinding islandTariffZero;

  @NonNull
  public final AppCompatImageView ivRightButton;

  @NonNull
  public final CardView locationButton;

  @NonNull
  public final CardView profileButton;

  @NonNull
  public final CardView searchLocationProgressBar;

  /**
   * Takes the already built nested bindings in the same order as the fields are declared; only
   * bind calls it, after every lookup has succeeded.
   */
  private IslandStartRouteBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView buttonIcon,
      @NonNull IslandCardCorpOrderAcceptedBinding islandCorpTaxiOrderAccepted,
      @NonNull IslandCardCorpOrderOnBoardBinding islandCorpTaxiOrderBoarded,
      @NonNull IslandCardRouteFinishSearchBinding islandFinishSearch,
      @NonNull IslandCardRouteStartBinding islandFirst, @NonNull ViewFlipper islandFlipper,
      @NonNull IslandCardLightChelnokAcceptedBoardedOrderScreenBinding islandLightChelnokAcceptedBoardedOrder,
      @NonNull IslandCardLightChelnokWaitBoardedOrderScreenBinding islandLightChelnokWaitingBoardedOrder,
      @NonNull IslandCardTimeIsChangingBinding islandMakeOrderWarning,
      @NonNull IslandCardPaymentMethodNotSelectedBinding islandMethodPaymentNotSelected,
      @NonNull IslandAddPaymentMethodBinding islandNeedPaymentMethod,
      @NonNull IslandCardNoFinishAddressBinding islandNotAddressFinish,
      @NonNull IslandCardNoStartAddressBinding islandNotAddressStart,
      @NonNull IslandCardOrderAcceptedBinding islandOrderAccepted,
      @NonNull IslandCardOrderScreenBinding islandOrderDrive,
      @NonNull IslandCardOrderFinishScreenBinding islandOrderFinish,
      @NonNull IslandCardRouteDetailsBinding islandRouteDetails,
      @NonNull IslandCardRouteStartSearchBinding islandStartSearch,
      @NonNull IslandTariffZeroBinding islandTariffZero, @NonNull AppCompatImageView ivRightButton,
      @NonNull CardView locationButton, @NonNull CardView profileButton,
      @NonNull CardView searchLocationProgressBar) {
    this.rootView = rootView;
    this.buttonIcon = buttonIcon;
    this.islandCorpTaxiOrderAccepted = islandCorpTaxiOrderAccepted;
    this.islandCorpTaxiOrderBoarded = islandCorpTaxiOrderBoarded;
    this.islandFinishSearch = islandFinishSearch;
    this.islandFirst = islandFirst;
    this.islandFlipper = islandFlipper;
    this.islandLightChelnokAcceptedBoardedOrder = islandLightChelnokAcceptedBoardedOrder;
    this.islandLightChelnokWaitingBoardedOrder = islandLightChelnokWaitingBoardedOrder;
    this.islandMakeOrderWarning = islandMakeOrderWarning;
    this.islandMethodPaymentNotSelected = islandMethodPaymentNotSelected;
    this.islandNeedPaymentMethod = islandNeedPaymentMethod;
    this.islandNotAddressFinish = islandNotAddressFinish;
    this.islandNotAddressStart = islandNotAddressStart;
    this.islandOrderAccepted = islandOrderAccepted;
    this.islandOrderDrive = islandOrderDrive;
    this.islandOrderFinish = islandOrderFinish;
    this.islandRouteDetails = islandRouteDetails;
    this.islandStartSearch = islandStartSearch;
    this.islandTariffZero = islandTariffZero;
    this.ivRightButton = ivRightButton;
    this.locationButton = locationButton;
    this.profileButton = profileButton;
    this.searchLocationProgressBar = searchLocationProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Satisfies ViewBinding with the narrower ConstraintLayout type; it returns the same object
    // that bind was given.
    return rootView;
  }

  @NonNull
  public static IslandStartRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to turn the root's layout_ attributes into
    // LayoutParams, and the root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IslandStartRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false matters because inflating with attach true returns the parent rather than the
    // new root, and bind must receive the root itself.
    View root = inflater.inflate(R.layout.island_start_route, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IslandStartRouteBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in `id`.
    int id;
    missingId: {
      // Lookups run in alphabetical order of field name, and that order decides which id is
      // reported when several views are missing: with both island_first and profile_button absent,
      // the message names island_first.
      id = R.id.button_icon;
      AppCompatImageView buttonIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonIcon == null) {
        break missingId;
      }

      id = R.id.island_corp_taxi_order_accepted;
      View islandCorpTaxiOrderAccepted = ViewBindings.findChildViewById(rootView, id);
      if (islandCorpTaxiOrderAccepted == null) {
        break missingId;
      }
      // Each included view is bound right after it is found, so a failure inside
      // IslandCardCorpOrderAcceptedBinding.bind surfaces before any later top-level lookup runs.
      IslandCardCorpOrderAcceptedBinding binding_islandCorpTaxiOrderAccepted = IslandCardCorpOrderAcceptedBinding.bind(islandCorpTaxiOrderAccepted);

      id = R.id.island_corp_taxi_order_boarded;
      View islandCorpTaxiOrderBoarded = ViewBindings.findChildViewById(rootView, id);
      if (islandCorpTaxiOrderBoarded == null) {
        break missingId;
      }
      IslandCardCorpOrderOnBoardBinding binding_islandCorpTaxiOrderBoarded = IslandCardCorpOrderOnBoardBinding.bind(islandCorpTaxiOrderBoarded);

      id = R.id.island_finish_search;
      View islandFinishSearch = ViewBindings.findChildViewById(rootView, id);
      if (islandFinishSearch == null) {
        break missingId;
      }
      // IslandFindFavAddressBinding uses the same island_finish_search id and binding type; each
      // lookup searches only below its own root, so the two layouts do not clash.
      IslandCardRouteFinishSearchBinding binding_islandFinishSearch = IslandCardRouteFinishSearchBinding.bind(islandFinishSearch);

      id = R.id.island_first;
      View islandFirst = ViewBindings.findChildViewById(rootView, id);
      if (islandFirst == null) {
        break missingId;
      }
      IslandCardRouteStartBinding binding_islandFirst = IslandCardRouteStartBinding.bind(islandFirst);

      id = R.id.island_flipper;
      // findChildViewById's generic result is cast to the declared type at this assignment, so a
      // different widget under this id causes a ClassCastException rather than a null.
      ViewFlipper islandFlipper = ViewBindings.findChildViewById(rootView, id);
      if (islandFlipper == null) {
        break missingId;
      }

      id = R.id.island_light_chelnok_accepted_boarded_order;
      View islandLightChelnokAcceptedBoardedOrder = ViewBindings.findChildViewById(rootView, id);
      if (islandLightChelnokAcceptedBoardedOrder == null) {
        break missingId;
      }
      IslandCardLightChelnokAcceptedBoardedOrderScreenBinding binding_islandLightChelnokAcceptedBoardedOrder = IslandCardLightChelnokAcceptedBoardedOrderScreenBinding.bind(islandLightChelnokAcceptedBoardedOrder);

      id = R.id.island_light_chelnok_waiting_boarded_order;
      View islandLightChelnokWaitingBoardedOrder = ViewBindings.findChildViewById(rootView, id);
      if (islandLightChelnokWaitingBoardedOrder == null) {
        break missingId;
      }
      IslandCardLightChelnokWaitBoardedOrderScreenBinding binding_islandLightChelnokWaitingBoardedOrder = IslandCardLightChelnokWaitBoardedOrderScreenBinding.bind(islandLightChelnokWaitingBoardedOrder);

      id = R.id.island_make_order_warning;
      View islandMakeOrderWarning = ViewBindings.findChildViewById(rootView, id);
      if (islandMakeOrderWarning == null) {
        break missingId;
      }
      IslandCardTimeIsChangingBinding binding_islandMakeOrderWarning = IslandCardTimeIsChangingBinding.bind(islandMakeOrderWarning);

      id = R.id.island_method_payment_not_selected;
      View islandMethodPaymentNotSelected = ViewBindings.findChildViewById(rootView, id);
      if (islandMethodPaymentNotSelected == null) {
        break missingId;
      }
      IslandCardPaymentMethodNotSelectedBinding binding_islandMethodPaymentNotSelected = IslandCardPaymentMethodNotSelectedBinding.bind(islandMethodPaymentNotSelected);

      id = R.id.island_need_payment_method;
      View islandNeedPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (islandNeedPaymentMethod == null) {
        break missingId;
      }
      IslandAddPaymentMethodBinding binding_islandNeedPaymentMethod = IslandAddPaymentMethodBinding.bind(islandNeedPaymentMethod);

      id = R.id.island_not_address_finish;
      View islandNotAddressFinish = ViewBindings.findChildViewById(rootView, id);
      if (islandNotAddressFinish == null) {
        break missingId;
      }
      IslandCardNoFinishAddressBinding binding_islandNotAddressFinish = IslandCardNoFinishAddressBinding.bind(islandNotAddressFinish);

      id = R.id.island_not_address_start;
      View islandNotAddressStart = ViewBindings.findChildViewById(rootView, id);
      if (islandNotAddressStart == null) {
        break missingId;
      }
      IslandCardNoStartAddressBinding binding_islandNotAddressStart = IslandCardNoStartAddressBinding.bind(islandNotAddressStart);

      id = R.id.island_order_accepted;
      View islandOrderAccepted = ViewBindings.findChildViewById(rootView, id);
      if (islandOrderAccepted == null) {
        break missingId;
      }
      IslandCardOrderAcceptedBinding binding_islandOrderAccepted = IslandCardOrderAcceptedBinding.bind(islandOrderAccepted);

      id = R.id.island_order_drive;
      View islandOrderDrive = ViewBindings.findChildViewById(rootView, id);
      if (islandOrderDrive == null) {
        break missingId;
      }
      IslandCardOrderScreenBinding binding_islandOrderDrive = IslandCardOrderScreenBinding.bind(islandOrderDrive);

      id = R.id.island_order_finish;
      View islandOrderFinish = ViewBindings.findChildViewById(rootView, id);
      if (islandOrderFinish == null) {
        break missingId;
      }
      IslandCardOrderFinishScreenBinding binding_islandOrderFinish = IslandCardOrderFinishScreenBinding.bind(islandOrderFinish);

      id = R.id.island_route_details;
      View islandRouteDetails = ViewBindings.findChildViewById(rootView, id);
      if (islandRouteDetails == null) {
        break missingId;
      }
      IslandCardRouteDetailsBinding binding_islandRouteDetails = IslandCardRouteDetailsBinding.bind(islandRouteDetails);

      id = R.id.island_start_search;
      View islandStartSearch = ViewBindings.findChildViewById(rootView, id);
      if (islandStartSearch == null) {
        break missingId;
      }
      IslandCardRouteStartSearchBinding binding_islandStartSearch = IslandCardRouteStartSearchBinding.bind(islandStartSearch);

      id = R.id.island_tariff_zero;
      View islandTariffZero = ViewBindings.findChildViewById(rootView, id);
      if (islandTariffZero == null) {
        break missingId;
      }
      // The tariff card's bind casts the included root to CardView and looks up island_title, so
      // the included layout must keep both for this binding to build.
      IslandTariffZeroBinding binding_islandTariffZero = IslandTariffZeroBinding.bind(islandTariffZero);

      id = R.id.iv_right_button;
      AppCompatImageView ivRightButton = ViewBindings.findChildViewById(rootView, id);
      if (ivRightButton == null) {
        break missingId;
      }

      id = R.id.location_button;
      CardView locationButton = ViewBindings.findChildViewById(rootView, id);
      if (locationButton == null) {
        break missingId;
      }

      id = R.id.profile_button;
      CardView profileButton = ViewBindings.findChildViewById(rootView, id);
      if (profileButton == null) {
        break missingId;
      }

      id = R.id.search_location_progress_bar;
      CardView searchLocationProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (searchLocationProgressBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a layout with another root type fails
      // with ClassCastException only after every child has been found.
      return new IslandStartRouteBinding((ConstraintLayout) rootView, buttonIcon,
          binding_islandCorpTaxiOrderAccepted, binding_islandCorpTaxiOrderBoarded,
          binding_islandFinishSearch, binding_islandFirst, islandFlipper,
          binding_islandLightChelnokAcceptedBoardedOrder,
          binding_islandLightChelnokWaitingBoardedOrder, binding_islandMakeOrderWarning,
          binding_islandMethodPaymentNotSelected, binding_islandNeedPaymentMethod,
          binding_islandNotAddressFinish, binding_islandNotAddressStart, binding_islandOrderAccepted,
          binding_islandOrderDrive, binding_islandOrderFinish, binding_islandRouteDetails,
          binding_islandStartSearch, binding_islandTariffZero, ivRightButton, locationButton,
          profileButton, searchLocationProgressBar);
    }
    // Gives the full resource name in package:type/entry form, such as
    // com.quatedor.mt.client:id/island_first.
    String missingId = rootView.getResources().getResourceName(id);
    // If every view through island_start_search is found but island_tariff_zero is not, the
    // nineteenth lookup breaks out and this throws naming id/island_tariff_zero; the last four
    // views are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
