/*
 * Supplies SetSelectedRoute, which takes a CreatingOrderRepository. get() resolves the repository
 * from its provider and passes it to ApplicationModule.INSTANCE.provideSetSelectedRoute, whose
 * result must be non-null or NullPointerException is thrown. The RouteSelectionMiddleware factory
 * takes this use case as its third input.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.domen.interactors.creating_order.SetSelectedRoute;
import com.quatedor.mt.client.domen.repositories.CreatingOrderRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSetSelectedRouteFactory implements Factory<SetSelectedRoute> {
  private final Provider<CreatingOrderRepository> creatingOrderRepositoryProvider;

  public ApplicationModule_ProvideSetSelectedRouteFactory(Provider<CreatingOrderRepository> creatingOrderRepositoryProvider) {
    this.creatingOrderRepositoryProvider = creatingOrderRepositoryProvider;
  }

  @Override
  public SetSelectedRoute get() {
    // Resolves the repository again on every call; no use case is cached in this class.
    return provideSetSelectedRoute(creatingOrderRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideSetSelectedRouteFactory create(Provider<CreatingOrderRepository> creatingOrderRepositoryProvider) {
    return new ApplicationModule_ProvideSetSelectedRouteFactory(creatingOrderRepositoryProvider);
  }

  public static SetSelectedRoute provideSetSelectedRoute(CreatingOrderRepository creatingOrderRepository) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideSetSelectedRoute(creatingOrderRepository));
  }
}
