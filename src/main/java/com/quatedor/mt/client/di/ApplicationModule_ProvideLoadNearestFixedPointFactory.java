/*
 * Supplies LoadNearestFixedPoint by passing a ZonesRepository, obtained from a provider per
 * request, to the module's provideLoadNearestFixedPoint and returning the non-null result.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.domen.interactors.zone.LoadNearestFixedPoint;
import com.quatedor.mt.client.domen.repositories.ZonesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLoadNearestFixedPointFactory implements Factory<LoadNearestFixedPoint> {
  /**
   * Final provider set in the constructor; the factory holds nothing else.
   */
  private final Provider<ZonesRepository> zonesRepositoryProvider;

  public ApplicationModule_ProvideLoadNearestFixedPointFactory(Provider<ZonesRepository> zonesRepositoryProvider) {
    this.zonesRepositoryProvider = zonesRepositoryProvider;
  }

  /**
   * Nothing is cached: each call repeats the lookup and the module call.
   */
  @Override
  public LoadNearestFixedPoint get() {
    return provideLoadNearestFixedPoint(zonesRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideLoadNearestFixedPointFactory create(Provider<ZonesRepository> zonesRepositoryProvider) {
    return new ApplicationModule_ProvideLoadNearestFixedPointFactory(zonesRepositoryProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module returns null.
   */
  public static LoadNearestFixedPoint provideLoadNearestFixedPoint(ZonesRepository zonesRepository) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideLoadNearestFixedPoint(zonesRepository));
  }
}
