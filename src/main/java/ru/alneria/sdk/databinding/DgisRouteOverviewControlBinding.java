/*
 * Binds the distance and duration TextViews of the dgis_route_overview_control layout. Both
 * inflate overloads end in bind, which finds each id under the root in turn and builds the binding
 * only when both are present, otherwise throwing a NullPointerException that names the first
 * absent id.
 */
package ru.alneria.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.alneria.sdk.R;

/**
 * View binding of the SDK layout dgis_route_overview_control.xml.
 */
public final class DgisRouteOverviewControlBinding implements ViewBinding {
  /**
   * The view bind was called with, returned by getRoot. The two text fields are found beneath it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView dgisNavigatorRouteOverviewDistanceTextView;

  @NonNull
  public final TextView dgisNavigatorRouteOverviewDurationTextView;

  private DgisRouteOverviewControlBinding(@NonNull View rootView,
      @NonNull TextView dgisNavigatorRouteOverviewDistanceTextView,
      @NonNull TextView dgisNavigatorRouteOverviewDurationTextView) {
    this.rootView = rootView;
    this.dgisNavigatorRouteOverviewDistanceTextView = dgisNavigatorRouteOverviewDistanceTextView;
    this.dgisNavigatorRouteOverviewDurationTextView = dgisNavigatorRouteOverviewDurationTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root has no container layout params and is not attached anywhere.
   */
  @NonNull
  public static DgisRouteOverviewControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DgisRouteOverviewControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps the result the layout's own root. Attaching, when asked, is done by the
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dgis_route_overview_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgisRouteOverviewControlBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // The distance view is checked first. If both are absent, the error names the distance id, and
    // the duration lookup never runs.
    missingId: {
      id = R.id.dgisNavigatorRouteOverviewDistanceTextView;
      TextView dgisNavigatorRouteOverviewDistanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (dgisNavigatorRouteOverviewDistanceTextView == null) {
        break missingId;
      }

      id = R.id.dgisNavigatorRouteOverviewDurationTextView;
      TextView dgisNavigatorRouteOverviewDurationTextView = ViewBindings.findChildViewById(rootView, id);
      if (dgisNavigatorRouteOverviewDurationTextView == null) {
        break missingId;
      }

      return new DgisRouteOverviewControlBinding(rootView, dgisNavigatorRouteOverviewDistanceTextView, dgisNavigatorRouteOverviewDurationTextView);
    }
    // getResourceName turns the id into its package:type/entry name for the message, or throws
    // Resources.NotFoundException if the id has none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
