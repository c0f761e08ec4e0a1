/*
 * Creates LoadPromos from a PromotionsRepository that a provider supplies, via the module's
 * provideLoadPromos, and refuses a null result.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.domen.interactors.promotions.LoadPromos;
import com.quatedor.mt.client.domen.repositories.PromotionsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLoadPromosFactory implements Factory<LoadPromos> {
  /**
   * Final and set once; this is the factory's only state.
   */
  private final Provider<PromotionsRepository> promotionsRepositoryProvider;

  public ApplicationModule_ProvideLoadPromosFactory(Provider<PromotionsRepository> promotionsRepositoryProvider) {
    this.promotionsRepositoryProvider = promotionsRepositoryProvider;
  }

  /**
   * Looks the repository up and calls the module on every call, with no caching.
   */
  @Override
  public LoadPromos get() {
    return provideLoadPromos(promotionsRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideLoadPromosFactory create(Provider<PromotionsRepository> promotionsRepositoryProvider) {
    return new ApplicationModule_ProvideLoadPromosFactory(promotionsRepositoryProvider);
  }

  /**
   * Callable with a ready repository; null from the module throws NullPointerException.
   */
  public static LoadPromos provideLoadPromos(PromotionsRepository promotionsRepository) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideLoadPromos(promotionsRepository));
  }
}
