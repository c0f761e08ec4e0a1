/*
 * Builds an OrderViewModel for Dagger from ten dependency providers. The constructor, or the
 * equivalent static create(), only stores them and does no resolution. Each get() pulls one value
 * from every provider and forwards the ten values to newInstance, which calls the OrderViewModel
 * constructor. The parameter lists of the constructor, create() and newInstance() all use the same
 * order, and get() depends on that order being kept in step whenever a dependency is added or
 * removed.
 */
package com.quatedor.mt.client.ui.order_screen;

import com.quatedor.mt.client.domen.interactors.LogOut;
import com.quatedor.mt.client.domen.interactors.orders.LoadCurrentOrders;
import com.quatedor.mt.client.domen.interactors.orders.LoadHikingRoute;
import com.quatedor.mt.client.domen.interactors.orders.LoadOrderById;
import com.quatedor.mt.client.domen.interactors.orders.PostFeedback;
import com.quatedor.mt.client.domen.interactors.payment_methods.GetAllLiveDataPaymentMethods;
import com.quatedor.mt.client.domen.interactors.payment_methods.LoadDebt;
import com.quatedor.mt.client.domen.interactors.payment_methods.LoadPaymentMethods;
import com.quatedor.mt.client.domen.interactors.promotions.LoadPromos;
import com.quatedor.mt.client.ui.navigation.NavigationHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderViewModel_Factory implements Factory<OrderViewModel> {
  /**
   * The field name does not follow its type, LoadOrderById. It feeds the first constructor
   * argument, which newInstance names loadCurrentOrderByInfo.
   */
  private final Provider<LoadOrderById> loadCurrentOrderByInfoProvider;

  /**
   * All ten providers are held for the factory's lifetime and are never replaced, so every view
   * model built by one factory draws on the same bindings.
   */
  private final Provider<NavigationHelper> navigationHelperProvider;

  private final Provider<LoadCurrentOrders> loadCurrentOrdersProvider;

  private final Provider<LoadHikingRoute> loadHikingRouteProvider;

  private final Provider<PostFeedback> postFeedbackProvider;

  private final Provider<LoadPaymentMethods> loadPaymentMethodsProvider;

  private final Provider<LogOut> logOutProvider;

  private final Provider<LoadPromos> loadPromosProvider;

  private final Provider<GetAllLiveDataPaymentMethods> getAllLiveDataPaymentMethodsProvider;

  private final Provider<LoadDebt> loadDebtProvider;

  public OrderViewModel_Factory(Provider<LoadOrderById> loadCurrentOrderByInfoProvider,
      Provider<NavigationHelper> navigationHelperProvider,
      Provider<LoadCurrentOrders> loadCurrentOrdersProvider,
      Provider<LoadHikingRoute> loadHikingRouteProvider,
      Provider<PostFeedback> postFeedbackProvider,
      Provider<LoadPaymentMethods> loadPaymentMethodsProvider, Provider<LogOut> logOutProvider,
      Provider<LoadPromos> loadPromosProvider,
      Provider<GetAllLiveDataPaymentMethods> getAllLiveDataPaymentMethodsProvider,
      Provider<LoadDebt> loadDebtProvider) {
    this.loadCurrentOrderByInfoProvider = loadCurrentOrderByInfoProvider;
    this.navigationHelperProvider = navigationHelperProvider;
    this.loadCurrentOrdersProvider = loadCurrentOrdersProvider;
    this.loadHikingRouteProvider = loadHikingRouteProvider;
    this.postFeedbackProvider = postFeedbackProvider;
    this.loadPaymentMethodsProvider = loadPaymentMethodsProvider;
    this.logOutProvider = logOutProvider;
    this.loadPromosProvider = loadPromosProvider;
    this.getAllLiveDataPaymentMethodsProvider = getAllLiveDataPaymentMethodsProvider;
    this.loadDebtProvider = loadDebtProvider;
  }

  @Override
  public OrderViewModel get() {
    // Providers are called left to right. A provider that throws stops the call, and no
    // OrderViewModel is built. Each successful call returns a new OrderViewModel, since
    // newInstance always invokes the constructor. Whether the dependencies it receives are fresh
    // or shared depends only on how each binding is scoped.
    return newInstance(loadCurrentOrderByInfoProvider.get(), navigationHelperProvider.get(), loadCurrentOrdersProvider.get(), loadHikingRouteProvider.get(), postFeedbackProvider.get(), loadPaymentMethodsProvider.get(), logOutProvider.get(), loadPromosProvider.get(), getAllLiveDataPaymentMethodsProvider.get(), loadDebtProvider.get());
  }

  /**
   * Returns a new factory on every call, unlike the stateless key factories, which share one
   * instance. This is needed because this factory carries its own providers.
   */
  public static OrderViewModel_Factory create(
      Provider<LoadOrderById> loadCurrentOrderByInfoProvider,
      Provider<NavigationHelper> navigationHelperProvider,
      Provider<LoadCurrentOrders> loadCurrentOrdersProvider,
      Provider<LoadHikingRoute> loadHikingRouteProvider,
      Provider<PostFeedback> postFeedbackProvider,
      Provider<LoadPaymentMethods> loadPaymentMethodsProvider, Provider<LogOut> logOutProvider,
      Provider<LoadPromos> loadPromosProvider,
      Provider<GetAllLiveDataPaymentMethods> getAllLiveDataPaymentMethodsProvider,
      Provider<LoadDebt> loadDebtProvider) {
    return new OrderViewModel_Factory(loadCurrentOrderByInfoProvider, navigationHelperProvider, loadCurrentOrdersProvider, loadHikingRouteProvider, postFeedbackProvider, loadPaymentMethodsProvider, logOutProvider, loadPromosProvider, getAllLiveDataPaymentMethodsProvider, loadDebtProvider);
  }

  /**
   * Builds the view model straight from resolved dependencies. Passing null is not checked here;
   * any check happens in the OrderViewModel constructor.
   */
  public static OrderViewModel newInstance(LoadOrderById loadCurrentOrderByInfo,
      NavigationHelper navigationHelper, LoadCurrentOrders loadCurrentOrders,
      LoadHikingRoute loadHikingRoute, PostFeedback postFeedback,
      LoadPaymentMethods loadPaymentMethods, LogOut logOut, LoadPromos loadPromos,
      GetAllLiveDataPaymentMethods getAllLiveDataPaymentMethods, LoadDebt loadDebt) {
    // Only the parameter types guard this ordering. All ten types differ, so moving an argument to
    // another position fails to compile, but adding a second parameter of an existing type would
    // remove that protection.
    return new OrderViewModel(loadCurrentOrderByInfo, navigationHelper, loadCurrentOrders, loadHikingRoute, postFeedback, loadPaymentMethods, logOut, loadPromos, getAllLiveDataPaymentMethods, loadDebt);
  }
}
