/*
 * Builds AddEditAddressViewModel instances for Dagger from two providers, a middleware and a
 * NavigationHelper. create only stores the providers. get resolves both providers on every call
 * and hands the values to newInstance, which invokes the constructor in the same argument order.
 */
package com.quatedor.mt.client.ui.favorite_addresses.add_edit_address;

import com.quatedor.mt.client.ui.navigation.NavigationHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddEditAddressViewModel_Factory implements Factory<AddEditAddressViewModel> {
  private final Provider<AddEditAddressMiddleware> middlewareProvider;

  private final Provider<NavigationHelper> navigationHelperProvider;

  public AddEditAddressViewModel_Factory(Provider<AddEditAddressMiddleware> middlewareProvider,
      Provider<NavigationHelper> navigationHelperProvider) {
    this.middlewareProvider = middlewareProvider;
    this.navigationHelperProvider = navigationHelperProvider;
  }

  @Override
  public AddEditAddressViewModel get() {
    // Both providers are read on each call, so every view model receives whatever instances those
    // providers hand out at that moment.
    return newInstance(middlewareProvider.get(), navigationHelperProvider.get());
  }

  public static AddEditAddressViewModel_Factory create(
      Provider<AddEditAddressMiddleware> middlewareProvider,
      Provider<NavigationHelper> navigationHelperProvider) {
    return new AddEditAddressViewModel_Factory(middlewareProvider, navigationHelperProvider);
  }

  /**
   * Static entry point that builds the view model from ready instances, with no Provider involved.
   */
  public static AddEditAddressViewModel newInstance(AddEditAddressMiddleware middleware,
      NavigationHelper navigationHelper) {
    return new AddEditAddressViewModel(middleware, navigationHelper);
  }
}
