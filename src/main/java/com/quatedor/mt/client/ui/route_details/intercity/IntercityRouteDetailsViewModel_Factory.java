/*
 * Builds IntercityRouteDetailsViewModel instances from six injected dependencies. The factory
 * keeps one Provider per dependency, and get() resolves them all on each call before passing the
 * values to newInstance, which invokes the view model constructor. create() and newInstance are
 * static shortcuts: the first builds a factory without calling the constructor directly, and the
 * second skips the providers entirely.
 */
package com.quatedor.mt.client.ui.route_details.intercity;

import com.quatedor.mt.client.domen.interactors.LogOut;
import com.quatedor.mt.client.domen.interactors.orders.LoadEta;
import com.quatedor.mt.client.domen.interactors.orders.LoadScheduleSlots;
import com.quatedor.mt.client.domen.interactors.payment_methods.GetAllLiveDataPaymentMethods;
import com.quatedor.mt.client.domen.interactors.payment_methods.LoadPaymentMethods;
import com.quatedor.mt.client.ui.navigation.NavigationHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Fields hold providers, not values, so dependencies are looked up only when get() is called, and
 * again on every call.
 */
public final class IntercityRouteDetailsViewModel_Factory implements Factory<IntercityRouteDetailsViewModel> {
  private final Provider<LoadEta> loadEtaProvider;

  private final Provider<NavigationHelper> navigationHelperProvider;

  private final Provider<LoadPaymentMethods> loadPaymentMethodsProvider;

  private final Provider<GetAllLiveDataPaymentMethods> getAllLiveDataPaymentMethodsProvider;

  private final Provider<LoadScheduleSlots> loadScheduleSlotsProvider;

  private final Provider<LogOut> logOutProvider;

  /**
   * Only stores the providers; none of them is called yet.
   */
  public IntercityRouteDetailsViewModel_Factory(Provider<LoadEta> loadEtaProvider,
      Provider<NavigationHelper> navigationHelperProvider,
      Provider<LoadPaymentMethods> loadPaymentMethodsProvider,
      Provider<GetAllLiveDataPaymentMethods> getAllLiveDataPaymentMethodsProvider,
      Provider<LoadScheduleSlots> loadScheduleSlotsProvider, Provider<LogOut> logOutProvider) {
    this.loadEtaProvider = loadEtaProvider;
    this.navigationHelperProvider = navigationHelperProvider;
    this.loadPaymentMethodsProvider = loadPaymentMethodsProvider;
    this.getAllLiveDataPaymentMethodsProvider = getAllLiveDataPaymentMethodsProvider;
    this.loadScheduleSlotsProvider = loadScheduleSlotsProvider;
    this.logOutProvider = logOutProvider;
  }

  @Override
  public IntercityRouteDetailsViewModel get() {
    // Resolves the six providers in field order; a new view model results each time, while sharing
    // of the dependencies is decided by their providers' bindings.
    return newInstance(loadEtaProvider.get(), navigationHelperProvider.get(), loadPaymentMethodsProvider.get(), getAllLiveDataPaymentMethodsProvider.get(), loadScheduleSlotsProvider.get(), logOutProvider.get());
  }

  public static IntercityRouteDetailsViewModel_Factory create(Provider<LoadEta> loadEtaProvider,
      Provider<NavigationHelper> navigationHelperProvider,
      Provider<LoadPaymentMethods> loadPaymentMethodsProvider,
      Provider<GetAllLiveDataPaymentMethods> getAllLiveDataPaymentMethodsProvider,
      Provider<LoadScheduleSlots> loadScheduleSlotsProvider, Provider<LogOut> logOutProvider) {
    // Returns a new factory on every call rather than caching one.
    return new IntercityRouteDetailsViewModel_Factory(loadEtaProvider, navigationHelperProvider, loadPaymentMethodsProvider, getAllLiveDataPaymentMethodsProvider, loadScheduleSlotsProvider, logOutProvider);
  }

  public static IntercityRouteDetailsViewModel newInstance(LoadEta loadEta,
      NavigationHelper navigationHelper, LoadPaymentMethods loadPaymentMethods,
      GetAllLiveDataPaymentMethods getAllLiveDataPaymentMethods, LoadScheduleSlots loadScheduleSlots,
      LogOut logOut) {
    // Arguments go to the constructor by position, so their order here has to follow the
    // IntercityRouteDetailsViewModel constructor.
    return new IntercityRouteDetailsViewModel(loadEta, navigationHelper, loadPaymentMethods, getAllLiveDataPaymentMethods, loadScheduleSlots, logOut);
  }
}
