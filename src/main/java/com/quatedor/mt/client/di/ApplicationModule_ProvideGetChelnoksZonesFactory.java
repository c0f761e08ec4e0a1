/*
 * Supplies a LoadChelnokZones interactor through the module method provideGetChelnoksZones, built
 * from a ZonesRepository. get() resolves the repository and passes it through the static provide
 * method, which null-checks the module's result.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.domen.interactors.zone.LoadChelnokZones;
import com.quatedor.mt.client.domen.repositories.ZonesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideGetChelnoksZonesFactory implements Factory<LoadChelnokZones> {
  private final Provider<ZonesRepository> zonesRepositoryProvider;

  public ApplicationModule_ProvideGetChelnoksZonesFactory(Provider<ZonesRepository> zonesRepositoryProvider) {
    this.zonesRepositoryProvider = zonesRepositoryProvider;
  }

  /**
   * Each call resolves zonesRepositoryProvider again and asks the module again; this factory holds
   * no result.
   */
  @Override
  public LoadChelnokZones get() {
    return provideGetChelnoksZones(zonesRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideGetChelnoksZonesFactory create(Provider<ZonesRepository> zonesRepositoryProvider) {
    return new ApplicationModule_ProvideGetChelnoksZonesFactory(zonesRepositoryProvider);
  }

  /**
   * Returns the module's LoadChelnokZones unless it is null, in which case Preconditions throws a
   * NullPointerException.
   */
  public static LoadChelnokZones provideGetChelnoksZones(ZonesRepository zonesRepository) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideGetChelnoksZones(zonesRepository));
  }
}
