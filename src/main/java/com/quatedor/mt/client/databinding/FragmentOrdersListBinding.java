/*
 * Binds the fragment_orders_list layout, whose root is a FrameLayout, to its progress bar,
 * empty-list text and RecyclerView. Either inflate overload passes the new tree to bind, which
 * returns a binding only when all three IDs are present beneath the root. A missing ID ends the
 * lookup and raises an exception naming that ID.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatedor.mt.client.R;

public final class FragmentOrdersListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final AppCompatTextView orderListEmptyText;

  @NonNull
  public final RecyclerView ordersList;

  private FragmentOrdersListBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar loader,
      @NonNull AppCompatTextView orderListEmptyText, @NonNull RecyclerView ordersList) {
    this.rootView = rootView;
    this.loader = loader;
    this.orderListEmptyText = orderListEmptyText;
    this.ordersList = ordersList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrdersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrdersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_orders_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The IDs are checked in the order loader, order_list_empty_text and orders_list. For example,
   * if only orders_list is missing, the first two lookups pass and the exception names
   * orders_list.
   */
  @NonNull
  public static FragmentOrdersListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.order_list_empty_text;
      AppCompatTextView orderListEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (orderListEmptyText == null) {
        break missingId;
      }

      id = R.id.orders_list;
      RecyclerView ordersList = ViewBindings.findChildViewById(rootView, id);
      if (ordersList == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a FrameLayout, and a different root type
      // throws ClassCastException here.
      return new FragmentOrdersListBinding((FrameLayout) rootView, loader, orderListEmptyText,
          ordersList);
    }
    // id still holds the ID whose lookup returned null, so getResourceName reports that exact
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
