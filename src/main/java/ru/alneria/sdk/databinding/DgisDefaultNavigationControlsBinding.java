/*
 * Holds typed references to the thirteen child views of the dgis_default_navigation_controls
 * layout, each found once by id, so callers skip repeated lookups. Either inflate overload builds
 * the layout and passes its root to bind, and bind can also wrap a root that was inflated
 * elsewhere. bind looks the ids up in a fixed order and constructs the binding only when every one
 * is found. The first absent id stops the search and becomes a NullPointerException that names
 * that resource. The fields are final, so a binding stays tied to the one view tree it was made
 * from.
 */
package ru.alneria.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import ru.alneria.sdk.map.IndoorControl;
import ru.alneria.sdk.navigation.AddRoadEventControls;
import ru.alneria.sdk.navigation.BetterRoutePromptControl;
import ru.alneria.sdk.navigation.DashboardControl;
import ru.alneria.sdk.navigation.FinishRouteControl;
import ru.alneria.sdk.navigation.MapControls;
import ru.alneria.sdk.navigation.RouteOverviewControl;
import ru.alneria.sdk.navigation.ShowRouteControl;
import ru.alneria.sdk.navigation.SpeedInfoControl;
import ru.alneria.sdk.navigation.TrafficLineControl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.alneria.sdk.R;

/**
 * View binding of the SDK layout dgis_default_navigation_controls.xml.
 */
public final class DgisDefaultNavigationControlsBinding implements ViewBinding {
  /**
   * The view that bind was given. getRoot hands it out, and every other field is a view found
   * beneath it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final BetterRoutePromptControl betterRoutePromptControl;

  @NonNull
  public final AddRoadEventControls dgisNavigatorAddRoadEventControls;

  @NonNull
  public final DashboardControl dgisNavigatorDashboardControl;

  /**
   * Held only as a View, so anything beyond View's own methods needs a cast by the caller; the
   * same holds for the map padding and show dashboard fields.
   */
  @NonNull
  public final View dgisNavigatorDashboardFade;

  @NonNull
  public final FinishRouteControl dgisNavigatorFinishRouteControl;

  @NonNull
  public final IndoorControl dgisNavigatorIndoorControl;

  @NonNull
  public final MapControls dgisNavigatorMapControls;

  @NonNull
  public final View dgisNavigatorMapPaddingControl;

  @NonNull
  public final RouteOverviewControl dgisNavigatorRouteOverviewControl;

  @NonNull
  public final View dgisNavigatorShowDashboardButton;

  @NonNull
  public final ShowRouteControl dgisNavigatorShowRouteControl;

  @NonNull
  public final TrafficLineControl dgisNavigatorTrafficLineControl;

  @NonNull
  public final SpeedInfoControl speedInfoControl;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null.
   */
  private DgisDefaultNavigationControlsBinding(@NonNull View rootView,
      @NonNull BetterRoutePromptControl betterRoutePromptControl,
      @NonNull AddRoadEventControls dgisNavigatorAddRoadEventControls,
      @NonNull DashboardControl dgisNavigatorDashboardControl,
      @NonNull View dgisNavigatorDashboardFade,
      @NonNull FinishRouteControl dgisNavigatorFinishRouteControl,
      @NonNull IndoorControl dgisNavigatorIndoorControl,
      @NonNull MapControls dgisNavigatorMapControls,
      @NonNull View dgisNavigatorMapPaddingControl,
      @NonNull RouteOverviewControl dgisNavigatorRouteOverviewControl,
      @NonNull View dgisNavigatorShowDashboardButton,
      @NonNull ShowRouteControl dgisNavigatorShowRouteControl,
      @NonNull TrafficLineControl dgisNavigatorTrafficLineControl,
      @NonNull SpeedInfoControl speedInfoControl) {
    this.rootView = rootView;
    this.betterRoutePromptControl = betterRoutePromptControl;
    this.dgisNavigatorAddRoadEventControls = dgisNavigatorAddRoadEventControls;
    this.dgisNavigatorDashboardControl = dgisNavigatorDashboardControl;
    this.dgisNavigatorDashboardFade = dgisNavigatorDashboardFade;
    this.dgisNavigatorFinishRouteControl = dgisNavigatorFinishRouteControl;
    this.dgisNavigatorIndoorControl = dgisNavigatorIndoorControl;
    this.dgisNavigatorMapControls = dgisNavigatorMapControls;
    this.dgisNavigatorMapPaddingControl = dgisNavigatorMapPaddingControl;
    this.dgisNavigatorRouteOverviewControl = dgisNavigatorRouteOverviewControl;
    this.dgisNavigatorShowDashboardButton = dgisNavigatorShowDashboardButton;
    this.dgisNavigatorShowRouteControl = dgisNavigatorShowRouteControl;
    this.dgisNavigatorTrafficLineControl = dgisNavigatorTrafficLineControl;
    this.speedInfoControl = speedInfoControl;
  }

  /**
   * Returns the layout's own root, never the parent it may have been attached to.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container, and the caller must add the
   * root to a view tree itself.
   */
  @NonNull
  public static DgisDefaultNavigationControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * An attachToParent of true needs a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static DgisDefaultNavigationControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout's root rather than the parent, while
    // the parent still supplies layout params. Attaching is done by hand below, so bind always
    // receives the layout root.
    View root = inflater.inflate(R.layout.dgis_default_navigation_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root that holds these ids, whether it was inflated here or not. Each successful
   * call returns a new binding rather than a cached one.
   */
  @NonNull
  public static DgisDefaultNavigationControlsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // Each step sets id before its search, so after a break id still holds the id of the absent
    // view. The lookups run in field order and stop at the first miss. If both
    // dgisNavigatorDashboardFade and speedInfoControl were absent, only the fade would be
    // reported.
    missingId: {
      id = R.id.betterRoutePromptControl;
      BetterRoutePromptControl betterRoutePromptControl = ViewBindings.findChildViewById(rootView, id);
      if (betterRoutePromptControl == null) {
        break missingId;
      }

      id = R.id.dgisNavigatorAddRoadEventControls;
      AddRoadEventControls dgisNavigatorAddRoadEventControls = ViewBindings.findChildViewById(rootView, id);
      if (dgisNavigatorAddRoadEventControls == null) {
        break missingId;
      }

      id = R.id.dgisNavigatorDashboardControl;
      DashboardControl dgisNavigatorDashboardControl = ViewBindings.findChildViewById(rootView, id);
      if (dgisNavigatorDashboardControl == null) {
        break missingId;
      }

      id = R.id.dgisNavigatorDashboardFade;
      View dgisNavigatorDashboardFade = ViewBindings.findChildViewById(rootView, id);
      if (dgisNavigatorDashboardFade == null) {
        break missingId;
      }

      id = R.id.dgisNavigatorFinishRouteControl;
      FinishRouteControl dgisNavigatorFinishRouteControl = ViewBindings.findChildViewById(rootView, id);
      if (dgisNavigatorFinishRouteControl == null) {
        break missingId;
      }

      id = R.id.dgisNavigatorIndoorControl;
      IndoorControl dgisNavigatorIndoorControl = ViewBindings.findChildViewById(rootView, id);
      if (dgisNavigatorIndoorControl == null) {
        break missingId;
      }

      id = R.id.dgisNavigatorMapControls;
      MapControls dgisNavigatorMapControls = ViewBindings.findChildViewById(rootView, id);
      if (dgisNavigatorMapControls == null) {
        break missingId;
      }

      id = R.id.dgisNavigatorMapPaddingControl;
      View dgisNavigatorMapPaddingControl = ViewBindings.findChildViewById(rootView, id);
      if (dgisNavigatorMapPaddingControl == null) {
        break missingId;
      }

      id = R.id.dgisNavigatorRouteOverviewControl;
      RouteOverviewControl dgisNavigatorRouteOverviewControl = ViewBindings.findChildViewById(rootView, id);
      if (dgisNavigatorRouteOverviewControl == null) {
        break missingId;
      }

      id = R.id.dgisNavigatorShowDashboardButton;
      View dgisNavigatorShowDashboardButton = ViewBindings.findChildViewById(rootView, id);
      if (dgisNavigatorShowDashboardButton == null) {
        break missingId;
      }

      id = R.id.dgisNavigatorShowRouteControl;
      ShowRouteControl dgisNavigatorShowRouteControl = ViewBindings.findChildViewById(rootView, id);
      if (dgisNavigatorShowRouteControl == null) {
        break missingId;
      }

      id = R.id.dgisNavigatorTrafficLineControl;
      TrafficLineControl dgisNavigatorTrafficLineControl = ViewBindings.findChildViewById(rootView, id);
      if (dgisNavigatorTrafficLineControl == null) {
        break missingId;
      }

      id = R.id.speedInfoControl;
      SpeedInfoControl speedInfoControl = ViewBindings.findChildViewById(rootView, id);
      if (speedInfoControl == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded, which is what keeps every constructor
      // argument non-null.
      return new DgisDefaultNavigationControlsBinding(rootView, betterRoutePromptControl, dgisNavigatorAddRoadEventControls, dgisNavigatorDashboardControl, dgisNavigatorDashboardFade, dgisNavigatorFinishRouteControl, dgisNavigatorIndoorControl, dgisNavigatorMapControls, dgisNavigatorMapPaddingControl, dgisNavigatorRouteOverviewControl, dgisNavigatorShowDashboardButton, dgisNavigatorShowRouteControl, dgisNavigatorTrafficLineControl, speedInfoControl);
    }
    // getResourceName gives the full name in package:type/entry form, for example ending in
    // id/speedInfoControl. If the id has no resource name, it throws Resources.NotFoundException
    // instead of reaching the throw below.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException, so a caller that wants to handle a layout lacking one
    // of these views must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
