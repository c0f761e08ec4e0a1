/*
 * Supplies a CreatingOrderRepository that ApplicationModule.INSTANCE builds from a
 * CreatingOrderNetworkDataSource and a CreatingOrderCache. get() resolves both providers and
 * passes them through the static provide method, which null-checks the module's result.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.data.repositories.creating_order.CreatingOrderNetworkDataSource;
import com.quatedor.mt.client.data.repositories.creating_order.cache.CreatingOrderCache;
import com.quatedor.mt.client.domen.repositories.CreatingOrderRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideCreatingOrderRepositoryFactory implements Factory<CreatingOrderRepository> {
  /**
   * The network data source provider is resolved before the cache provider, matching the module
   * method's parameter order.
   */
  private final Provider<CreatingOrderNetworkDataSource> creatingOrderNetworkDataSourceProvider;
  private final Provider<CreatingOrderCache> creatingOrderCacheProvider;

  public ApplicationModule_ProvideCreatingOrderRepositoryFactory(Provider<CreatingOrderNetworkDataSource> creatingOrderNetworkDataSourceProvider, Provider<CreatingOrderCache> creatingOrderCacheProvider) {
    this.creatingOrderNetworkDataSourceProvider = creatingOrderNetworkDataSourceProvider;
    this.creatingOrderCacheProvider = creatingOrderCacheProvider;
  }

  /**
   * Both providers are resolved on every call, network source first, then cache, and the module is
   * called again each time. Whether the cache object is shared between repositories depends on the
   * cache provider.
   */
  @Override
  public CreatingOrderRepository get() {
    return provideCreatingOrderRepository(creatingOrderNetworkDataSourceProvider.get(), creatingOrderCacheProvider.get());
  }

  public static ApplicationModule_ProvideCreatingOrderRepositoryFactory create(Provider<CreatingOrderNetworkDataSource> creatingOrderNetworkDataSourceProvider, Provider<CreatingOrderCache> creatingOrderCacheProvider) {
    return new ApplicationModule_ProvideCreatingOrderRepositoryFactory(creatingOrderNetworkDataSourceProvider, creatingOrderCacheProvider);
  }

  /**
   * Static entry point for callers holding both values; Preconditions throws a
   * NullPointerException if the module returns null.
   */
  public static CreatingOrderRepository provideCreatingOrderRepository(CreatingOrderNetworkDataSource creatingOrderNetworkDataSource, CreatingOrderCache creatingOrderCache) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideCreatingOrderRepository(creatingOrderNetworkDataSource, creatingOrderCache));
  }
}
