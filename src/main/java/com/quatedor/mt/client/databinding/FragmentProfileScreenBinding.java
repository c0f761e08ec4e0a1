/*
 * Holds typed references to the views of the profile screen layout, whose root is a ScrollView.
 * Creation runs inflate, then bind, then the private constructor. Inflate builds the layout and
 * may attach it to a parent. Bind looks up each required child by id, wraps the subscription_count
 * child in its own nested ToggleSubscriptionSmallBinding, and hands everything to the constructor.
 * If any required child is absent, bind throws instead of returning a partly filled binding, so a
 * caller never sees a null field.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatedor.mt.client.R;

public final class FragmentProfileScreenBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it is given, so that view must be a
   * ScrollView or bind fails with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout agreements;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final FrameLayout deleteAccount;

  @NonNull
  public final FrameLayout emailAndName;

  @NonNull
  public final FrameLayout faq;

  @NonNull
  public final FrameLayout favoriteAddresses;

  @NonNull
  public final FrameLayout logOut;

  @NonNull
  public final FrameLayout notification;

  @NonNull
  public final FrameLayout paymentMethod;

  @NonNull
  public final AppCompatTextView paymentMethodTitle;

  /**
   * Unlike the other fields this is a nested binding rather than a View, so the toggle's own child
   * views are reached through it, not found again from this root.
   */
  @NonNull
  public final ToggleSubscriptionSmallBinding subscriptionCount;

  @NonNull
  public final FrameLayout subscriptionItem;

  @NonNull
  public final FrameLayout support;

  @NonNull
  public final SwitchCompat switcherPushNotification;

  @NonNull
  public final FrameLayout travelHistory;

  @NonNull
  public final FrameLayout tripsCountFrame;

  @NonNull
  public final AppCompatTextView userEmail;

  @NonNull
  public final AppCompatTextView userName;

  @NonNull
  public final AppCompatTextView userPhone;

  @NonNull
  public final AppCompatTextView versionApp;

  private FragmentProfileScreenBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout agreements, @NonNull AppCompatImageView btnBack,
      @NonNull FrameLayout deleteAccount, @NonNull FrameLayout emailAndName,
      @NonNull FrameLayout faq, @NonNull FrameLayout favoriteAddresses,
      @NonNull FrameLayout logOut, @NonNull FrameLayout notification,
      @NonNull FrameLayout paymentMethod, @NonNull AppCompatTextView paymentMethodTitle,
      @NonNull ToggleSubscriptionSmallBinding subscriptionCount,
      @NonNull FrameLayout subscriptionItem, @NonNull FrameLayout support,
      @NonNull SwitchCompat switcherPushNotification, @NonNull FrameLayout travelHistory,
      @NonNull FrameLayout tripsCountFrame, @NonNull AppCompatTextView userEmail,
      @NonNull AppCompatTextView userName, @NonNull AppCompatTextView userPhone,
      @NonNull AppCompatTextView versionApp) {
    this.rootView = rootView;
    this.agreements = agreements;
    this.btnBack = btnBack;
    this.deleteAccount = deleteAccount;
    this.emailAndName = emailAndName;
    this.faq = faq;
    this.favoriteAddresses = favoriteAddresses;
    this.logOut = logOut;
    this.notification = notification;
    this.paymentMethod = paymentMethod;
    this.paymentMethodTitle = paymentMethodTitle;
    this.subscriptionCount = subscriptionCount;
    this.subscriptionItem = subscriptionItem;
    this.support = support;
    this.switcherPushNotification = switcherPushNotification;
    this.travelHistory = travelHistory;
    this.tripsCountFrame = tripsCountFrame;
    this.userEmail = userEmail;
    this.userName = userName;
    this.userPhone = userPhone;
    this.versionApp = versionApp;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout's root gets no LayoutParams from a parent during inflation;
    // a caller that needs them should use the three-argument form with a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root; with true
    // it would return the parent, and bind would then search the wrong view. The parent still
    // supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.fragment_profile_screen, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation; parent must be non-null whenever attachToParent
      // is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileScreenBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing leaves the block
    // with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.agreements;
      // findChildViewById infers its return type from the variable, so a view with this id but an
      // unrelated class fails with ClassCastException here rather than with the missing-view
      // message.
      FrameLayout agreements = ViewBindings.findChildViewById(rootView, id);
      if (agreements == null) {
        break missingId;
      }

      id = R.id.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.delete_account;
      FrameLayout deleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }

      id = R.id.email_and_name;
      FrameLayout emailAndName = ViewBindings.findChildViewById(rootView, id);
      if (emailAndName == null) {
        break missingId;
      }

      id = R.id.faq;
      FrameLayout faq = ViewBindings.findChildViewById(rootView, id);
      if (faq == null) {
        break missingId;
      }

      id = R.id.favorite_addresses;
      FrameLayout favoriteAddresses = ViewBindings.findChildViewById(rootView, id);
      if (favoriteAddresses == null) {
        break missingId;
      }

      id = R.id.log_out;
      FrameLayout logOut = ViewBindings.findChildViewById(rootView, id);
      if (logOut == null) {
        break missingId;
      }

      id = R.id.notification;
      FrameLayout notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }

      id = R.id.payment_method;
      FrameLayout paymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethod == null) {
        break missingId;
      }

      id = R.id.payment_method_title;
      AppCompatTextView paymentMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodTitle == null) {
        break missingId;
      }

      id = R.id.subscription_count;
      // Looked up as a plain View because it is handed to the nested binding's bind, which checks
      // its own children and can itself throw if one of them is missing.
      View subscriptionCount = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionCount == null) {
        break missingId;
      }
      ToggleSubscriptionSmallBinding binding_subscriptionCount = ToggleSubscriptionSmallBinding.bind(subscriptionCount);

      id = R.id.subscription_item;
      FrameLayout subscriptionItem = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionItem == null) {
        break missingId;
      }

      id = R.id.support;
      FrameLayout support = ViewBindings.findChildViewById(rootView, id);
      if (support == null) {
        break missingId;
      }

      id = R.id.switcher_push_notification;
      SwitchCompat switcherPushNotification = ViewBindings.findChildViewById(rootView, id);
      if (switcherPushNotification == null) {
        break missingId;
      }

      id = R.id.travel_history;
      FrameLayout travelHistory = ViewBindings.findChildViewById(rootView, id);
      if (travelHistory == null) {
        break missingId;
      }

      id = R.id.trips_count_frame;
      FrameLayout tripsCountFrame = ViewBindings.findChildViewById(rootView, id);
      if (tripsCountFrame == null) {
        break missingId;
      }

      id = R.id.user_email;
      AppCompatTextView userEmail = ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      id = R.id.user_name;
      AppCompatTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_phone;
      AppCompatTextView userPhone = ViewBindings.findChildViewById(rootView, id);
      if (userPhone == null) {
        break missingId;
      }

      id = R.id.version_app;
      AppCompatTextView versionApp = ViewBindings.findChildViewById(rootView, id);
      if (versionApp == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the root cast is the last point where a
      // wrong root class would fail.
      return new FragmentProfileScreenBinding((ScrollView) rootView, agreements, btnBack,
          deleteAccount, emailAndName, faq, favoriteAddresses, logOut, notification, paymentMethod,
          paymentMethodTitle, binding_subscriptionCount, subscriptionItem, support,
          switcherPushNotification, travelHistory, tripsCountFrame, userEmail, userName, userPhone,
          versionApp);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/name, such
    // as one ending in ":id/user_phone", so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps the guarantee that a returned binding has no null fields; if several
    // views are missing, only the first in lookup order is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
