/*
 * Holds direct references to the views of the fragment_order_creation_screen layout so that
 * callers can reach them without looking each one up again. Either inflate overload builds the
 * view tree and passes its top view to bind. bind looks up 32 child views by ID in a fixed order
 * and hands them all to the private constructor. A caller that already has the inflated view can
 * call bind directly. If any child is absent, bind stops at that ID and throws an exception naming
 * it, so a binding object exists only when every view was found.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.quatedor.mt.client.R;

/**
 * Every field is final and is set once in the constructor, so the references never change after
 * bind returns, although the views they point to stay mutable.
 */
public final class FragmentOrderCreationScreenBinding implements ViewBinding {
  /**
   * This is the layout's top-level view, cast to LinearLayoutCompat in bind and exposed only
   * through getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * These three views make up the route block: the card and its two text views, each resolved by
   * its own ID in bind.
   */
  @NonNull
  public final CardView findRoute;

  @NonNull
  public final AppCompatTextView findRouteSubtitle;

  @NonNull
  public final AppCompatTextView findRouteTitle;

  /**
   * This text view pairs with finishAddressContainer in the same way that startAddress pairs with
   * startAddressContainer.
   */
  @NonNull
  public final AppCompatTextView finishAddress;

  @NonNull
  public final LinearLayoutCompat finishAddressContainer;

  /**
   * This is the first of three tariff groups with the same six-view shape (card, cost, cost image,
   * image, title and wait time); the first, one and second groups are separate fields with no
   * array linking them, so code that fills tariffs must touch each group by name.
   */
  @NonNull
  public final CardView firstTariffCard;

  @NonNull
  public final AppCompatTextView firstTariffCost;

  @NonNull
  public final AppCompatImageView firstTariffCostImage;

  @NonNull
  public final AppCompatImageView firstTariffImage;

  @NonNull
  public final AppCompatTextView firstTariffTitle;

  @NonNull
  public final AppCompatTextView firstTariffWaitTime;

  /**
   * This is a ShimmerFrameLayout from the shimmer library; it is looked up like every other child,
   * so the layout must contain it even when no loading state is shown.
   */
  @NonNull
  public final ShimmerFrameLayout loadingShimmer;

  /**
   * This is the second tariff group, built from the same six view types as the first group and
   * resolved from the one_tariff IDs.
   */
  @NonNull
  public final CardView oneTariffCard;

  @NonNull
  public final AppCompatTextView oneTariffCost;

  @NonNull
  public final AppCompatImageView oneTariffCostImage;

  @NonNull
  public final AppCompatImageView oneTariffImage;

  @NonNull
  public final AppCompatTextView oneTariffTitle;

  @NonNull
  public final AppCompatTextView oneTariffWaitTime;

  /**
   * The passenger card and its count text are resolved as two separate lookups, so either one
   * missing makes bind fail.
   */
  @NonNull
  public final CardView passengerButton;

  @NonNull
  public final AppCompatTextView passengersCountText;

  /**
   * The payment card and its icon are looked up separately, like the passenger pair.
   */
  @NonNull
  public final CardView paymentMethodButton;

  @NonNull
  public final AppCompatImageView paymentMethodIcon;

  /**
   * This is the third tariff group, resolved from the second_tariff IDs.
   */
  @NonNull
  public final CardView secondTariffCard;

  @NonNull
  public final AppCompatTextView secondTariffCost;

  @NonNull
  public final AppCompatImageView secondTariffCostImage;

  @NonNull
  public final AppCompatImageView secondTariffImage;

  @NonNull
  public final AppCompatTextView secondTariffTitle;

  @NonNull
  public final AppCompatTextView secondTariffWaitTime;

  /**
   * This field is typed as plain View, so its lookup can fail only when the ID is absent and never
   * because of a type mismatch.
   */
  @NonNull
  public final View separator;

  /**
   * The start address text and its container mirror the finish address pair.
   */
  @NonNull
  public final AppCompatTextView startAddress;

  @NonNull
  public final LinearLayoutCompat startAddressContainer;

  /**
   * This is the last ID that bind checks; reaching it means every earlier lookup succeeded.
   */
  @NonNull
  public final LinearLayoutCompat tariffsContainer;

  /**
   * The constructor is private, so bind is the only way to create an instance, and bind calls it
   * only after each argument has passed its null check.
   */
  private FragmentOrderCreationScreenBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CardView findRoute, @NonNull AppCompatTextView findRouteSubtitle,
      @NonNull AppCompatTextView findRouteTitle, @NonNull AppCompatTextView finishAddress,
      @NonNull LinearLayoutCompat finishAddressContainer, @NonNull CardView firstTariffCard,
      @NonNull AppCompatTextView firstTariffCost,
      @NonNull AppCompatImageView firstTariffCostImage, @NonNull AppCompatImageView firstTariffImage,
      @NonNull AppCompatTextView firstTariffTitle, @NonNull AppCompatTextView firstTariffWaitTime,
      @NonNull ShimmerFrameLayout loadingShimmer, @NonNull CardView oneTariffCard,
      @NonNull AppCompatTextView oneTariffCost, @NonNull AppCompatImageView oneTariffCostImage,
      @NonNull AppCompatImageView oneTariffImage, @NonNull AppCompatTextView oneTariffTitle,
      @NonNull AppCompatTextView oneTariffWaitTime, @NonNull CardView passengerButton,
      @NonNull AppCompatTextView passengersCountText, @NonNull CardView paymentMethodButton,
      @NonNull AppCompatImageView paymentMethodIcon, @NonNull CardView secondTariffCard,
      @NonNull AppCompatTextView secondTariffCost,
      @NonNull AppCompatImageView secondTariffCostImage,
      @NonNull AppCompatImageView secondTariffImage, @NonNull AppCompatTextView secondTariffTitle,
      @NonNull AppCompatTextView secondTariffWaitTime, @NonNull View separator,
      @NonNull AppCompatTextView startAddress,
      @NonNull LinearLayoutCompat startAddressContainer,
      @NonNull LinearLayoutCompat tariffsContainer) {
    this.rootView = rootView;
    this.findRoute = findRoute;
    this.findRouteSubtitle = findRouteSubtitle;
    this.findRouteTitle = findRouteTitle;
    this.finishAddress = finishAddress;
    this.finishAddressContainer = finishAddressContainer;
    this.firstTariffCard = firstTariffCard;
    this.firstTariffCost = firstTariffCost;
    this.firstTariffCostImage = firstTariffCostImage;
    this.firstTariffImage = firstTariffImage;
    this.firstTariffTitle = firstTariffTitle;
    this.firstTariffWaitTime = firstTariffWaitTime;
    this.loadingShimmer = loadingShimmer;
    this.oneTariffCard = oneTariffCard;
    this.oneTariffCost = oneTariffCost;
    this.oneTariffCostImage = oneTariffCostImage;
    this.oneTariffImage = oneTariffImage;
    this.oneTariffTitle = oneTariffTitle;
    this.oneTariffWaitTime = oneTariffWaitTime;
    this.passengerButton = passengerButton;
    this.passengersCountText = passengersCountText;
    this.paymentMethodButton = paymentMethodButton;
    this.paymentMethodIcon = paymentMethodIcon;
    this.secondTariffCard = secondTariffCard;
    this.secondTariffCost = secondTariffCost;
    this.secondTariffCostImage = secondTariffCostImage;
    this.secondTariffImage = secondTariffImage;
    this.secondTariffTitle = secondTariffTitle;
    this.secondTariffWaitTime = secondTariffWaitTime;
    this.separator = separator;
    this.startAddress = startAddress;
    this.startAddressContainer = startAddressContainer;
    this.tariffsContainer = tariffsContainer;
  }

  /**
   * The return type is narrowed from the interface's View to LinearLayoutCompat, so callers get
   * the concrete root type without a cast.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * This overload delegates with a null parent and attachToParent false, so the root gets no
   * layout params from a parent and the caller must attach it.
   */
  @NonNull
  public static FragmentOrderCreationScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced for addView.
   */
  @NonNull
  public static FragmentOrderCreationScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated with attachToRoot false. A non-null parent still supplies layout
    // params, and the inflater returns the layout's own root rather than the parent, which is the
    // view that bind needs.
    View root = inflater.inflate(R.layout.fragment_order_creation_screen, parent, false);
    // Attaching is done here by hand, so bind always receives the layout root and never the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The method walks the IDs in declaration order and keeps the first one that is missing. It
   * returns a fully populated binding or throws; it never returns a partly filled one.
   */
  @NonNull
  public static FragmentOrderCreationScreenBinding bind(@NonNull View rootView) {
    // The variable id is assigned before each lookup, so after a break it still holds the ID that
    // failed.
    int id;
    // A break from anywhere in this labeled block skips the constructor call and falls through to
    // the error path below.
    missingId: {
      id = R.id.find_route;
      // findChildViewById searches the views beneath rootView, and the result is inferred to the
      // declared type, so a view of the wrong class under this ID raises ClassCastException rather
      // than the missing-view error.
      CardView findRoute = ViewBindings.findChildViewById(rootView, id);
      if (findRoute == null) {
        break missingId;
      }

      id = R.id.find_route_subtitle;
      AppCompatTextView findRouteSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (findRouteSubtitle == null) {
        break missingId;
      }

      id = R.id.find_route_title;
      AppCompatTextView findRouteTitle = ViewBindings.findChildViewById(rootView, id);
      if (findRouteTitle == null) {
        break missingId;
      }

      id = R.id.finish_address;
      AppCompatTextView finishAddress = ViewBindings.findChildViewById(rootView, id);
      if (finishAddress == null) {
        break missingId;
      }

      id = R.id.finish_address_container;
      LinearLayoutCompat finishAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (finishAddressContainer == null) {
        break missingId;
      }

      id = R.id.first_tariff_card;
      CardView firstTariffCard = ViewBindings.findChildViewById(rootView, id);
      if (firstTariffCard == null) {
        break missingId;
      }

      id = R.id.first_tariff_cost;
      AppCompatTextView firstTariffCost = ViewBindings.findChildViewById(rootView, id);
      if (firstTariffCost == null) {
        break missingId;
      }

      id = R.id.first_tariff_cost_image;
      AppCompatImageView firstTariffCostImage = ViewBindings.findChildViewById(rootView, id);
      if (firstTariffCostImage == null) {
        break missingId;
      }

      id = R.id.first_tariff_image;
      AppCompatImageView firstTariffImage = ViewBindings.findChildViewById(rootView, id);
      if (firstTariffImage == null) {
        break missingId;
      }

      id = R.id.first_tariff_title;
      AppCompatTextView firstTariffTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstTariffTitle == null) {
        break missingId;
      }

      id = R.id.first_tariff_wait_time;
      AppCompatTextView firstTariffWaitTime = ViewBindings.findChildViewById(rootView, id);
      if (firstTariffWaitTime == null) {
        break missingId;
      }

      id = R.id.loading_shimmer;
      ShimmerFrameLayout loadingShimmer = ViewBindings.findChildViewById(rootView, id);
      if (loadingShimmer == null) {
        break missingId;
      }

      id = R.id.one_tariff_card;
      CardView oneTariffCard = ViewBindings.findChildViewById(rootView, id);
      if (oneTariffCard == null) {
        break missingId;
      }

      id = R.id.one_tariff_cost;
      AppCompatTextView oneTariffCost = ViewBindings.findChildViewById(rootView, id);
      if (oneTariffCost == null) {
        break missingId;
      }

      id = R.id.one_tariff_cost_image;
      AppCompatImageView oneTariffCostImage = ViewBindings.findChildViewById(rootView, id);
      if (oneTariffCostImage == null) {
        break missingId;
      }

      id = R.id.one_tariff_image;
      AppCompatImageView oneTariffImage = ViewBindings.findChildViewById(rootView, id);
      if (oneTariffImage == null) {
        break missingId;
      }

      id = R.id.one_tariff_title;
      AppCompatTextView oneTariffTitle = ViewBindings.findChildViewById(rootView, id);
      if (oneTariffTitle == null) {
        break missingId;
      }

      id = R.id.one_tariff_wait_time;
      AppCompatTextView oneTariffWaitTime = ViewBindings.findChildViewById(rootView, id);
      if (oneTariffWaitTime == null) {
        break missingId;
      }

      id = R.id.passenger_button;
      CardView passengerButton = ViewBindings.findChildViewById(rootView, id);
      if (passengerButton == null) {
        break missingId;
      }

      id = R.id.passengers_count_text;
      AppCompatTextView passengersCountText = ViewBindings.findChildViewById(rootView, id);
      if (passengersCountText == null) {
        break missingId;
      }

      id = R.id.payment_method_button;
      CardView paymentMethodButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodButton == null) {
        break missingId;
      }

      id = R.id.payment_method_icon;
      AppCompatImageView paymentMethodIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodIcon == null) {
        break missingId;
      }

      id = R.id.second_tariff_card;
      CardView secondTariffCard = ViewBindings.findChildViewById(rootView, id);
      if (secondTariffCard == null) {
        break missingId;
      }

      id = R.id.second_tariff_cost;
      AppCompatTextView secondTariffCost = ViewBindings.findChildViewById(rootView, id);
      if (secondTariffCost == null) {
        break missingId;
      }

      id = R.id.second_tariff_cost_image;
      AppCompatImageView secondTariffCostImage = ViewBindings.findChildViewById(rootView, id);
      if (secondTariffCostImage == null) {
        break missingId;
      }

      id = R.id.second_tariff_image;
      AppCompatImageView secondTariffImage = ViewBindings.findChildViewById(rootView, id);
      if (secondTariffImage == null) {
        break missingId;
      }

      id = R.id.second_tariff_title;
      AppCompatTextView secondTariffTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondTariffTitle == null) {
        break missingId;
      }

      id = R.id.second_tariff_wait_time;
      AppCompatTextView secondTariffWaitTime = ViewBindings.findChildViewById(rootView, id);
      if (secondTariffWaitTime == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.start_address;
      AppCompatTextView startAddress = ViewBindings.findChildViewById(rootView, id);
      if (startAddress == null) {
        break missingId;
      }

      id = R.id.start_address_container;
      LinearLayoutCompat startAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (startAddressContainer == null) {
        break missingId;
      }

      id = R.id.tariffs_container;
      LinearLayoutCompat tariffsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tariffsContainer == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayoutCompat; any other root type
      // throws ClassCastException after all the lookups have succeeded.
      return new FragmentOrderCreationScreenBinding((LinearLayoutCompat) rootView, findRoute,
          findRouteSubtitle, findRouteTitle, finishAddress, finishAddressContainer, firstTariffCard,
          firstTariffCost, firstTariffCostImage, firstTariffImage, firstTariffTitle,
          firstTariffWaitTime, loadingShimmer, oneTariffCard, oneTariffCost, oneTariffCostImage,
          oneTariffImage, oneTariffTitle, oneTariffWaitTime, passengerButton, passengersCountText,
          paymentMethodButton, paymentMethodIcon, secondTariffCard, secondTariffCost,
          secondTariffCostImage, secondTariffImage, secondTariffTitle, secondTariffWaitTime,
          separator, startAddress, startAddressContainer, tariffsContainer);
    }
    // Example: if find_route is found but find_route_subtitle is not, id still equals
    // R.id.find_route_subtitle, and getResourceName returns a name of the form
    // "<package>:id/find_route_subtitle".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown here by choice, with the readable resource name in its
    // message, rather than arising from a dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
