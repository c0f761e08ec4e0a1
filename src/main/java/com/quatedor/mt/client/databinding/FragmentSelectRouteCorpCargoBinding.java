/*
 * Holds typed references to the fragment_select_route_corp_cargo layout, whose root is a
 * LinearLayout, together with a nested CargoTypeCardBinding for an included card. Both inflate
 * methods end in bind, which resolves each child by id and wraps the included card in its own
 * binding. bind also takes the root itself as routeDetailsContainer, and only then calls the
 * private constructor. Any missing child stops bind with a NullPointerException naming that
 * child's resource, so a returned object never has a null field.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatedor.mt.client.R;

public final class FragmentSelectRouteCorpCargoBinding implements ViewBinding {
  /**
   * The view handed to bind, exposed through getRoot and also stored as routeDetailsContainer.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested CargoTypeCardBinding rather than the included view, so the card's children are
   * reached through this field's members.
   */
  @NonNull
  public final CargoTypeCardBinding cargoTypeCard;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final ConstraintLayout etaTimeContainer;

  @NonNull
  public final AppCompatTextView etaWaitTextView;

  @NonNull
  public final ConstraintLayout findRouteButton;

  @NonNull
  public final ProgressBar findRouteProgressBar;

  @NonNull
  public final RecyclerView listRoutes;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final FrameLayout plugLeft;

  @NonNull
  public final FrameLayout plugRight;

  /**
   * Not searched for: bind stores the root itself here, so this field and getRoot refer to one
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout routeDetailsContainer;

  @NonNull
  public final AppCompatTextView selectCarTitle;

  @NonNull
  public final AppCompatTextView timerTextView;

  /**
   * Private so that instances exist only after bind has checked every argument.
   */
  private FragmentSelectRouteCorpCargoBinding(@NonNull LinearLayout rootView,
      @NonNull CargoTypeCardBinding cargoTypeCard, @NonNull AppCompatTextView description,
      @NonNull ConstraintLayout etaTimeContainer, @NonNull AppCompatTextView etaWaitTextView,
      @NonNull ConstraintLayout findRouteButton, @NonNull ProgressBar findRouteProgressBar,
      @NonNull RecyclerView listRoutes, @NonNull ProgressBar loadingProgressBar,
      @NonNull FrameLayout plugLeft, @NonNull FrameLayout plugRight,
      @NonNull LinearLayout routeDetailsContainer, @NonNull AppCompatTextView selectCarTitle,
      @NonNull AppCompatTextView timerTextView) {
    this.rootView = rootView;
    this.cargoTypeCard = cargoTypeCard;
    this.description = description;
    this.etaTimeContainer = etaTimeContainer;
    this.etaWaitTextView = etaWaitTextView;
    this.findRouteButton = findRouteButton;
    this.findRouteProgressBar = findRouteProgressBar;
    this.listRoutes = listRoutes;
    this.loadingProgressBar = loadingProgressBar;
    this.plugLeft = plugLeft;
    this.plugRight = plugRight;
    this.routeDetailsContainer = routeDetailsContainer;
    this.selectCarTitle = selectCarTitle;
    this.timerTextView = timerTextView;
  }

  /**
   * Returns the LinearLayout that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent or attachment; the returned root must be added to a hierarchy by the
   * caller.
   */
  @NonNull
  public static FragmentSelectRouteCorpCargoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectRouteCorpCargoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, and attachment happens once, in the addView
    // below.
    View root = inflater.inflate(R.layout.fragment_select_route_corp_cargo, parent, false);
    // A true attachToParent requires a non-null parent, since parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the children in a fixed order and ends at the first absent one, so only that id
   * reaches the exception; rootView must be a LinearLayout or the cast partway through throws
   * ClassCastException.
   */
  @NonNull
  public static FragmentSelectRouteCorpCargoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.cargo_type_card;
      // The included card is fetched as a plain View so that its own binding can wrap it below.
      View cargoTypeCard = ViewBindings.findChildViewById(rootView, id);
      if (cargoTypeCard == null) {
        break missingId;
      }
      // Runs only after the null check, so CargoTypeCardBinding.bind always receives a real view.
      CargoTypeCardBinding binding_cargoTypeCard = CargoTypeCardBinding.bind(cargoTypeCard);

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.eta_time_container;
      ConstraintLayout etaTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (etaTimeContainer == null) {
        break missingId;
      }

      id = R.id.eta_wait_text_view;
      AppCompatTextView etaWaitTextView = ViewBindings.findChildViewById(rootView, id);
      if (etaWaitTextView == null) {
        break missingId;
      }

      id = R.id.find_route_button;
      ConstraintLayout findRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (findRouteButton == null) {
        break missingId;
      }

      id = R.id.find_route_progress_bar;
      ProgressBar findRouteProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (findRouteProgressBar == null) {
        break missingId;
      }

      id = R.id.list_routes;
      RecyclerView listRoutes = ViewBindings.findChildViewById(rootView, id);
      if (listRoutes == null) {
        break missingId;
      }

      // Other layouts use this same id name, but the search covers only rootView's tree, so it
      // finds only this layout's bar.
      id = R.id.loading_progress_bar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.plug_left;
      FrameLayout plugLeft = ViewBindings.findChildViewById(rootView, id);
      if (plugLeft == null) {
        break missingId;
      }

      id = R.id.plug_right;
      FrameLayout plugRight = ViewBindings.findChildViewById(rootView, id);
      if (plugRight == null) {
        break missingId;
      }

      // The root carries this id, so it is taken by cast; id is left unchanged because this step
      // cannot produce null.
      LinearLayout routeDetailsContainer = (LinearLayout) rootView;

      id = R.id.select_car_title;
      AppCompatTextView selectCarTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectCarTitle == null) {
        break missingId;
      }

      id = R.id.timer_text_view;
      AppCompatTextView timerTextView = ViewBindings.findChildViewById(rootView, id);
      if (timerTextView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root appears twice among the arguments, once
      // as the root and once as routeDetailsContainer.
      return new FragmentSelectRouteCorpCargoBinding((LinearLayout) rootView, binding_cargoTypeCard,
          description, etaTimeContainer, etaWaitTextView, findRouteButton, findRouteProgressBar,
          listRoutes, loadingProgressBar, plugLeft, plugRight, routeDetailsContainer, selectCarTitle,
          timerTextView);
    }
    // The id left by the break becomes its resource name, for example a name ending in
    // id/plug_right when that view alone is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
