/*
 * Builds MainViewModel instances for Dagger from a NavigationHelper and a
 * GetAllLiveDataPaymentMethods, each taken from a provider the factory holds. create stores both
 * providers in a new factory. get resolves the providers and hands the results to newInstance,
 * which calls the constructor.
 */
package com.quatedor.mt.client.ui.main;

import com.quatedor.mt.client.domen.interactors.payment_methods.GetAllLiveDataPaymentMethods;
import com.quatedor.mt.client.ui.navigation.NavigationHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<NavigationHelper> navigationHelperProvider;

  private final Provider<GetAllLiveDataPaymentMethods> getAllLiveDataPaymentMethodsProvider;

  public MainViewModel_Factory(Provider<NavigationHelper> navigationHelperProvider,
      Provider<GetAllLiveDataPaymentMethods> getAllLiveDataPaymentMethodsProvider) {
    this.navigationHelperProvider = navigationHelperProvider;
    this.getAllLiveDataPaymentMethodsProvider = getAllLiveDataPaymentMethodsProvider;
  }

  @Override
  public MainViewModel get() {
    // Both providers are resolved on every call, so each view model gets whatever instances the
    // providers return at that moment.
    return newInstance(navigationHelperProvider.get(), getAllLiveDataPaymentMethodsProvider.get());
  }

  public static MainViewModel_Factory create(
      Provider<NavigationHelper> navigationHelperProvider,
      Provider<GetAllLiveDataPaymentMethods> getAllLiveDataPaymentMethodsProvider) {
    return new MainViewModel_Factory(navigationHelperProvider, getAllLiveDataPaymentMethodsProvider);
  }

  /**
   * Builds the view model from dependencies that are already at hand, with no providers involved.
   */
  public static MainViewModel newInstance(NavigationHelper navigationHelper,
      GetAllLiveDataPaymentMethods getAllLiveDataPaymentMethods) {
    return new MainViewModel(navigationHelper, getAllLiveDataPaymentMethods);
  }
}
