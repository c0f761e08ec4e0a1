/*
 * Supplies a PromotionsRepository to Dagger. get() takes a PromotionsNetworkDataSource from its
 * provider and passes it to ApplicationModule.INSTANCE.providePromotionsRepository, and a null
 * result is rejected before it reaches any injection site. The component builds this factory
 * through create(); the static provide method runs the same step for callers that already hold the
 * data source.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.data.repositories.promotions.network.PromotionsNetworkDataSource;
import com.quatedor.mt.client.domen.repositories.PromotionsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePromotionsRepositoryFactory implements Factory<PromotionsRepository> {
  private final Provider<PromotionsNetworkDataSource> promotionsNetworkDataSourceProvider;

  public ApplicationModule_ProvidePromotionsRepositoryFactory(Provider<PromotionsNetworkDataSource> promotionsNetworkDataSourceProvider) {
    this.promotionsNetworkDataSourceProvider = promotionsNetworkDataSourceProvider;
  }

  @Override
  public PromotionsRepository get() {
    // Asks the provider again on every call and stores no result, so two calls run the module
    // method twice.
    return providePromotionsRepository(promotionsNetworkDataSourceProvider.get());
  }

  public static ApplicationModule_ProvidePromotionsRepositoryFactory create(Provider<PromotionsNetworkDataSource> promotionsNetworkDataSourceProvider) {
    return new ApplicationModule_ProvidePromotionsRepositoryFactory(promotionsNetworkDataSourceProvider);
  }

  public static PromotionsRepository providePromotionsRepository(PromotionsNetworkDataSource promotionsNetworkDataSource) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null and
    // otherwise returns the value unchanged.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.providePromotionsRepository(promotionsNetworkDataSource));
  }
}
