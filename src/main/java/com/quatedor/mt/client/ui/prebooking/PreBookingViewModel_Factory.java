/*
 * Builds PreBookingViewModel objects for Dagger. The constructor, or the static create method,
 * stores one Provider for each of the eight dependencies. Each call to get pulls one value from
 * every provider, in constructor order, and passes them to newInstance, which calls the view
 * model's constructor. This factory caches nothing, so whether get hands out shared or new
 * dependencies depends only on how each Provider is scoped.
 */
package com.quatedor.mt.client.ui.prebooking;

import com.quatedor.mt.client.domen.interactors.LogOut;
import com.quatedor.mt.client.domen.interactors.orders.CancelOrder;
import com.quatedor.mt.client.domen.interactors.orders.LoadCurrentOrders;
import com.quatedor.mt.client.domen.interactors.orders.LoadOrderById;
import com.quatedor.mt.client.domen.interactors.payment_methods.GetAllLiveDataPaymentMethods;
import com.quatedor.mt.client.domen.interactors.payment_methods.LoadDebt;
import com.quatedor.mt.client.domen.interactors.payment_methods.LoadPaymentMethods;
import com.quatedor.mt.client.ui.navigation.NavigationHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreBookingViewModel_Factory implements Factory<PreBookingViewModel> {
  /**
   * Providers are stored instead of resolved objects, so each dependency is looked up only when
   * get runs, not when the factory is built.
   */
  private final Provider<LoadDebt> loadDebtProvider;

  private final Provider<LoadPaymentMethods> loadPaymentMethodsProvider;

  private final Provider<LoadCurrentOrders> loadCurrentOrdersProvider;

  private final Provider<LoadOrderById> loadOrderByIdProvider;

  private final Provider<NavigationHelper> navigationHelperProvider;

  /**
   * Supplies a CancelOrder, which the view model receives as its sixth constructor argument under
   * the name cancelPreBooking.
   */
  private final Provider<CancelOrder> cancelPreBookingProvider;

  private final Provider<LogOut> logOutProvider;

  private final Provider<GetAllLiveDataPaymentMethods> getAllLiveDataPaymentMethodsProvider;

  public PreBookingViewModel_Factory(Provider<LoadDebt> loadDebtProvider,
      Provider<LoadPaymentMethods> loadPaymentMethodsProvider,
      Provider<LoadCurrentOrders> loadCurrentOrdersProvider,
      Provider<LoadOrderById> loadOrderByIdProvider,
      Provider<NavigationHelper> navigationHelperProvider,
      Provider<CancelOrder> cancelPreBookingProvider, Provider<LogOut> logOutProvider,
      Provider<GetAllLiveDataPaymentMethods> getAllLiveDataPaymentMethodsProvider) {
    // The constructor only assigns fields and checks nothing, so a null provider shows up later,
    // when get calls it.
    this.loadDebtProvider = loadDebtProvider;
    this.loadPaymentMethodsProvider = loadPaymentMethodsProvider;
    this.loadCurrentOrdersProvider = loadCurrentOrdersProvider;
    this.loadOrderByIdProvider = loadOrderByIdProvider;
    this.navigationHelperProvider = navigationHelperProvider;
    this.cancelPreBookingProvider = cancelPreBookingProvider;
    this.logOutProvider = logOutProvider;
    this.getAllLiveDataPaymentMethodsProvider = getAllLiveDataPaymentMethodsProvider;
  }

  @Override
  public PreBookingViewModel get() {
    // All eight parameter types differ, so putting these arguments in the wrong order fails to
    // compile instead of passing the wrong object.
    return newInstance(loadDebtProvider.get(), loadPaymentMethodsProvider.get(), loadCurrentOrdersProvider.get(), loadOrderByIdProvider.get(), navigationHelperProvider.get(), cancelPreBookingProvider.get(), logOutProvider.get(), getAllLiveDataPaymentMethodsProvider.get());
  }

  /**
   * Static twin of the constructor. It returns a new factory on every call and keeps no shared
   * instance.
   */
  public static PreBookingViewModel_Factory create(Provider<LoadDebt> loadDebtProvider,
      Provider<LoadPaymentMethods> loadPaymentMethodsProvider,
      Provider<LoadCurrentOrders> loadCurrentOrdersProvider,
      Provider<LoadOrderById> loadOrderByIdProvider,
      Provider<NavigationHelper> navigationHelperProvider,
      Provider<CancelOrder> cancelPreBookingProvider, Provider<LogOut> logOutProvider,
      Provider<GetAllLiveDataPaymentMethods> getAllLiveDataPaymentMethodsProvider) {
    return new PreBookingViewModel_Factory(loadDebtProvider, loadPaymentMethodsProvider, loadCurrentOrdersProvider, loadOrderByIdProvider, navigationHelperProvider, cancelPreBookingProvider, logOutProvider, getAllLiveDataPaymentMethodsProvider);
  }

  /**
   * Builds the view model directly from dependencies the caller already holds, without providers.
   * Because get also goes through this method, construction is written in one place.
   */
  public static PreBookingViewModel newInstance(LoadDebt loadDebt,
      LoadPaymentMethods loadPaymentMethods, LoadCurrentOrders loadCurrentOrders,
      LoadOrderById loadOrderById, NavigationHelper navigationHelper,
      CancelOrder cancelPreBooking, LogOut logOut,
      GetAllLiveDataPaymentMethods getAllLiveDataPaymentMethods) {
    return new PreBookingViewModel(loadDebt, loadPaymentMethods, loadCurrentOrders, loadOrderById, navigationHelper, cancelPreBooking, logOut, getAllLiveDataPaymentMethods);
  }
}
