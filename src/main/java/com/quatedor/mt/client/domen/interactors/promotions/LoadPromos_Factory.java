/*
 * Lets Dagger build LoadPromos. The factory keeps a provider of PromotionsRepository, and on each
 * get call it asks the provider for a repository and passes it to the LoadPromos constructor
 * through newInstance.
 */
package com.quatedor.mt.client.domen.interactors.promotions;

import com.quatedor.mt.client.domen.repositories.PromotionsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadPromos_Factory implements Factory<LoadPromos> {
  private final Provider<PromotionsRepository> promotionsRepositoryProvider;

  public LoadPromos_Factory(Provider<PromotionsRepository> promotionsRepositoryProvider) {
    this.promotionsRepositoryProvider = promotionsRepositoryProvider;
  }

  @Override
  public LoadPromos get() {
    // The provider is queried on every call, so whether the repository instance is shared depends
    // on how that provider is scoped.
    return newInstance(promotionsRepositoryProvider.get());
  }

  public static LoadPromos_Factory create(
      Provider<PromotionsRepository> promotionsRepositoryProvider) {
    return new LoadPromos_Factory(promotionsRepositoryProvider);
  }

  public static LoadPromos newInstance(PromotionsRepository promotionsRepository) {
    return new LoadPromos(promotionsRepository);
  }
}
