/*
 * Wraps the marker_layout_city_name layout, a ConstraintLayout root with a single text view
 * exposed as cityName. inflate creates the tree and passes it to bind. bind finds the text view
 * under the root or throws a NullPointerException naming city_name.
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

/**
 * Instances are built only by bind, because the constructor is private.
 */
public final class MarkerLayoutCityNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cityName;

  private MarkerLayoutCityNameBinding(@NonNull ConstraintLayout rootView,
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
  public static MarkerLayoutCityNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerLayoutCityNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.marker_layout_city_name, parent, false);
    // A null parent with attachToParent true makes this call throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerLayoutCityNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The search covers the root's descendants. A view with this ID but of another class fails
      // the implicit cast with a ClassCastException.
      AppCompatTextView cityName = ViewBindings.findChildViewById(rootView, R.id.city_name);
      if (cityName == null) {
        id = R.id.city_name;
        break missingId;
      }

      // Throws a ClassCastException if the root given to bind is not a ConstraintLayout.
      return new MarkerLayoutCityNameBinding((ConstraintLayout) rootView, cityName);
    }
    // Reachable only after the break, which has already set id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
