/*
 * Wraps the list_addresses_include layout, a LinearLayoutCompat root that holds one RecyclerView
 * exposed as listAddresses. The inflate overloads build the view tree and pass it to bind. bind
 * looks up the list and throws a NullPointerException naming its ID if it is absent.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatedor.mt.client.R;

public final class ListAddressesIncludeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView listAddresses;

  private ListAddressesIncludeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView listAddresses) {
    this.rootView = rootView;
    this.listAddresses = listAddresses;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ListAddressesIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListAddressesIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_addresses_include, parent, false);
    // Setting attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListAddressesIncludeBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned only on the failure path. Java accepts the read below because that point is
    // reachable only through the break, which comes after the assignment.
    missingId: {
      RecyclerView listAddresses = ViewBindings.findChildViewById(rootView, R.id.list_addresses);
      if (listAddresses == null) {
        id = R.id.list_addresses;
        break missingId;
      }

      // Throws a ClassCastException if the root passed to bind is not a LinearLayoutCompat.
      return new ListAddressesIncludeBinding((LinearLayoutCompat) rootView, listAddresses);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
