/*
 * Supplies GetSelectedRoute by passing a CreatingOrderRepository, resolved through a provider on
 * each request, to the module's provideGetSelectedRoute and returning the non-null result.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.domen.interactors.creating_order.GetSelectedRoute;
import com.quatedor.mt.client.domen.repositories.CreatingOrderRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideGetSelectedRouteFactory implements Factory<GetSelectedRoute> {
  /**
   * Final and set once in the constructor; it is the factory's only field.
   */
  private final Provider<CreatingOrderRepository> creatingOrderRepositoryProvider;

  public ApplicationModule_ProvideGetSelectedRouteFactory(Provider<CreatingOrderRepository> creatingOrderRepositoryProvider) {
    this.creatingOrderRepositoryProvider = creatingOrderRepositoryProvider;
  }

  /**
   * Shares the static method so the null check applies on both paths; nothing is stored between
   * calls.
   */
  @Override
  public GetSelectedRoute get() {
    return provideGetSelectedRoute(creatingOrderRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideGetSelectedRouteFactory create(Provider<CreatingOrderRepository> creatingOrderRepositoryProvider) {
    return new ApplicationModule_ProvideGetSelectedRouteFactory(creatingOrderRepositoryProvider);
  }

  /**
   * A null from the module causes NullPointerException here.
   */
  public static GetSelectedRoute provideGetSelectedRoute(CreatingOrderRepository creatingOrderRepository) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideGetSelectedRoute(creatingOrderRepository));
  }
}
