/*
 * Binds the seven child views of the dgis_navigator_maneuver_control layout: a plain View, two
 * ImageViews and four TextViews, each found once by id and kept in a final field. inflate builds
 * the layout and hands its root to bind. bind checks the ids in field order and throws a
 * NullPointerException naming the first one it cannot find, so no field of a constructed binding
 * is null.
 */
package ru.alneria.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.alneria.sdk.R;

/**
 * View binding of the SDK layout dgis_navigator_maneuver_control.xml.
 */
public final class DgisNavigatorManeuverControlBinding implements ViewBinding {
  /**
   * The root handed to bind. getRoot returns it, and each other field is a view found under it.
   */
  @NonNull
  private final View rootView;

  /**
   * Typed only as View, unlike the image and text fields beside it, so callers get just the View
   * methods through it.
   */
  @NonNull
  public final View dgisNavigatorManeuverControlAdditional;

  @NonNull
  public final ImageView dgisNavigatorManeuverControlAdditionalImage;

  @NonNull
  public final TextView dgisNavigatorManeuverControlAdditionalName;

  @NonNull
  public final TextView dgisNavigatorManeuverControlDistance;

  @NonNull
  public final ImageView dgisNavigatorManeuverControlImage;

  @NonNull
  public final TextView dgisNavigatorManeuverControlMeasure;

  @NonNull
  public final TextView dgisNavigatorManeuverControlStreet;

  /**
   * Private, so bind is the only way in, and it passes arguments it has already checked for null.
   */
  private DgisNavigatorManeuverControlBinding(@NonNull View rootView,
      @NonNull View dgisNavigatorManeuverControlAdditional,
      @NonNull ImageView dgisNavigatorManeuverControlAdditionalImage,
      @NonNull TextView dgisNavigatorManeuverControlAdditionalName,
      @NonNull TextView dgisNavigatorManeuverControlDistance,
      @NonNull ImageView dgisNavigatorManeuverControlImage,
      @NonNull TextView dgisNavigatorManeuverControlMeasure,
      @NonNull TextView dgisNavigatorManeuverControlStreet) {
    this.rootView = rootView;
    this.dgisNavigatorManeuverControlAdditional = dgisNavigatorManeuverControlAdditional;
    this.dgisNavigatorManeuverControlAdditionalImage = dgisNavigatorManeuverControlAdditionalImage;
    this.dgisNavigatorManeuverControlAdditionalName = dgisNavigatorManeuverControlAdditionalName;
    this.dgisNavigatorManeuverControlDistance = dgisNavigatorManeuverControlDistance;
    this.dgisNavigatorManeuverControlImage = dgisNavigatorManeuverControlImage;
    this.dgisNavigatorManeuverControlMeasure = dgisNavigatorManeuverControlMeasure;
    this.dgisNavigatorManeuverControlStreet = dgisNavigatorManeuverControlStreet;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * unattached until the caller adds it.
   */
  @NonNull
  public static DgisNavigatorManeuverControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * An attachToParent of true requires a non-null parent, since addView is called on it without a
   * check.
   */
  @NonNull
  public static DgisNavigatorManeuverControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root instead of the parent, while the
    // parent still shapes the layout params. The manual addView below then attaches the root when
    // asked.
    View root = inflater.inflate(R.layout.dgis_navigator_maneuver_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DgisNavigatorManeuverControlBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // id is set before every search, so a break leaves it holding the absent view's id. The search
    // stops at the first miss, so if the distance and street views were both absent, only the
    // distance one would be named.
    missingId: {
      id = R.id.dgisNavigatorManeuverControlAdditional;
      View dgisNavigatorManeuverControlAdditional = ViewBindings.findChildViewById(rootView, id);
      if (dgisNavigatorManeuverControlAdditional == null) {
        break missingId;
      }

      id = R.id.dgisNavigatorManeuverControlAdditionalImage;
      ImageView dgisNavigatorManeuverControlAdditionalImage = ViewBindings.findChildViewById(rootView, id);
      if (dgisNavigatorManeuverControlAdditionalImage == null) {
        break missingId;
      }

      id = R.id.dgisNavigatorManeuverControlAdditionalName;
      TextView dgisNavigatorManeuverControlAdditionalName = ViewBindings.findChildViewById(rootView, id);
      if (dgisNavigatorManeuverControlAdditionalName == null) {
        break missingId;
      }

      id = R.id.dgisNavigatorManeuverControlDistance;
      TextView dgisNavigatorManeuverControlDistance = ViewBindings.findChildViewById(rootView, id);
      if (dgisNavigatorManeuverControlDistance == null) {
        break missingId;
      }

      id = R.id.dgisNavigatorManeuverControlImage;
      ImageView dgisNavigatorManeuverControlImage = ViewBindings.findChildViewById(rootView, id);
      if (dgisNavigatorManeuverControlImage == null) {
        break missingId;
      }

      id = R.id.dgisNavigatorManeuverControlMeasure;
      TextView dgisNavigatorManeuverControlMeasure = ViewBindings.findChildViewById(rootView, id);
      if (dgisNavigatorManeuverControlMeasure == null) {
        break missingId;
      }

      id = R.id.dgisNavigatorManeuverControlStreet;
      TextView dgisNavigatorManeuverControlStreet = ViewBindings.findChildViewById(rootView, id);
      if (dgisNavigatorManeuverControlStreet == null) {
        break missingId;
      }

      // Reached only after all seven lookups found their views.
      return new DgisNavigatorManeuverControlBinding(rootView, dgisNavigatorManeuverControlAdditional, dgisNavigatorManeuverControlAdditionalImage, dgisNavigatorManeuverControlAdditionalName, dgisNavigatorManeuverControlDistance, dgisNavigatorManeuverControlImage, dgisNavigatorManeuverControlMeasure, dgisNavigatorManeuverControlStreet);
    }
    // The id becomes its full resource name, in package:type/entry form, for the message. An id
    // with no name there throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
