/*
 * Builds IntercityDateTimeSlotsViewModel instances for Dagger. It holds one Provider per
 * constructor dependency, and each get call pulls a value from every provider and passes them to
 * newInstance, which calls the constructor. create wraps three providers in a new factory, while
 * newInstance lets callers that already hold the dependencies skip the providers.
 */
package com.quatedor.mt.client.ui.route_details.intercity.date_time_slots;

import com.quatedor.mt.client.domen.interactors.orders.MakePreBooking;
import com.quatedor.mt.client.domen.interactors.payment_methods.LoadDebt;
import com.quatedor.mt.client.ui.navigation.NavigationHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IntercityDateTimeSlotsViewModel_Factory implements Factory<IntercityDateTimeSlotsViewModel> {
  // Providers are stored rather than resolved, so each dependency is looked up only when get runs.
  // Whether that yields a new or a shared object depends on how the dependency is bound.
  private final Provider<LoadDebt> loadDebtProvider;

  private final Provider<MakePreBooking> makePreBookingProvider;

  private final Provider<NavigationHelper> navigationHelperProvider;

  public IntercityDateTimeSlotsViewModel_Factory(Provider<LoadDebt> loadDebtProvider,
      Provider<MakePreBooking> makePreBookingProvider,
      Provider<NavigationHelper> navigationHelperProvider) {
    this.loadDebtProvider = loadDebtProvider;
    this.makePreBookingProvider = makePreBookingProvider;
    this.navigationHelperProvider = navigationHelperProvider;
  }

  @Override
  public IntercityDateTimeSlotsViewModel get() {
    // Arguments follow the constructor order: LoadDebt, MakePreBooking, NavigationHelper.
    return newInstance(loadDebtProvider.get(), makePreBookingProvider.get(), navigationHelperProvider.get());
  }

  public static IntercityDateTimeSlotsViewModel_Factory create(
      Provider<LoadDebt> loadDebtProvider, Provider<MakePreBooking> makePreBookingProvider,
      Provider<NavigationHelper> navigationHelperProvider) {
    return new IntercityDateTimeSlotsViewModel_Factory(loadDebtProvider, makePreBookingProvider, navigationHelperProvider);
  }

  public static IntercityDateTimeSlotsViewModel newInstance(LoadDebt loadDebt,
      MakePreBooking makePreBooking, NavigationHelper navigationHelper) {
    return new IntercityDateTimeSlotsViewModel(loadDebt, makePreBooking, navigationHelper);
  }
}
