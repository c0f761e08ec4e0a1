/*
 * Supplies the ClearCache interactor, built by ApplicationModule.INSTANCE from a
 * CreatingOrderRepository. get() resolves the repository and passes it through the static provide
 * method, which rejects a null result.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.domen.interactors.creating_order.ClearCache;
import com.quatedor.mt.client.domen.repositories.CreatingOrderRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideClearCacheFactory implements Factory<ClearCache> {
  private final Provider<CreatingOrderRepository> creatingOrderRepositoryProvider;

  public ApplicationModule_ProvideClearCacheFactory(Provider<CreatingOrderRepository> creatingOrderRepositoryProvider) {
    this.creatingOrderRepositoryProvider = creatingOrderRepositoryProvider;
  }

  /**
   * Each call resolves creatingOrderRepositoryProvider again and calls the module again; this
   * factory stores nothing between calls.
   */
  @Override
  public ClearCache get() {
    return provideClearCache(creatingOrderRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideClearCacheFactory create(Provider<CreatingOrderRepository> creatingOrderRepositoryProvider) {
    return new ApplicationModule_ProvideClearCacheFactory(creatingOrderRepositoryProvider);
  }

  /**
   * Static entry point for callers that already hold a CreatingOrderRepository; Preconditions
   * throws a NullPointerException on a null module result.
   */
  public static ClearCache provideClearCache(CreatingOrderRepository creatingOrderRepository) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideClearCache(creatingOrderRepository));
  }
}
