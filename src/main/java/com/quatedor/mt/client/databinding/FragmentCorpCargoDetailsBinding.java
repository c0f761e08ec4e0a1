/*
 * Binds the corporate cargo details screen, a LinearLayout root whose children include four nested
 * layouts and a RecyclerView for cargo types. bind finds each nested layout's root by ID and
 * passes it to that layout's own binding class, so the result exposes nested bindings rather than
 * raw views. Lookups run in a fixed order and stop at the first missing ID, which is reported by
 * resource name. The root is also exposed as corpCargoDetailsRoot, so that field and getRoot
 * return the same view.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatedor.mt.client.R;

public final class FragmentCorpCargoDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for an included layout. bind builds it from the view found under
   * cargo_find_route_layout rather than through its own inflate.
   */
  @NonNull
  public final CargoFindRouteLayoutBinding cargoFindRouteLayout;

  @NonNull
  public final CargoReceiverLayoutBinding cargoReceiverLayout;

  @NonNull
  public final CargoSenderLayoutBinding cargoSenderLayout;

  /**
   * Same object as rootView; bind casts the root instead of looking up a child.
   */
  @NonNull
  public final LinearLayout corpCargoDetailsRoot;

  @NonNull
  public final PlaceForPassengerLayoutBinding placeForPassengerLayout;

  @NonNull
  public final RecyclerView rvCargoTypes;

  private FragmentCorpCargoDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull CargoFindRouteLayoutBinding cargoFindRouteLayout,
      @NonNull CargoReceiverLayoutBinding cargoReceiverLayout,
      @NonNull CargoSenderLayoutBinding cargoSenderLayout,
      @NonNull LinearLayout corpCargoDetailsRoot,
      @NonNull PlaceForPassengerLayoutBinding placeForPassengerLayout,
      @NonNull RecyclerView rvCargoTypes) {
    this.rootView = rootView;
    this.cargoFindRouteLayout = cargoFindRouteLayout;
    this.cargoReceiverLayout = cargoReceiverLayout;
    this.cargoSenderLayout = cargoSenderLayout;
    this.corpCargoDetailsRoot = corpCargoDetailsRoot;
    this.placeForPassengerLayout = placeForPassengerLayout;
    this.rvCargoTypes = rvCargoTypes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCorpCargoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCorpCargoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_corp_cargo_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCorpCargoDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cargo_find_route_layout;
      // Found as a plain View because only its ID is checked here; its typed children are resolved
      // by the nested binding's bind in the next step.
      View cargoFindRouteLayout = ViewBindings.findChildViewById(rootView, id);
      if (cargoFindRouteLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the nested bind executes as soon as its container is
      // found, even if a later ID in this method turns out to be missing.
      CargoFindRouteLayoutBinding binding_cargoFindRouteLayout = CargoFindRouteLayoutBinding.bind(cargoFindRouteLayout);

      id = R.id.cargo_receiver_layout;
      View cargoReceiverLayout = ViewBindings.findChildViewById(rootView, id);
      if (cargoReceiverLayout == null) {
        break missingId;
      }
      CargoReceiverLayoutBinding binding_cargoReceiverLayout = CargoReceiverLayoutBinding.bind(cargoReceiverLayout);

      id = R.id.cargo_sender_layout;
      View cargoSenderLayout = ViewBindings.findChildViewById(rootView, id);
      if (cargoSenderLayout == null) {
        break missingId;
      }
      CargoSenderLayoutBinding binding_cargoSenderLayout = CargoSenderLayoutBinding.bind(cargoSenderLayout);

      // No lookup and no null check: the root is cast directly, which throws ClassCastException if
      // the layout root is not a LinearLayout.
      LinearLayout corpCargoDetailsRoot = (LinearLayout) rootView;

      id = R.id.place_for_passenger_layout;
      View placeForPassengerLayout = ViewBindings.findChildViewById(rootView, id);
      if (placeForPassengerLayout == null) {
        break missingId;
      }
      PlaceForPassengerLayoutBinding binding_placeForPassengerLayout = PlaceForPassengerLayoutBinding.bind(placeForPassengerLayout);

      id = R.id.rv_cargo_types;
      RecyclerView rvCargoTypes = ViewBindings.findChildViewById(rootView, id);
      if (rvCargoTypes == null) {
        break missingId;
      }

      return new FragmentCorpCargoDetailsBinding((LinearLayout) rootView,
          binding_cargoFindRouteLayout, binding_cargoReceiverLayout, binding_cargoSenderLayout,
          corpCargoDetailsRoot, binding_placeForPassengerLayout, rvCargoTypes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
