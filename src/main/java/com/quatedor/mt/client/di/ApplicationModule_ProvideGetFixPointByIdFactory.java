/*
 * Builds GetFixPointById for Dagger: get() pulls a ZonesRepository from its provider and hands it
 * to the module's provideGetFixPointById, whose result must not be null.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.domen.interactors.zone.GetFixPointById;
import com.quatedor.mt.client.domen.repositories.ZonesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideGetFixPointByIdFactory implements Factory<GetFixPointById> {
  private final Provider<ZonesRepository> zonesRepositoryProvider;

  public ApplicationModule_ProvideGetFixPointByIdFactory(Provider<ZonesRepository> zonesRepositoryProvider) {
    this.zonesRepositoryProvider = zonesRepositoryProvider;
  }

  /**
   * Nothing is cached here, so every call asks the provider and the module again; whether
   * instances are shared is up to them.
   */
  @Override
  public GetFixPointById get() {
    return provideGetFixPointById(zonesRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideGetFixPointByIdFactory create(Provider<ZonesRepository> zonesRepositoryProvider) {
    return new ApplicationModule_ProvideGetFixPointByIdFactory(zonesRepositoryProvider);
  }

  /**
   * A null from the module raises NullPointerException instead of being returned.
   */
  public static GetFixPointById provideGetFixPointById(ZonesRepository zonesRepository) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideGetFixPointById(zonesRepository));
  }
}
