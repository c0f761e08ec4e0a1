/*
 * Supplies a RouteSelectionMiddleware built from five use cases: BookOrder, LoadHikingRoutes,
 * SetSelectedRoute, LoadDebt and LoadPaymentMethods. The constructor only stores the five
 * providers. get() asks each provider once, in parameter order, and passes the results to
 * ApplicationModule.INSTANCE.provideRouteSelectionMiddleware. A null result throws instead of
 * being injected. The static provide method runs the same step for callers that already hold the
 * five use cases.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.domen.interactors.creating_order.BookOrder;
import com.quatedor.mt.client.domen.interactors.creating_order.LoadHikingRoutes;
import com.quatedor.mt.client.domen.interactors.creating_order.SetSelectedRoute;
import com.quatedor.mt.client.domen.interactors.payment_methods.LoadDebt;
import com.quatedor.mt.client.domen.interactors.payment_methods.LoadPaymentMethods;
import com.quatedor.mt.client.ui.route_selection.RouteSelectionMiddleware;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideRouteSelectionMiddlewareFactory implements Factory<RouteSelectionMiddleware> {
  private final Provider<BookOrder> bookOrderProvider;
  private final Provider<LoadHikingRoutes> loadHikingRoutesProvider;
  /**
   * This field holds SetSelectedRoute, not a route. It is third in every argument list and has to
   * stay in step with the module's parameter order.
   */
  private final Provider<SetSelectedRoute> selectedRouteProvider;
  private final Provider<LoadDebt> loadDebtProvider;
  private final Provider<LoadPaymentMethods> loadPaymentMethodsProvider;

  public ApplicationModule_ProvideRouteSelectionMiddlewareFactory(Provider<BookOrder> bookOrderProvider, Provider<LoadHikingRoutes> loadHikingRoutesProvider, Provider<SetSelectedRoute> selectedRouteProvider, Provider<LoadDebt> loadDebtProvider, Provider<LoadPaymentMethods> loadPaymentMethodsProvider) {
    this.bookOrderProvider = bookOrderProvider;
    this.loadHikingRoutesProvider = loadHikingRoutesProvider;
    this.selectedRouteProvider = selectedRouteProvider;
    this.loadDebtProvider = loadDebtProvider;
    this.loadPaymentMethodsProvider = loadPaymentMethodsProvider;
  }

  @Override
  public RouteSelectionMiddleware get() {
    // Every call asks all five providers again and keeps nothing, so sharing depends on the
    // providers and the module. Arguments are evaluated left to right, so a throwing provider
    // stops the ones after it.
    return provideRouteSelectionMiddleware(bookOrderProvider.get(), loadHikingRoutesProvider.get(), selectedRouteProvider.get(), loadDebtProvider.get(), loadPaymentMethodsProvider.get());
  }

  public static ApplicationModule_ProvideRouteSelectionMiddlewareFactory create(Provider<BookOrder> bookOrderProvider, Provider<LoadHikingRoutes> loadHikingRoutesProvider, Provider<SetSelectedRoute> selectedRouteProvider, Provider<LoadDebt> loadDebtProvider, Provider<LoadPaymentMethods> loadPaymentMethodsProvider) {
    return new ApplicationModule_ProvideRouteSelectionMiddlewareFactory(bookOrderProvider, loadHikingRoutesProvider, selectedRouteProvider, loadDebtProvider, loadPaymentMethodsProvider);
  }

  public static RouteSelectionMiddleware provideRouteSelectionMiddleware(BookOrder bookOrder, LoadHikingRoutes loadHikingRoutes, SetSelectedRoute selectedRoute, LoadDebt loadDebt, LoadPaymentMethods loadPaymentMethods) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideRouteSelectionMiddleware(bookOrder, loadHikingRoutes, selectedRoute, loadDebt, loadPaymentMethods));
  }
}
