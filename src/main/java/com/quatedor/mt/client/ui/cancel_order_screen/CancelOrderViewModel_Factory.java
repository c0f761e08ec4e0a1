/*
 * Builds CancelOrderViewModel instances for Dagger from providers for the CancelOrder interactor,
 * the navigation helper and the LogOut interactor. get fetches one value from each provider and
 * passes them to newInstance, which invokes the constructor. create builds the factory from those
 * same three providers.
 */
package com.quatedor.mt.client.ui.cancel_order_screen;

import com.quatedor.mt.client.domen.interactors.LogOut;
import com.quatedor.mt.client.domen.interactors.orders.CancelOrder;
import com.quatedor.mt.client.ui.navigation.NavigationHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CancelOrderViewModel_Factory implements Factory<CancelOrderViewModel> {
  private final Provider<CancelOrder> cancelOrderProvider;

  private final Provider<NavigationHelper> navigationHelperProvider;

  private final Provider<LogOut> logOutProvider;

  public CancelOrderViewModel_Factory(Provider<CancelOrder> cancelOrderProvider,
      Provider<NavigationHelper> navigationHelperProvider, Provider<LogOut> logOutProvider) {
    this.cancelOrderProvider = cancelOrderProvider;
    this.navigationHelperProvider = navigationHelperProvider;
    this.logOutProvider = logOutProvider;
  }

  @Override
  public CancelOrderViewModel get() {
    // Each get asks every provider again, so two view models share an interactor only if that
    // interactor's binding is scoped.
    return newInstance(cancelOrderProvider.get(), navigationHelperProvider.get(), logOutProvider.get());
  }

  public static CancelOrderViewModel_Factory create(Provider<CancelOrder> cancelOrderProvider,
      Provider<NavigationHelper> navigationHelperProvider, Provider<LogOut> logOutProvider) {
    return new CancelOrderViewModel_Factory(cancelOrderProvider, navigationHelperProvider, logOutProvider);
  }

  /**
   * Static so that a view model can be built from already resolved values without creating a
   * factory. The argument order matches the constructor: cancelOrder, then navigationHelper, then
   * logOut.
   */
  public static CancelOrderViewModel newInstance(CancelOrder cancelOrder,
      NavigationHelper navigationHelper, LogOut logOut) {
    return new CancelOrderViewModel(cancelOrder, navigationHelper, logOut);
  }
}
