/*
 * Gives typed, non-null access to the fifteen views of the fragment_add_edit_favourite_address
 * layout under its LinearLayout root. inflate builds the view tree and hands it to bind, while
 * bind alone can wrap a tree inflated elsewhere; both paths end in one lookup pass that fills
 * every public field or throws. Once constructed the fields never change, so a holder can keep the
 * binding for as long as it keeps the view tree.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.quatedor.mt.client.R;

public final class FragmentAddEditFavouriteAddressBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires; it is the
   * tree every field below was found in.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton addOrSaveButton;

  @NonNull
  public final AppCompatImageView clearAddress;

  @NonNull
  public final AppCompatImageView clearAddressName;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etAddressName;

  @NonNull
  public final TextView goToMap;

  @NonNull
  public final ImageView ivAddressType;

  @NonNull
  public final ProgressBar pbSearching;

  @NonNull
  public final CardView removeButton;

  @NonNull
  public final RecyclerView rvAddresses;

  /**
   * separator and view3 are typed as plain View, so a widget of any class with these ids satisfies
   * the lookup.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final AppCompatTextView tvAddressName;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final View view3;

  private FragmentAddEditFavouriteAddressBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton addOrSaveButton, @NonNull AppCompatImageView clearAddress,
      @NonNull AppCompatImageView clearAddressName, @NonNull EditText etAddress,
      @NonNull EditText etAddressName, @NonNull TextView goToMap, @NonNull ImageView ivAddressType,
      @NonNull ProgressBar pbSearching, @NonNull CardView removeButton,
      @NonNull RecyclerView rvAddresses, @NonNull View separator,
      @NonNull ShimmerFrameLayout shimmer, @NonNull AppCompatTextView tvAddressName,
      @NonNull TextView tvError, @NonNull View view3) {
    this.rootView = rootView;
    this.addOrSaveButton = addOrSaveButton;
    this.clearAddress = clearAddress;
    this.clearAddressName = clearAddressName;
    this.etAddress = etAddress;
    this.etAddressName = etAddressName;
    this.goToMap = goToMap;
    this.ivAddressType = ivAddressType;
    this.pbSearching = pbSearching;
    this.removeButton = removeButton;
    this.rvAddresses = rvAddresses;
    this.separator = separator;
    this.shimmer = shimmer;
    this.tvAddressName = tvAddressName;
    this.tvError = tvError;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent layout params and stays detached until
   * the caller adds it.
   */
  @NonNull
  public static FragmentAddEditFavouriteAddressBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddEditFavouriteAddressBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout root itself rather than
    // parent; parent is still passed so the root's layout params come from it.
    View root = inflater.inflate(R.layout.fragment_add_edit_favourite_address, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddEditFavouriteAddressBinding bind(@NonNull View rootView) {
    // id is written before each lookup so that after a break it still names the view that was not
    // found.
    int id;
    // The labeled block replaces nested ifs: each failed lookup breaks out to the single throw
    // below, and only a full pass reaches the return.
    missingId: {
      id = R.id.add_or_save_button;
      // findChildViewById searches below rootView, and its generic result is cast to the declared
      // type, so a view with the right id but another class fails with ClassCastException rather
      // than a null.
      MaterialButton addOrSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (addOrSaveButton == null) {
        break missingId;
      }

      id = R.id.clear_address;
      AppCompatImageView clearAddress = ViewBindings.findChildViewById(rootView, id);
      if (clearAddress == null) {
        break missingId;
      }

      id = R.id.clear_address_name;
      AppCompatImageView clearAddressName = ViewBindings.findChildViewById(rootView, id);
      if (clearAddressName == null) {
        break missingId;
      }

      id = R.id.et_address;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_address_name;
      EditText etAddressName = ViewBindings.findChildViewById(rootView, id);
      if (etAddressName == null) {
        break missingId;
      }

      id = R.id.go_to_map;
      TextView goToMap = ViewBindings.findChildViewById(rootView, id);
      if (goToMap == null) {
        break missingId;
      }

      id = R.id.iv_address_type;
      ImageView ivAddressType = ViewBindings.findChildViewById(rootView, id);
      if (ivAddressType == null) {
        break missingId;
      }

      id = R.id.pb_searching;
      ProgressBar pbSearching = ViewBindings.findChildViewById(rootView, id);
      if (pbSearching == null) {
        break missingId;
      }

      id = R.id.remove_button;
      CardView removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.rv_addresses;
      RecyclerView rvAddresses = ViewBindings.findChildViewById(rootView, id);
      if (rvAddresses == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.tv_address_name;
      AppCompatTextView tvAddressName = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressName == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first miss: if both tv_error and view3 were
      // absent, only tv_error would be reported.
      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast assumes the layout root is a
      // LinearLayout.
      return new FragmentAddEditFavouriteAddressBinding((LinearLayout) rootView, addOrSaveButton,
          clearAddress, clearAddressName, etAddress, etAddressName, goToMap, ivAddressType,
          pbSearching, removeButton, rvAddresses, separator, shimmer, tvAddressName, tvError,
          view3);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
