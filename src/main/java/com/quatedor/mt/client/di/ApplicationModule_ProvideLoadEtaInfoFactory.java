/*
 * Supplies LoadEtaInfo: get() resolves a CreatingOrderRepository through its provider and passes
 * it to ApplicationModule.INSTANCE.provideLoadEtaInfo, returning the result only if it is not
 * null.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.domen.interactors.creating_order.LoadEtaInfo;
import com.quatedor.mt.client.domen.repositories.CreatingOrderRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLoadEtaInfoFactory implements Factory<LoadEtaInfo> {
  /**
   * Stored as a provider so resolution waits until a LoadEtaInfo is requested.
   */
  private final Provider<CreatingOrderRepository> creatingOrderRepositoryProvider;

  public ApplicationModule_ProvideLoadEtaInfoFactory(Provider<CreatingOrderRepository> creatingOrderRepositoryProvider) {
    this.creatingOrderRepositoryProvider = creatingOrderRepositoryProvider;
  }

  @Override
  public LoadEtaInfo get() {
    return provideLoadEtaInfo(creatingOrderRepositoryProvider.get());
  }

  /**
   * Static way to get the factory; it only wraps the provider.
   */
  public static ApplicationModule_ProvideLoadEtaInfoFactory create(Provider<CreatingOrderRepository> creatingOrderRepositoryProvider) {
    return new ApplicationModule_ProvideLoadEtaInfoFactory(creatingOrderRepositoryProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException on a null module result.
   */
  public static LoadEtaInfo provideLoadEtaInfo(CreatingOrderRepository creatingOrderRepository) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideLoadEtaInfo(creatingOrderRepository));
  }
}
