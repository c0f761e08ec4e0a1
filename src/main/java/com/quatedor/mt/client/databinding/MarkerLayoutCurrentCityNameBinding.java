/*
 * Wraps the marker_layout_current_city_name layout, a ConstraintLayout root with one text view
 * exposed as cityName. The inflate overloads create the tree and pass it to bind. bind locates
 * that view by the city_name ID, the same ID used by MarkerLayoutCityNameBinding, and throws a
 * NullPointerException naming it when it is absent.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatedor.mt.client.R;

public final class MarkerLayoutCurrentCityNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cityName;

  private MarkerLayoutCurrentCityNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cityName) {
    this.rootView = rootView;
    this.cityName = cityName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerLayoutCurrentCityNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerLayoutCurrentCityNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.marker_layout_current_city_name, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerLayoutCurrentCityNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Searches the root's descendants, not the root itself, for the text view.
      AppCompatTextView cityName = ViewBindings.findChildViewById(rootView, R.id.city_name);
      if (cityName == null) {
        id = R.id.city_name;
        break missingId;
      }

      // The root cast throws a ClassCastException if bind gets a view other than a
      // ConstraintLayout.
      return new MarkerLayoutCurrentCityNameBinding((ConstraintLayout) rootView, cityName);
    }
    // id is read here only after the failure branch has assigned it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
