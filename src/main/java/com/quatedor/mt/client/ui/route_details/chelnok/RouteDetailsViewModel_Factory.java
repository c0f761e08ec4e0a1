/*
 * Builds RouteDetailsViewModel instances from ten injected dependencies. The constructor only
 * stores one Provider per dependency. get() then asks each provider for a value at the moment of
 * the call and hands all ten to newInstance, which calls the view model constructor. create() is a
 * static entry point equivalent to the constructor, and newInstance can be called directly with
 * ready-made dependencies, skipping the providers.
 */
package com.quatedor.mt.client.ui.route_details.chelnok;

import com.quatedor.mt.client.domen.interactors.LogOut;
import com.quatedor.mt.client.domen.interactors.discovery.GetOrgId;
import com.quatedor.mt.client.domen.interactors.orders.FindRoute;
import com.quatedor.mt.client.domen.interactors.orders.LoadEta;
import com.quatedor.mt.client.domen.interactors.orders.LoadHikingRoute;
import com.quatedor.mt.client.domen.interactors.orders.MakeOrder;
import com.quatedor.mt.client.domen.interactors.orders.MakePreBooking;
import com.quatedor.mt.client.domen.interactors.payment_methods.GetAllLiveDataPaymentMethods;
import com.quatedor.mt.client.domen.interactors.payment_methods.LoadPaymentMethods;
import com.quatedor.mt.client.ui.navigation.NavigationHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds providers rather than dependency values, so nothing is resolved until get() runs, and each
 * get() call resolves them again.
 */
public final class RouteDetailsViewModel_Factory implements Factory<RouteDetailsViewModel> {
  private final Provider<LoadEta> loadEtaProvider;

  private final Provider<FindRoute> findRouteProvider;

  private final Provider<LoadHikingRoute> loadHikingRouteProvider;

  private final Provider<MakeOrder> makeOrderProvider;

  private final Provider<NavigationHelper> navigationHelperProvider;

  private final Provider<LoadPaymentMethods> loadPaymentMethodsProvider;

  private final Provider<GetOrgId> getOrgIdProvider;

  private final Provider<GetAllLiveDataPaymentMethods> getAllLiveDataPaymentMethodsProvider;

  private final Provider<LogOut> logOutProvider;

  private final Provider<MakePreBooking> makePreBookingProvider;

  /**
   * Stores the providers unchanged; no provider is called here, so building the factory does not
   * require the dependencies to be ready.
   */
  public RouteDetailsViewModel_Factory(Provider<LoadEta> loadEtaProvider,
      Provider<FindRoute> findRouteProvider, Provider<LoadHikingRoute> loadHikingRouteProvider,
      Provider<MakeOrder> makeOrderProvider, Provider<NavigationHelper> navigationHelperProvider,
      Provider<LoadPaymentMethods> loadPaymentMethodsProvider,
      Provider<GetOrgId> getOrgIdProvider,
      Provider<GetAllLiveDataPaymentMethods> getAllLiveDataPaymentMethodsProvider,
      Provider<LogOut> logOutProvider, Provider<MakePreBooking> makePreBookingProvider) {
    this.loadEtaProvider = loadEtaProvider;
    this.findRouteProvider = findRouteProvider;
    this.loadHikingRouteProvider = loadHikingRouteProvider;
    this.makeOrderProvider = makeOrderProvider;
    this.navigationHelperProvider = navigationHelperProvider;
    this.loadPaymentMethodsProvider = loadPaymentMethodsProvider;
    this.getOrgIdProvider = getOrgIdProvider;
    this.getAllLiveDataPaymentMethodsProvider = getAllLiveDataPaymentMethodsProvider;
    this.logOutProvider = logOutProvider;
    this.makePreBookingProvider = makePreBookingProvider;
  }

  @Override
  public RouteDetailsViewModel get() {
    // Each call resolves all ten providers in declaration order and builds a new view model;
    // whether the dependencies themselves are shared across calls depends on how their providers
    // are bound, not on this method.
    return newInstance(loadEtaProvider.get(), findRouteProvider.get(), loadHikingRouteProvider.get(), makeOrderProvider.get(), navigationHelperProvider.get(), loadPaymentMethodsProvider.get(), getOrgIdProvider.get(), getAllLiveDataPaymentMethodsProvider.get(), logOutProvider.get(), makePreBookingProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same ten providers in the same order and
   * returning a new factory on every call.
   */
  public static RouteDetailsViewModel_Factory create(Provider<LoadEta> loadEtaProvider,
      Provider<FindRoute> findRouteProvider, Provider<LoadHikingRoute> loadHikingRouteProvider,
      Provider<MakeOrder> makeOrderProvider, Provider<NavigationHelper> navigationHelperProvider,
      Provider<LoadPaymentMethods> loadPaymentMethodsProvider,
      Provider<GetOrgId> getOrgIdProvider,
      Provider<GetAllLiveDataPaymentMethods> getAllLiveDataPaymentMethodsProvider,
      Provider<LogOut> logOutProvider, Provider<MakePreBooking> makePreBookingProvider) {
    return new RouteDetailsViewModel_Factory(loadEtaProvider, findRouteProvider, loadHikingRouteProvider, makeOrderProvider, navigationHelperProvider, loadPaymentMethodsProvider, getOrgIdProvider, getAllLiveDataPaymentMethodsProvider, logOutProvider, makePreBookingProvider);
  }

  /**
   * Passes the arguments to the RouteDetailsViewModel constructor by position, so this parameter
   * list must follow that constructor's order; callers with already built dependencies can use it
   * without any providers.
   */
  public static RouteDetailsViewModel newInstance(LoadEta loadEta, FindRoute findRoute,
      LoadHikingRoute loadHikingRoute, MakeOrder makeOrder, NavigationHelper navigationHelper,
      LoadPaymentMethods loadPaymentMethods, GetOrgId getOrgId,
      GetAllLiveDataPaymentMethods getAllLiveDataPaymentMethods, LogOut logOut,
      MakePreBooking makePreBooking) {
    return new RouteDetailsViewModel(loadEta, findRoute, loadHikingRoute, makeOrder, navigationHelper, loadPaymentMethods, getOrgId, getAllLiveDataPaymentMethods, logOut, makePreBooking);
  }
}
