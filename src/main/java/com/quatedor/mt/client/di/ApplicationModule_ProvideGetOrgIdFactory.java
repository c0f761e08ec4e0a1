/*
 * Yields a GetOrgId by feeding a DiscoveryRepository, read from a provider, into
 * ApplicationModule.INSTANCE.provideGetOrgId and rejecting null.
 */
package com.quatedor.mt.client.di;

import com.quatedor.mt.client.domen.interactors.discovery.GetOrgId;
import com.quatedor.mt.client.domen.repositories.DiscoveryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideGetOrgIdFactory implements Factory<GetOrgId> {
  /**
   * Held as a provider so the repository is obtained only when get() runs.
   */
  private final Provider<DiscoveryRepository> discoveryRepositoryProvider;

  public ApplicationModule_ProvideGetOrgIdFactory(Provider<DiscoveryRepository> discoveryRepositoryProvider) {
    this.discoveryRepositoryProvider = discoveryRepositoryProvider;
  }

  /**
   * Every call repeats the lookup and the module call.
   */
  @Override
  public GetOrgId get() {
    return provideGetOrgId(discoveryRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideGetOrgIdFactory create(Provider<DiscoveryRepository> discoveryRepositoryProvider) {
    return new ApplicationModule_ProvideGetOrgIdFactory(discoveryRepositoryProvider);
  }

  /**
   * Also callable directly with a repository; a null module result ends in NullPointerException.
   */
  public static GetOrgId provideGetOrgId(DiscoveryRepository discoveryRepository) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideGetOrgId(discoveryRepository));
  }
}
