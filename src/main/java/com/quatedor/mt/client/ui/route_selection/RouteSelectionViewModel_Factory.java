/*
 * Creates RouteSelectionViewModel for Dagger from four providers: RouteSelectionMiddleware,
 * GetRoutes, GetAllLiveDataPaymentMethods and NavigationHelper. get resolves each provider at call
 * time and hands the values to newInstance, which calls the constructor. create is the static
 * entry that builds the factory from providers.
 */
package com.quatedor.mt.client.ui.route_selection;

import com.quatedor.mt.client.domen.interactors.creating_order.GetRoutes;
import com.quatedor.mt.client.domen.interactors.payment_methods.GetAllLiveDataPaymentMethods;
import com.quatedor.mt.client.ui.navigation.NavigationHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RouteSelectionViewModel_Factory implements Factory<RouteSelectionViewModel> {
  // Each field keeps a Provider rather than a value, so nothing is resolved until get is called,
  // and every get asks all four providers again.
  private final Provider<RouteSelectionMiddleware> middlewareProvider;

  private final Provider<GetRoutes> getRoutesProvider;

  private final Provider<GetAllLiveDataPaymentMethods> getAllLiveDataPaymentMethodsProvider;

  private final Provider<NavigationHelper> navigationHelperProvider;

  public RouteSelectionViewModel_Factory(Provider<RouteSelectionMiddleware> middlewareProvider,
      Provider<GetRoutes> getRoutesProvider,
      Provider<GetAllLiveDataPaymentMethods> getAllLiveDataPaymentMethodsProvider,
      Provider<NavigationHelper> navigationHelperProvider) {
    this.middlewareProvider = middlewareProvider;
    this.getRoutesProvider = getRoutesProvider;
    this.getAllLiveDataPaymentMethodsProvider = getAllLiveDataPaymentMethodsProvider;
    this.navigationHelperProvider = navigationHelperProvider;
  }

  @Override
  public RouteSelectionViewModel get() {
    // Argument order follows the view model constructor: middleware, GetRoutes,
    // GetAllLiveDataPaymentMethods, NavigationHelper.
    return newInstance(middlewareProvider.get(), getRoutesProvider.get(), getAllLiveDataPaymentMethodsProvider.get(), navigationHelperProvider.get());
  }

  public static RouteSelectionViewModel_Factory create(
      Provider<RouteSelectionMiddleware> middlewareProvider,
      Provider<GetRoutes> getRoutesProvider,
      Provider<GetAllLiveDataPaymentMethods> getAllLiveDataPaymentMethodsProvider,
      Provider<NavigationHelper> navigationHelperProvider) {
    return new RouteSelectionViewModel_Factory(middlewareProvider, getRoutesProvider, getAllLiveDataPaymentMethodsProvider, navigationHelperProvider);
  }

  // This is the static path for callers that already hold the four dependencies. It does no null
  // checks of its own.
  public static RouteSelectionViewModel newInstance(RouteSelectionMiddleware middleware,
      GetRoutes getRoutes, GetAllLiveDataPaymentMethods getAllLiveDataPaymentMethods,
      NavigationHelper navigationHelper) {
    return new RouteSelectionViewModel(middleware, getRoutes, getAllLiveDataPaymentMethods, navigationHelper);
  }
}
