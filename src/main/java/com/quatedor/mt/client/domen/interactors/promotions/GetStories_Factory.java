/*
 * Lets Dagger build GetStories. The factory keeps a provider of PromotionsRepository, and on each
 * get call it asks the provider for a repository and passes it to the GetStories constructor
 * through newInstance.
 */
package com.quatedor.mt.client.domen.interactors.promotions;

import com.quatedor.mt.client.domen.repositories.PromotionsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetStories_Factory implements Factory<GetStories> {
  private final Provider<PromotionsRepository> promotionsRepositoryProvider;

  public GetStories_Factory(Provider<PromotionsRepository> promotionsRepositoryProvider) {
    this.promotionsRepositoryProvider = promotionsRepositoryProvider;
  }

  @Override
  public GetStories get() {
    // The provider is queried on every call, so whether the repository instance is shared depends
    // on how that provider is scoped.
    return newInstance(promotionsRepositoryProvider.get());
  }

  public static GetStories_Factory create(
      Provider<PromotionsRepository> promotionsRepositoryProvider) {
    return new GetStories_Factory(promotionsRepositoryProvider);
  }

  public static GetStories newInstance(PromotionsRepository promotionsRepository) {
    return new GetStories(promotionsRepository);
  }
}
