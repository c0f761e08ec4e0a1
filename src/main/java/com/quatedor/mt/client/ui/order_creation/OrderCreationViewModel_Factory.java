/*
 * Builds an OrderCreationViewModel for Dagger from four dependency providers. The constructor and
 * create() only store the providers. Each get() call then asks every provider for a value and
 * passes the four values to newInstance, which calls the view model constructor.
 */
package com.quatedor.mt.client.ui.order_creation;

import com.quatedor.mt.client.domen.interactors.creating_order.GetEta;
import com.quatedor.mt.client.domen.interactors.payment_methods.GetAllLiveDataPaymentMethods;
import com.quatedor.mt.client.ui.navigation.NavigationHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderCreationViewModel_Factory implements Factory<OrderCreationViewModel> {
  /**
   * Providers are stored rather than values. Each dependency is therefore resolved when get()
   * runs, and whether it is new or shared follows that binding's scope.
   */
  private final Provider<OrderCreationMiddleware> middlewareProvider;

  private final Provider<GetEta> getEtaProvider;

  private final Provider<GetAllLiveDataPaymentMethods> getAllLiveDataPaymentMethodsProvider;

  private final Provider<NavigationHelper> navigationHelperProvider;

  public OrderCreationViewModel_Factory(Provider<OrderCreationMiddleware> middlewareProvider,
      Provider<GetEta> getEtaProvider,
      Provider<GetAllLiveDataPaymentMethods> getAllLiveDataPaymentMethodsProvider,
      Provider<NavigationHelper> navigationHelperProvider) {
    this.middlewareProvider = middlewareProvider;
    this.getEtaProvider = getEtaProvider;
    this.getAllLiveDataPaymentMethodsProvider = getAllLiveDataPaymentMethodsProvider;
    this.navigationHelperProvider = navigationHelperProvider;
  }

  @Override
  public OrderCreationViewModel get() {
    // Providers are asked in argument order. If one throws, the later ones are not called and no
    // view model is returned.
    return newInstance(middlewareProvider.get(), getEtaProvider.get(), getAllLiveDataPaymentMethodsProvider.get(), navigationHelperProvider.get());
  }

  public static OrderCreationViewModel_Factory create(
      Provider<OrderCreationMiddleware> middlewareProvider, Provider<GetEta> getEtaProvider,
      Provider<GetAllLiveDataPaymentMethods> getAllLiveDataPaymentMethodsProvider,
      Provider<NavigationHelper> navigationHelperProvider) {
    return new OrderCreationViewModel_Factory(middlewareProvider, getEtaProvider, getAllLiveDataPaymentMethodsProvider, navigationHelperProvider);
  }

  /**
   * Builds the view model directly from already resolved dependencies, with no providers involved;
   * every call returns a new instance.
   */
  public static OrderCreationViewModel newInstance(OrderCreationMiddleware middleware,
      GetEta getEta, GetAllLiveDataPaymentMethods getAllLiveDataPaymentMethods,
      NavigationHelper navigationHelper) {
    return new OrderCreationViewModel(middleware, getEta, getAllLiveDataPaymentMethods, navigationHelper);
  }
}
