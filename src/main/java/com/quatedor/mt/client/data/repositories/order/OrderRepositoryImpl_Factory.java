/*
 * Supplies OrderRepositoryImpl objects for Dagger injection from three providers: the order
 * network source, the order preferences source and the discovery repository. get() reads each
 * provider and builds a new repository through newInstance, and create is a static way to build
 * the factory.
 */
package com.quatedor.mt.client.data.repositories.order;

import com.quatedor.mt.client.data.repositories.order.preferences.OrderPreferencesDataSource;
import com.quatedor.mt.client.domen.repositories.DiscoveryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderRepositoryImpl_Factory implements Factory<OrderRepositoryImpl> {
  private final Provider<OrderNetworkDataSource> orderNetworkDataSourceProvider;

  private final Provider<OrderPreferencesDataSource> orderPreferencesDataSourceProvider;

  private final Provider<DiscoveryRepository> discoveryRepositoryProvider;

  public OrderRepositoryImpl_Factory(
      Provider<OrderNetworkDataSource> orderNetworkDataSourceProvider,
      Provider<OrderPreferencesDataSource> orderPreferencesDataSourceProvider,
      Provider<DiscoveryRepository> discoveryRepositoryProvider) {
    // Providers are only stored here and are first called inside get.
    this.orderNetworkDataSourceProvider = orderNetworkDataSourceProvider;
    this.orderPreferencesDataSourceProvider = orderPreferencesDataSourceProvider;
    this.discoveryRepositoryProvider = discoveryRepositoryProvider;
  }

  @Override
  public OrderRepositoryImpl get() {
    // Resolves all three dependencies on each call, so every call returns a new
    // OrderRepositoryImpl.
    return newInstance(orderNetworkDataSourceProvider.get(), orderPreferencesDataSourceProvider.get(), discoveryRepositoryProvider.get());
  }

  public static OrderRepositoryImpl_Factory create(
      Provider<OrderNetworkDataSource> orderNetworkDataSourceProvider,
      Provider<OrderPreferencesDataSource> orderPreferencesDataSourceProvider,
      Provider<DiscoveryRepository> discoveryRepositoryProvider) {
    return new OrderRepositoryImpl_Factory(orderNetworkDataSourceProvider, orderPreferencesDataSourceProvider, discoveryRepositoryProvider);
  }

  /**
   * Builds the repository directly from resolved values; the parameter order follows the
   * OrderRepositoryImpl constructor.
   */
  public static OrderRepositoryImpl newInstance(OrderNetworkDataSource orderNetworkDataSource,
      OrderPreferencesDataSource orderPreferencesDataSource,
      DiscoveryRepository discoveryRepository) {
    return new OrderRepositoryImpl(orderNetworkDataSource, orderPreferencesDataSource, discoveryRepository);
  }
}
