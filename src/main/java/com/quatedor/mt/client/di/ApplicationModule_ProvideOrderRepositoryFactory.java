/*
 * Produces the OrderRepository by combining the order network data source, the discovery
 * repository and the order preferences data source. get() resolves the three providers and passes
 * the instances to the static provide method. That method delegates to ApplicationModule.INSTANCE
 * and refuses a null result. Two of these inputs are themselves supplied by the order network and
 * order preferences factories in this package.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.data.repositories.order.OrderNetworkDataSource;
import com.quatedor.mt.client.data.repositories.order.preferences.OrderPreferencesDataSource;
import com.quatedor.mt.client.domen.repositories.DiscoveryRepository;
import com.quatedor.mt.client.domen.repositories.OrderRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideOrderRepositoryFactory implements Factory<OrderRepository> {
  /**
   * The three providers are stored in the same order as the module method's parameters.
   */
  private final Provider<OrderNetworkDataSource> orderNetworkDataSourceProvider;
  private final Provider<DiscoveryRepository> discoveryRepositoryProvider;
  private final Provider<OrderPreferencesDataSource> orderPreferencesDataSourceProvider;

  public ApplicationModule_ProvideOrderRepositoryFactory(Provider<OrderNetworkDataSource> orderNetworkDataSourceProvider, Provider<DiscoveryRepository> discoveryRepositoryProvider, Provider<OrderPreferencesDataSource> orderPreferencesDataSourceProvider) {
    this.orderNetworkDataSourceProvider = orderNetworkDataSourceProvider;
    this.discoveryRepositoryProvider = discoveryRepositoryProvider;
    this.orderPreferencesDataSourceProvider = orderPreferencesDataSourceProvider;
  }

  @Override
  public OrderRepository get() {
    // The providers are queried left to right: network source, discovery repository, then
    // preferences source. If the network source provider builds a fresh object, that construction
    // happens before the other two are resolved.
    return provideOrderRepository(orderNetworkDataSourceProvider.get(), discoveryRepositoryProvider.get(), orderPreferencesDataSourceProvider.get());
  }

  public static ApplicationModule_ProvideOrderRepositoryFactory create(Provider<OrderNetworkDataSource> orderNetworkDataSourceProvider, Provider<DiscoveryRepository> discoveryRepositoryProvider, Provider<OrderPreferencesDataSource> orderPreferencesDataSourceProvider) {
    return new ApplicationModule_ProvideOrderRepositoryFactory(orderNetworkDataSourceProvider, discoveryRepositoryProvider, orderPreferencesDataSourceProvider);
  }

  /**
   * Static variant that takes ready instances. checkNotNullFromProvides raises a
   * NullPointerException when the module returns null.
   */
  public static OrderRepository provideOrderRepository(OrderNetworkDataSource orderNetworkDataSource, DiscoveryRepository discoveryRepository, OrderPreferencesDataSource orderPreferencesDataSource) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideOrderRepository(orderNetworkDataSource, discoveryRepository, orderPreferencesDataSource));
  }
}
