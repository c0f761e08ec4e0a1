/*
 * Builds FavoriteAddressesViewModel instances for Dagger. create only stores the three providers,
 * so no dependency is resolved until get runs. get then reads one value from each provider and
 * passes them, in constructor order, to newInstance, which calls the constructor directly.
 */
package com.quatedor.mt.client.ui.favorite_addresses;

import com.quatedor.mt.client.domen.interactors.addresses.GetAddresses;
import com.quatedor.mt.client.ui.navigation.NavigationHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoriteAddressesViewModel_Factory implements Factory<FavoriteAddressesViewModel> {
  private final Provider<FavoriteAddressesMiddleware> middlewareProvider;

  private final Provider<GetAddresses> getAddressesProvider;

  private final Provider<NavigationHelper> navigationHelperProvider;

  public FavoriteAddressesViewModel_Factory(
      Provider<FavoriteAddressesMiddleware> middlewareProvider,
      Provider<GetAddresses> getAddressesProvider,
      Provider<NavigationHelper> navigationHelperProvider) {
    this.middlewareProvider = middlewareProvider;
    this.getAddressesProvider = getAddressesProvider;
    this.navigationHelperProvider = navigationHelperProvider;
  }

  @Override
  public FavoriteAddressesViewModel get() {
    // Each call asks every provider again, so whether the middleware, GetAddresses or
    // NavigationHelper is shared between view models depends on how those providers are scoped.
    return newInstance(middlewareProvider.get(), getAddressesProvider.get(), navigationHelperProvider.get());
  }

  public static FavoriteAddressesViewModel_Factory create(
      Provider<FavoriteAddressesMiddleware> middlewareProvider,
      Provider<GetAddresses> getAddressesProvider,
      Provider<NavigationHelper> navigationHelperProvider) {
    return new FavoriteAddressesViewModel_Factory(middlewareProvider, getAddressesProvider, navigationHelperProvider);
  }

  /**
   * Static, so code that already holds the dependencies can build the view model without any
   * Provider.
   */
  public static FavoriteAddressesViewModel newInstance(FavoriteAddressesMiddleware middleware,
      GetAddresses getAddresses, NavigationHelper navigationHelper) {
    return new FavoriteAddressesViewModel(middleware, getAddresses, navigationHelper);
  }
}
