/*
 * Builds OrdersHistoryViewModel instances for Dagger. The factory holds one provider each for
 * LoadOrdersHistory, LogOut and NavigationHelper, and create wraps all three in a new factory.
 * Each get call then asks every provider for an instance and passes the three results to
 * newInstance, which calls the view model's constructor.
 */
package com.quatedor.mt.client.ui.history_screen;

import com.quatedor.mt.client.domen.interactors.LogOut;
import com.quatedor.mt.client.domen.interactors.orders.LoadOrdersHistory;
import com.quatedor.mt.client.ui.navigation.NavigationHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrdersHistoryViewModel_Factory implements Factory<OrdersHistoryViewModel> {
  private final Provider<LoadOrdersHistory> loadOrdersHistoryProvider;

  private final Provider<LogOut> logOutProvider;

  private final Provider<NavigationHelper> navigationHelperProvider;

  public OrdersHistoryViewModel_Factory(Provider<LoadOrdersHistory> loadOrdersHistoryProvider,
      Provider<LogOut> logOutProvider, Provider<NavigationHelper> navigationHelperProvider) {
    this.loadOrdersHistoryProvider = loadOrdersHistoryProvider;
    this.logOutProvider = logOutProvider;
    this.navigationHelperProvider = navigationHelperProvider;
  }

  @Override
  public OrdersHistoryViewModel get() {
    // The providers are asked again on every call, so whether view models share these dependencies
    // is decided by the providers, not by this factory.
    return newInstance(loadOrdersHistoryProvider.get(), logOutProvider.get(), navigationHelperProvider.get());
  }

  public static OrdersHistoryViewModel_Factory create(
      Provider<LoadOrdersHistory> loadOrdersHistoryProvider, Provider<LogOut> logOutProvider,
      Provider<NavigationHelper> navigationHelperProvider) {
    return new OrdersHistoryViewModel_Factory(loadOrdersHistoryProvider, logOutProvider, navigationHelperProvider);
  }

  /**
   * Builds the view model from instances that are already at hand, with no providers involved; the
   * arguments must be in the constructor's order.
   */
  public static OrdersHistoryViewModel newInstance(LoadOrdersHistory loadOrdersHistory,
      LogOut logOut, NavigationHelper navigationHelper) {
    return new OrdersHistoryViewModel(loadOrdersHistory, logOut, navigationHelper);
  }
}
