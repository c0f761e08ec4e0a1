/*
 * Builds FavoriteAddressesMapViewModel instances for Dagger from a middleware provider and a
 * NavigationHelper provider. create only wraps the providers, and neither is read at that point.
 * get resolves both providers on each call and passes the values to newInstance, which calls the
 * constructor with middleware first and navigation helper second.
 */
package com.quatedor.mt.client.ui.favorite_addresses.map_screen;

import com.quatedor.mt.client.ui.navigation.NavigationHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoriteAddressesMapViewModel_Factory implements Factory<FavoriteAddressesMapViewModel> {
  private final Provider<FavoriteAddressesMapMiddleware> middlewareProvider;

  private final Provider<NavigationHelper> navigationHelperProvider;

  public FavoriteAddressesMapViewModel_Factory(
      Provider<FavoriteAddressesMapMiddleware> middlewareProvider,
      Provider<NavigationHelper> navigationHelperProvider) {
    this.middlewareProvider = middlewareProvider;
    this.navigationHelperProvider = navigationHelperProvider;
  }

  @Override
  public FavoriteAddressesMapViewModel get() {
    // A fresh get on each provider per call means sharing of the middleware or helper across view
    // models is decided by the providers' scoping, not here.
    return newInstance(middlewareProvider.get(), navigationHelperProvider.get());
  }

  public static FavoriteAddressesMapViewModel_Factory create(
      Provider<FavoriteAddressesMapMiddleware> middlewareProvider,
      Provider<NavigationHelper> navigationHelperProvider) {
    return new FavoriteAddressesMapViewModel_Factory(middlewareProvider, navigationHelperProvider);
  }

  /**
   * Static, so callers holding the two dependencies can construct the view model directly.
   */
  public static FavoriteAddressesMapViewModel newInstance(FavoriteAddressesMapMiddleware middleware,
      NavigationHelper navigationHelper) {
    return new FavoriteAddressesMapViewModel(middleware, navigationHelper);
  }
}
