/*
 * Builds an OrderCreationMiddleware from three collaborators: a LoadRoute, a LoadEtaInfo and a
 * GetUrlForAddNewPaymentMethod. The constructor only stores their providers. get() resolves all
 * three and hands them to the static provide method, which calls ApplicationModule.INSTANCE and
 * rejects a null result.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.domen.interactors.GetUrlForAddNewPaymentMethod;
import com.quatedor.mt.client.domen.interactors.creating_order.LoadEtaInfo;
import com.quatedor.mt.client.domen.interactors.creating_order.LoadRoute;
import com.quatedor.mt.client.ui.order_creation.OrderCreationMiddleware;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideOrderCreationMiddlewareFactory implements Factory<OrderCreationMiddleware> {
  /**
   * Providers are kept instead of instances, so none of the three collaborators is created or
   * looked up until get() runs.
   */
  private final Provider<LoadRoute> loadRouteProvider;
  private final Provider<LoadEtaInfo> loadEtaInfoProvider;
  private final Provider<GetUrlForAddNewPaymentMethod> getUrlForAddNewPaymentMethodProvider;

  public ApplicationModule_ProvideOrderCreationMiddlewareFactory(Provider<LoadRoute> loadRouteProvider, Provider<LoadEtaInfo> loadEtaInfoProvider, Provider<GetUrlForAddNewPaymentMethod> getUrlForAddNewPaymentMethodProvider) {
    this.loadRouteProvider = loadRouteProvider;
    this.loadEtaInfoProvider = loadEtaInfoProvider;
    this.getUrlForAddNewPaymentMethodProvider = getUrlForAddNewPaymentMethodProvider;
  }

  @Override
  public OrderCreationMiddleware get() {
    // Java evaluates arguments left to right, so the providers are queried in the order route,
    // ETA, then payment URL. Every call to get() queries them again and calls the module again,
    // because this factory keeps no result.
    return provideOrderCreationMiddleware(loadRouteProvider.get(), loadEtaInfoProvider.get(), getUrlForAddNewPaymentMethodProvider.get());
  }

  public static ApplicationModule_ProvideOrderCreationMiddlewareFactory create(Provider<LoadRoute> loadRouteProvider, Provider<LoadEtaInfo> loadEtaInfoProvider, Provider<GetUrlForAddNewPaymentMethod> getUrlForAddNewPaymentMethodProvider) {
    return new ApplicationModule_ProvideOrderCreationMiddlewareFactory(loadRouteProvider, loadEtaInfoProvider, getUrlForAddNewPaymentMethodProvider);
  }

  /**
   * Static entry point for callers that already hold the three instances. checkNotNullFromProvides
   * throws a NullPointerException if the module method returns null.
   */
  public static OrderCreationMiddleware provideOrderCreationMiddleware(LoadRoute loadRoute, LoadEtaInfo loadEtaInfo, GetUrlForAddNewPaymentMethod getUrlForAddNewPaymentMethod) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideOrderCreationMiddleware(loadRoute, loadEtaInfo, getUrlForAddNewPaymentMethod));
  }
}
