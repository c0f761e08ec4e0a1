/*
 * Builds PrebookingTimeSlotPickerViewModel objects for Dagger from three providers: schedule
 * slots, navigation and logout. The providers are stored at construction. Each get call then
 * resolves all three in order and passes them to newInstance. No view model is cached here, so
 * each get call makes a new one.
 */
package com.quatedor.mt.client.ui.prebooking.time_slot_picker;

import com.quatedor.mt.client.domen.interactors.LogOut;
import com.quatedor.mt.client.domen.interactors.orders.LoadScheduleSlots;
import com.quatedor.mt.client.ui.navigation.NavigationHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrebookingTimeSlotPickerViewModel_Factory implements Factory<PrebookingTimeSlotPickerViewModel> {
  private final Provider<LoadScheduleSlots> loadScheduleSlotsProvider;

  private final Provider<NavigationHelper> navigationHelperProvider;

  private final Provider<LogOut> logOutProvider;

  /**
   * The constructor only assigns the fields. A null provider is not caught until get calls it.
   */
  public PrebookingTimeSlotPickerViewModel_Factory(
      Provider<LoadScheduleSlots> loadScheduleSlotsProvider,
      Provider<NavigationHelper> navigationHelperProvider, Provider<LogOut> logOutProvider) {
    this.loadScheduleSlotsProvider = loadScheduleSlotsProvider;
    this.navigationHelperProvider = navigationHelperProvider;
    this.logOutProvider = logOutProvider;
  }

  @Override
  public PrebookingTimeSlotPickerViewModel get() {
    // The arguments follow the view model's constructor order. Their three types differ, so a
    // misordered call fails to compile.
    return newInstance(loadScheduleSlotsProvider.get(), navigationHelperProvider.get(), logOutProvider.get());
  }

  public static PrebookingTimeSlotPickerViewModel_Factory create(
      Provider<LoadScheduleSlots> loadScheduleSlotsProvider,
      Provider<NavigationHelper> navigationHelperProvider, Provider<LogOut> logOutProvider) {
    return new PrebookingTimeSlotPickerViewModel_Factory(loadScheduleSlotsProvider, navigationHelperProvider, logOutProvider);
  }

  /**
   * Lets callers that already hold the three dependencies build the view model without providers.
   * get uses this same path.
   */
  public static PrebookingTimeSlotPickerViewModel newInstance(
      LoadScheduleSlots loadScheduleSlots, NavigationHelper navigationHelper, LogOut logOut) {
    return new PrebookingTimeSlotPickerViewModel(loadScheduleSlots, navigationHelper, logOut);
  }
}
