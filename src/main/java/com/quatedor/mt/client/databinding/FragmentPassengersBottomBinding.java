/*
 * Binds the views of the fragment_passengers_bottom layout to typed, final fields so callers can
 * reach each one without repeated lookups. Use one of the two inflate overloads to build the view
 * tree and bind it, or call bind on a tree that is already inflated. bind looks up all 35 child
 * views by id in a fixed order and builds the object only when every lookup succeeds. Otherwise it
 * stops at the first missing id and throws an exception naming that id. No state is shared between
 * instances, and each instance only holds references into the one view tree it was bound to.
 */
package com.quatedor.mt.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quatedor.mt.client.R;

/**
 * Instances can only be made through bind, which checks every view first, so a caller that holds
 * an instance can use any field without a null check.
 */
public final class FragmentPassengersBottomBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot. It is not looked up by id: bind receives it and
   * casts it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The six fields from here through adultPlusButtonIcon hold the views bound to the adult_* ids,
   * in the same order bind looks them up.
   */
  @NonNull
  public final LinearLayoutCompat adultInfoContainer;

  @NonNull
  public final CardView adultMinusButton;

  @NonNull
  public final AppCompatImageView adultMinusButtonIcon;

  @NonNull
  public final AppCompatTextView adultPassengersCount;

  @NonNull
  public final CardView adultPlusButton;

  @NonNull
  public final AppCompatImageView adultPlusButtonIcon;

  /**
   * The container id uses "babies" while the five views after it use "baby". Each field matches
   * its resource id exactly, so a rename must change both the layout and the lookup in bind.
   */
  @NonNull
  public final LinearLayoutCompat babiesInfoContainer;

  @NonNull
  public final CardView babyMinusButton;

  @NonNull
  public final AppCompatImageView babyMinusButtonIcon;

  @NonNull
  public final AppCompatTextView babyPassengersCount;

  @NonNull
  public final CardView babyPlusButton;

  @NonNull
  public final AppCompatImageView babyPlusButtonIcon;

  /**
   * The nine countPassenger* fields come from ids that share the count_passenger_ prefix. The
   * adult, baby and kids groups each have an age text, an icon and a text, and one title comes
   * last.
   */
  @NonNull
  public final AppCompatTextView countPassengerAdultAgeText;

  @NonNull
  public final AppCompatImageView countPassengerAdultIcon;

  @NonNull
  public final AppCompatTextView countPassengerAdultText;

  @NonNull
  public final AppCompatTextView countPassengerBabiesText;

  @NonNull
  public final AppCompatTextView countPassengerBabyAgeText;

  @NonNull
  public final AppCompatImageView countPassengerBabyIcon;

  @NonNull
  public final AppCompatTextView countPassengerKidsAgeText;

  @NonNull
  public final AppCompatImageView countPassengerKidsIcon;

  @NonNull
  public final AppCompatTextView countPassengerKidsText;

  @NonNull
  public final AppCompatTextView countPassengerTitle;

  /**
   * Bound to the plain id "description". findChildViewById searches only beneath this root, so a
   * view with the same id in another layout is not picked up.
   */
  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final MaterialButton doneBtn;

  /**
   * The kids_* fields mirror the adult and baby groups: a container, minus and plus buttons each
   * with an icon, and a count text.
   */
  @NonNull
  public final LinearLayoutCompat kidsInfoContainer;

  @NonNull
  public final CardView kidsMinusButton;

  @NonNull
  public final AppCompatImageView kidsMinusButtonIcon;

  @NonNull
  public final AppCompatTextView kidsPassengersCount;

  @NonNull
  public final CardView kidsPlusButton;

  @NonNull
  public final AppCompatImageView kidsPlusButtonIcon;

  @NonNull
  public final LinearLayoutCompat passengerInfoContainer;

  @NonNull
  public final CardView passengerIsland;

  /**
   * The three *Calculator fields are typed as FrameLayout, so a layout that declares a different
   * view class for these ids fails in bind with a ClassCastException rather than a missing-id
   * error.
   */
  @NonNull
  public final FrameLayout passengersAdultCalculator;

  @NonNull
  public final FrameLayout passengersBabyCalculator;

  @NonNull
  public final FrameLayout passengersKidsCalculator;

  /**
   * Stores the views as found, with no checks of its own. It is private so the null checks in bind
   * cannot be skipped, and its parameter order must match the argument order in bind's return
   * statement.
   */
  private FragmentPassengersBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat adultInfoContainer, @NonNull CardView adultMinusButton,
      @NonNull AppCompatImageView adultMinusButtonIcon,
      @NonNull AppCompatTextView adultPassengersCount, @NonNull CardView adultPlusButton,
      @NonNull AppCompatImageView adultPlusButtonIcon,
      @NonNull LinearLayoutCompat babiesInfoContainer, @NonNull CardView babyMinusButton,
      @NonNull AppCompatImageView babyMinusButtonIcon,
      @NonNull AppCompatTextView babyPassengersCount, @NonNull CardView babyPlusButton,
      @NonNull AppCompatImageView babyPlusButtonIcon,
      @NonNull AppCompatTextView countPassengerAdultAgeText,
      @NonNull AppCompatImageView countPassengerAdultIcon,
      @NonNull AppCompatTextView countPassengerAdultText,
      @NonNull AppCompatTextView countPassengerBabiesText,
      @NonNull AppCompatTextView countPassengerBabyAgeText,
      @NonNull AppCompatImageView countPassengerBabyIcon,
      @NonNull AppCompatTextView countPassengerKidsAgeText,
      @NonNull AppCompatImageView countPassengerKidsIcon,
      @NonNull AppCompatTextView countPassengerKidsText,
      @NonNull AppCompatTextView countPassengerTitle, @NonNull AppCompatTextView description,
      @NonNull MaterialButton doneBtn, @NonNull LinearLayoutCompat kidsInfoContainer,
      @NonNull CardView kidsMinusButton, @NonNull AppCompatImageView kidsMinusButtonIcon,
      @NonNull AppCompatTextView kidsPassengersCount, @NonNull CardView kidsPlusButton,
      @NonNull AppCompatImageView kidsPlusButtonIcon,
      @NonNull LinearLayoutCompat passengerInfoContainer, @NonNull CardView passengerIsland,
      @NonNull FrameLayout passengersAdultCalculator,
      @NonNull FrameLayout passengersBabyCalculator,
      @NonNull FrameLayout passengersKidsCalculator) {
    this.rootView = rootView;
    this.adultInfoContainer = adultInfoContainer;
    this.adultMinusButton = adultMinusButton;
    this.adultMinusButtonIcon = adultMinusButtonIcon;
    this.adultPassengersCount = adultPassengersCount;
    this.adultPlusButton = adultPlusButton;
    this.adultPlusButtonIcon = adultPlusButtonIcon;
    this.babiesInfoContainer = babiesInfoContainer;
    this.babyMinusButton = babyMinusButton;
    this.babyMinusButtonIcon = babyMinusButtonIcon;
    this.babyPassengersCount = babyPassengersCount;
    this.babyPlusButton = babyPlusButton;
    this.babyPlusButtonIcon = babyPlusButtonIcon;
    this.countPassengerAdultAgeText = countPassengerAdultAgeText;
    this.countPassengerAdultIcon = countPassengerAdultIcon;
    this.countPassengerAdultText = countPassengerAdultText;
    this.countPassengerBabiesText = countPassengerBabiesText;
    this.countPassengerBabyAgeText = countPassengerBabyAgeText;
    this.countPassengerBabyIcon = countPassengerBabyIcon;
    this.countPassengerKidsAgeText = countPassengerKidsAgeText;
    this.countPassengerKidsIcon = countPassengerKidsIcon;
    this.countPassengerKidsText = countPassengerKidsText;
    this.countPassengerTitle = countPassengerTitle;
    this.description = description;
    this.doneBtn = doneBtn;
    this.kidsInfoContainer = kidsInfoContainer;
    this.kidsMinusButton = kidsMinusButton;
    this.kidsMinusButtonIcon = kidsMinusButtonIcon;
    this.kidsPassengersCount = kidsPassengersCount;
    this.kidsPlusButton = kidsPlusButton;
    this.kidsPlusButtonIcon = kidsPlusButtonIcon;
    this.passengerInfoContainer = passengerInfoContainer;
    this.passengerIsland = passengerIsland;
    this.passengersAdultCalculator = passengersAdultCalculator;
    this.passengersBabyCalculator = passengersBabyCalculator;
    this.passengersKidsCalculator = passengersKidsCalculator;
  }

  /**
   * Returns the same ConstraintLayout that was passed to bind. Callers such as a fragment's view
   * factory return this as the content view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and the new tree
   * is not attached anywhere.
   */
  @NonNull
  public static FragmentPassengersBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given but attachToParent is false, the caller gets a detached tree sized for
   * that parent. When attachToParent is true, parent must be non-null, because addView is called
   * on it directly.
   */
  @NonNull
  public static FragmentPassengersBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching by hand below lets LayoutInflater return the inflated root
    // itself rather than the parent, which bind needs as the tree to search. LayoutInflater still
    // uses parent to build layout params for the root.
    View root = inflater.inflate(R.layout.fragment_passengers_bottom, parent, false);
    // The view is added only after inflating. If a view is missing, the exception from bind comes
    // after the tree is already attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a failed bind leaves the view in the parent.
    return bind(root);
  }

  /**
   * Resolves every view under rootView and returns a binding. It throws a NullPointerException for
   * the first id it cannot find, and a ClassCastException if rootView is not a ConstraintLayout or
   * a found view has another class.
   */
  @NonNull
  public static FragmentPassengersBottomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed lookup jump to a single error path with id still holding
    // the id that failed. The label and the String declared after the block share a name but live
    // in separate Java namespaces.
    missingId: {
      // id is set before each lookup so that, after a break, it names the view that was not found
      // rather than the last one that was.
      id = R.id.adult_info_container;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when nothing matches. Its generic return type makes the assignment an unchecked cast to
      // the declared type.
      LinearLayoutCompat adultInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (adultInfoContainer == null) {
        break missingId;
      }

      id = R.id.adult_minus_button;
      CardView adultMinusButton = ViewBindings.findChildViewById(rootView, id);
      if (adultMinusButton == null) {
        break missingId;
      }

      id = R.id.adult_minus_button_icon;
      AppCompatImageView adultMinusButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (adultMinusButtonIcon == null) {
        break missingId;
      }

      id = R.id.adult_passengers_count;
      AppCompatTextView adultPassengersCount = ViewBindings.findChildViewById(rootView, id);
      if (adultPassengersCount == null) {
        break missingId;
      }

      id = R.id.adult_plus_button;
      CardView adultPlusButton = ViewBindings.findChildViewById(rootView, id);
      if (adultPlusButton == null) {
        break missingId;
      }

      id = R.id.adult_plus_button_icon;
      AppCompatImageView adultPlusButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (adultPlusButtonIcon == null) {
        break missingId;
      }

      // Lookups run in field order, so the order of these blocks decides which id is reported when
      // several are missing at once.
      id = R.id.babies_info_container;
      LinearLayoutCompat babiesInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (babiesInfoContainer == null) {
        break missingId;
      }

      id = R.id.baby_minus_button;
      CardView babyMinusButton = ViewBindings.findChildViewById(rootView, id);
      if (babyMinusButton == null) {
        break missingId;
      }

      id = R.id.baby_minus_button_icon;
      AppCompatImageView babyMinusButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (babyMinusButtonIcon == null) {
        break missingId;
      }

      id = R.id.baby_passengers_count;
      AppCompatTextView babyPassengersCount = ViewBindings.findChildViewById(rootView, id);
      if (babyPassengersCount == null) {
        break missingId;
      }

      id = R.id.baby_plus_button;
      CardView babyPlusButton = ViewBindings.findChildViewById(rootView, id);
      if (babyPlusButton == null) {
        break missingId;
      }

      id = R.id.baby_plus_button_icon;
      AppCompatImageView babyPlusButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (babyPlusButtonIcon == null) {
        break missingId;
      }

      id = R.id.count_passenger_adult_age_text;
      AppCompatTextView countPassengerAdultAgeText = ViewBindings.findChildViewById(rootView, id);
      if (countPassengerAdultAgeText == null) {
        break missingId;
      }

      id = R.id.count_passenger_adult_icon;
      AppCompatImageView countPassengerAdultIcon = ViewBindings.findChildViewById(rootView, id);
      if (countPassengerAdultIcon == null) {
        break missingId;
      }

      id = R.id.count_passenger_adult_text;
      AppCompatTextView countPassengerAdultText = ViewBindings.findChildViewById(rootView, id);
      if (countPassengerAdultText == null) {
        break missingId;
      }

      id = R.id.count_passenger_babies_text;
      AppCompatTextView countPassengerBabiesText = ViewBindings.findChildViewById(rootView, id);
      if (countPassengerBabiesText == null) {
        break missingId;
      }

      id = R.id.count_passenger_baby_age_text;
      AppCompatTextView countPassengerBabyAgeText = ViewBindings.findChildViewById(rootView, id);
      if (countPassengerBabyAgeText == null) {
        break missingId;
      }

      id = R.id.count_passenger_baby_icon;
      AppCompatImageView countPassengerBabyIcon = ViewBindings.findChildViewById(rootView, id);
      if (countPassengerBabyIcon == null) {
        break missingId;
      }

      id = R.id.count_passenger_kids_age_text;
      AppCompatTextView countPassengerKidsAgeText = ViewBindings.findChildViewById(rootView, id);
      if (countPassengerKidsAgeText == null) {
        break missingId;
      }

      id = R.id.count_passenger_kids_icon;
      AppCompatImageView countPassengerKidsIcon = ViewBindings.findChildViewById(rootView, id);
      if (countPassengerKidsIcon == null) {
        break missingId;
      }

      id = R.id.count_passenger_kids_text;
      AppCompatTextView countPassengerKidsText = ViewBindings.findChildViewById(rootView, id);
      if (countPassengerKidsText == null) {
        break missingId;
      }

      id = R.id.count_passenger_title;
      AppCompatTextView countPassengerTitle = ViewBindings.findChildViewById(rootView, id);
      if (countPassengerTitle == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // Example: if the layout lacks done_btn, the 23 lookups before this one succeed, this one
      // returns null, the block is left with id equal to R.id.done_btn, and the exception message
      // ends with a resource name of the form package:id/done_btn.
      id = R.id.done_btn;
      MaterialButton doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.kids_info_container;
      LinearLayoutCompat kidsInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (kidsInfoContainer == null) {
        break missingId;
      }

      id = R.id.kids_minus_button;
      CardView kidsMinusButton = ViewBindings.findChildViewById(rootView, id);
      if (kidsMinusButton == null) {
        break missingId;
      }

      id = R.id.kids_minus_button_icon;
      AppCompatImageView kidsMinusButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (kidsMinusButtonIcon == null) {
        break missingId;
      }

      id = R.id.kids_passengers_count;
      AppCompatTextView kidsPassengersCount = ViewBindings.findChildViewById(rootView, id);
      if (kidsPassengersCount == null) {
        break missingId;
      }

      id = R.id.kids_plus_button;
      CardView kidsPlusButton = ViewBindings.findChildViewById(rootView, id);
      if (kidsPlusButton == null) {
        break missingId;
      }

      id = R.id.kids_plus_button_icon;
      AppCompatImageView kidsPlusButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (kidsPlusButtonIcon == null) {
        break missingId;
      }

      id = R.id.passenger_info_container;
      LinearLayoutCompat passengerInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (passengerInfoContainer == null) {
        break missingId;
      }

      id = R.id.passenger_island;
      CardView passengerIsland = ViewBindings.findChildViewById(rootView, id);
      if (passengerIsland == null) {
        break missingId;
      }

      id = R.id.passengers_adult_calculator;
      FrameLayout passengersAdultCalculator = ViewBindings.findChildViewById(rootView, id);
      if (passengersAdultCalculator == null) {
        break missingId;
      }

      id = R.id.passengers_baby_calculator;
      FrameLayout passengersBabyCalculator = ViewBindings.findChildViewById(rootView, id);
      if (passengersBabyCalculator == null) {
        break missingId;
      }

      id = R.id.passengers_kids_calculator;
      FrameLayout passengersKidsCalculator = ViewBindings.findChildViewById(rootView, id);
      if (passengersKidsCalculator == null) {
        break missingId;
      }

      // This line runs only after all 35 lookups pass. The cast on rootView is the only check of
      // the root's own class, and it is made last.
      return new FragmentPassengersBottomBinding((ConstraintLayout) rootView, adultInfoContainer,
          adultMinusButton, adultMinusButtonIcon, adultPassengersCount, adultPlusButton,
          adultPlusButtonIcon, babiesInfoContainer, babyMinusButton, babyMinusButtonIcon,
          babyPassengersCount, babyPlusButton, babyPlusButtonIcon, countPassengerAdultAgeText,
          countPassengerAdultIcon, countPassengerAdultText, countPassengerBabiesText,
          countPassengerBabyAgeText, countPassengerBabyIcon, countPassengerKidsAgeText,
          countPassengerKidsIcon, countPassengerKidsText, countPassengerTitle, description, doneBtn,
          kidsInfoContainer, kidsMinusButton, kidsMinusButtonIcon, kidsPassengersCount,
          kidsPlusButton, kidsPlusButtonIcon, passengerInfoContainer, passengerIsland,
          passengersAdultCalculator, passengersBabyCalculator, passengersKidsCalculator);
    }
    // Reached only through a break, so id always holds a failed lookup. getResourceName throws
    // Resources.NotFoundException if the id is not in the loaded resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than a checked exception, so callers of inflate and
    // bind need no throws clause, and a missing view crashes at bind time instead of at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
