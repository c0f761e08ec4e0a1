/*
 * Supplies GetEta instances to Dagger by passing a CreatingOrderRepository from a provider into
 * ApplicationModule.INSTANCE.provideGetEta and refusing a null result.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.domen.interactors.creating_order.GetEta;
import com.quatedor.mt.client.domen.repositories.CreatingOrderRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideGetEtaFactory implements Factory<GetEta> {
  /**
   * Read only inside get(), so the repository is resolved when a GetEta is asked for, not when
   * this factory is built.
   */
  private final Provider<CreatingOrderRepository> creatingOrderRepositoryProvider;

  public ApplicationModule_ProvideGetEtaFactory(Provider<CreatingOrderRepository> creatingOrderRepositoryProvider) {
    this.creatingOrderRepositoryProvider = creatingOrderRepositoryProvider;
  }

  @Override
  public GetEta get() {
    return provideGetEta(creatingOrderRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideGetEtaFactory create(Provider<CreatingOrderRepository> creatingOrderRepositoryProvider) {
    return new ApplicationModule_ProvideGetEtaFactory(creatingOrderRepositoryProvider);
  }

  /**
   * get() also uses this static path. checkNotNullFromProvides throws NullPointerException if the
   * module returns null.
   */
  public static GetEta provideGetEta(CreatingOrderRepository creatingOrderRepository) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideGetEta(creatingOrderRepository));
  }
}
